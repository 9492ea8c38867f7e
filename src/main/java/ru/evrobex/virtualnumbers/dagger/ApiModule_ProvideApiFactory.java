/*
 * Dagger factory for IApi: each get call pulls the current settings and log objects from their
 * providers and passes them to ApiModule.provideApi, returning whatever the module builds.
 */
package ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.data.api.IApi;
import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.log.LogUseCase;

public final class ApiModule_ProvideApiFactory implements Factory<IApi> {
  private final ApiModule module;

  private final Provider<ISettingsProvider> settingsProvider;

  private final Provider<LogUseCase> logProvider;

  public ApiModule_ProvideApiFactory(ApiModule module,
      Provider<ISettingsProvider> settingsProvider, Provider<LogUseCase> logProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.logProvider = logProvider;
  }

  @Override
  public IApi get() {
    // The factory keeps no instance, so each call resolves both providers again and asks the
    // module again.
    return provideApi(module, settingsProvider.get(), logProvider.get());
  }

  public static ApiModule_ProvideApiFactory create(ApiModule module,
      Provider<ISettingsProvider> settingsProvider, Provider<LogUseCase> logProvider) {
    return new ApiModule_ProvideApiFactory(module, settingsProvider, logProvider);
  }

  public static IApi provideApi(ApiModule instance, ISettingsProvider settingsProvider,
      LogUseCase log) {
    // checkNotNullFromProvides turns a null from the module into an exception, so callers never
    // receive a null IApi.
    return Preconditions.checkNotNullFromProvides(instance.provideApi(settingsProvider, log));
  }
}
