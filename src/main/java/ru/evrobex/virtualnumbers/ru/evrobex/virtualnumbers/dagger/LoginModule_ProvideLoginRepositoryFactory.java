/*
 * Assembles an ILoginRepository for Dagger from three dependencies: an ISettingsProvider, an IApi
 * and a LogUseCase. get() resolves each through its Provider, passes them to the module and
 * rejects a null result. The factory caches nothing, so each get() resolves all three again and
 * calls the module again.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.data.api.IApi;
import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.log.LogUseCase;
import ru.evrobex.lib.login.ILoginRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginModule_ProvideLoginRepositoryFactory implements Factory<ILoginRepository> {
  private final LoginModule module;

  private final Provider<ISettingsProvider> settingsProvider;

  private final Provider<IApi> apiProvider;

  // The LogUseCase is fetched through a Provider like the other dependencies, so it is obtained at
  // get() time, not at construction.
  private final Provider<LogUseCase> logProvider;

  public LoginModule_ProvideLoginRepositoryFactory(LoginModule module,
      Provider<ISettingsProvider> settingsProvider, Provider<IApi> apiProvider,
      Provider<LogUseCase> logProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.apiProvider = apiProvider;
    this.logProvider = logProvider;
  }

  @Override
  public ILoginRepository get() {
    // Arguments are evaluated left to right: settings, then API, then log; if one Provider throws,
    // the later ones are not called.
    return provideLoginRepository(module, settingsProvider.get(), apiProvider.get(), logProvider.get());
  }

  public static LoginModule_ProvideLoginRepositoryFactory create(LoginModule module,
      Provider<ISettingsProvider> settingsProvider, Provider<IApi> apiProvider,
      Provider<LogUseCase> logProvider) {
    return new LoginModule_ProvideLoginRepositoryFactory(module, settingsProvider, apiProvider, logProvider);
  }

  // Static form for callers with resolved dependencies; parameter order must match the module
  // method's settings, api, log order, and a null result throws NullPointerException.
  public static ILoginRepository provideLoginRepository(LoginModule instance,
      ISettingsProvider settings, IApi api, LogUseCase log) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginRepository(settings, api, log));
  }
}
