/*
 * Creates a LoginUseCase for Dagger from an ILoginRepository, an ISettingsProvider and a
 * LogUseCase. get() resolves the three through their Providers in that order, passes them to the
 * module and rejects a null result. Nothing is cached here, so each get() resolves all three
 * again; whether the repository or settings instances are shared with other consumers depends on
 * how those Providers were built.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.log.LogUseCase;
import ru.evrobex.lib.login.ILoginRepository;
import ru.evrobex.lib.login.LoginUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginModule_ProvideLoginUseCaseFactory implements Factory<LoginUseCase> {
  private final LoginModule module;

  // Only stored at construction; the repository is obtained inside get().
  private final Provider<ILoginRepository> logiRepositoryProvider;

  private final Provider<ISettingsProvider> settingsProvider;

  private final Provider<LogUseCase> logProvider;

  public LoginModule_ProvideLoginUseCaseFactory(LoginModule module,
      Provider<ILoginRepository> logiRepositoryProvider,
      Provider<ISettingsProvider> settingsProvider, Provider<LogUseCase> logProvider) {
    this.module = module;
    this.logiRepositoryProvider = logiRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.logProvider = logProvider;
  }

  @Override
  public LoginUseCase get() {
    // Java evaluates the arguments left to right, so the repository is resolved before settings
    // and log, and an exception from an earlier Provider skips the later ones.
    return provideLoginUseCase(module, logiRepositoryProvider.get(), settingsProvider.get(), logProvider.get());
  }

  public static LoginModule_ProvideLoginUseCaseFactory create(LoginModule module,
      Provider<ILoginRepository> logiRepositoryProvider, Provider<ISettingsProvider> settingsProvider,
      Provider<LogUseCase> logProvider) {
    return new LoginModule_ProvideLoginUseCaseFactory(module, logiRepositoryProvider, settingsProvider, logProvider);
  }

  // Takes already-resolved dependencies so callers can skip the Providers; arguments are forwarded
  // in the same order to the module, and a null result raises NullPointerException.
  public static LoginUseCase provideLoginUseCase(LoginModule instance,
      ILoginRepository logiRepository, ISettingsProvider settings, LogUseCase log) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginUseCase(logiRepository, settings, log));
  }
}
