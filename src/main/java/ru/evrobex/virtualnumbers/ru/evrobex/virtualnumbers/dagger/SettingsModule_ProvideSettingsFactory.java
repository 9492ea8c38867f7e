/*
 * Supplies the ISettingsProvider straight from the module's provideSettings, which takes no
 * inputs. This factory therefore holds only the module and calls it again on every get().
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evrobex.lib.ISettingsProvider;

public final class SettingsModule_ProvideSettingsFactory implements Factory<ISettingsProvider> {
  private final SettingsModule module;

  public SettingsModule_ProvideSettingsFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public ISettingsProvider get() {
    return provideSettings(module);
  }

  public static SettingsModule_ProvideSettingsFactory create(SettingsModule module) {
    return new SettingsModule_ProvideSettingsFactory(module);
  }

  public static ISettingsProvider provideSettings(SettingsModule instance) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSettings());
  }
}
