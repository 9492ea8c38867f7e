/*
 * Builds a MetricaUseCase for Dagger around an IMetricaManager. get() obtains the manager from its
 * Provider, hands it to the module and rejects a null result. No instance is cached, so every
 * get() resolves the manager and calls the module again.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.lib.metrica.IMetricaManager;
import ru.evrobex.lib.metrica.MetricaUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MetricaModule_ProvideMetricaUseCaseFactory implements Factory<MetricaUseCase> {
  private final MetricaModule module;

  // Only stored here; the manager is obtained inside get(), at the time a use case is requested.
  private final Provider<IMetricaManager> metricaManagerProvider;

  public MetricaModule_ProvideMetricaUseCaseFactory(MetricaModule module,
      Provider<IMetricaManager> metricaManagerProvider) {
    this.module = module;
    this.metricaManagerProvider = metricaManagerProvider;
  }

  @Override
  public MetricaUseCase get() {
    return provideMetricaUseCase(module, metricaManagerProvider.get());
  }

  public static MetricaModule_ProvideMetricaUseCaseFactory create(MetricaModule module,
      Provider<IMetricaManager> metricaManagerProvider) {
    return new MetricaModule_ProvideMetricaUseCaseFactory(module, metricaManagerProvider);
  }

  // Static path for callers already holding a manager; a null from the module throws
  // NullPointerException.
  public static MetricaUseCase provideMetricaUseCase(MetricaModule instance,
      IMetricaManager metricaManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideMetricaUseCase(metricaManager));
  }
}
