/*
 * Builds a FeatureDiscoveryUseCase for Dagger from an ISettingsProvider. get() resolves the
 * settings through its Provider, passes them to the module's provider method and rejects a null
 * result. Nothing is cached here, so every get() resolves settings and calls the module again;
 * whether callers share one instance depends on the provider and module, not on this class.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.featureDiscovery.FeatureDiscoveryUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeatureDiscoveryModule_ProvideFeatureDiscoveryUseCaseFactory implements Factory<FeatureDiscoveryUseCase> {
  private final FeatureDiscoveryModule module;

  // Only stored at construction; its get() is invoked inside this factory's get(), so the settings
  // object is obtained when a use case is requested.
  private final Provider<ISettingsProvider> settingsProvider;

  public FeatureDiscoveryModule_ProvideFeatureDiscoveryUseCaseFactory(
      FeatureDiscoveryModule module, Provider<ISettingsProvider> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public FeatureDiscoveryUseCase get() {
    return provideFeatureDiscoveryUseCase(module, settingsProvider.get());
  }

  public static FeatureDiscoveryModule_ProvideFeatureDiscoveryUseCaseFactory create(
      FeatureDiscoveryModule module, Provider<ISettingsProvider> settingsProvider) {
    return new FeatureDiscoveryModule_ProvideFeatureDiscoveryUseCaseFactory(module, settingsProvider);
  }

  // Lets a caller that already holds an ISettingsProvider skip the Provider; a null from the
  // module raises NullPointerException.
  public static FeatureDiscoveryUseCase provideFeatureDiscoveryUseCase(
      FeatureDiscoveryModule instance, ISettingsProvider settings) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureDiscoveryUseCase(settings));
  }
}
