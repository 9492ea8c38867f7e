/*
 * Supplies an IMetricaManager to Dagger by calling the module's no-argument provider method and
 * rejecting a null result; the factory keeps no instance, so each get() asks the module again.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evrobex.lib.metrica.IMetricaManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MetricaModule_ProvideMetricaManagerFactory implements Factory<IMetricaManager> {
  // Sole state; every manager comes from this module object.
  private final MetricaModule module;

  public MetricaModule_ProvideMetricaManagerFactory(MetricaModule module) {
    this.module = module;
  }

  @Override
  public IMetricaManager get() {
    return provideMetricaManager(module);
  }

  public static MetricaModule_ProvideMetricaManagerFactory create(MetricaModule module) {
    return new MetricaModule_ProvideMetricaManagerFactory(module);
  }

  public static IMetricaManager provideMetricaManager(MetricaModule instance) {
    // A null from the module is turned into a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideMetricaManager());
  }
}
