/*
 * Supplies an Engine to Dagger by calling VoipModule.provideEngine on each get(). The factory
 * keeps no instance of its own, and a null result becomes an exception instead of a value.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.evrobex.virtualnumbers.voip.Engine;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VoipModule_ProvideEngineFactory implements Factory<Engine> {
  private final VoipModule module;

  public VoipModule_ProvideEngineFactory(VoipModule module) {
    this.module = module;
  }

  @Override
  public Engine get() {
    return provideEngine(module);
  }

  public static VoipModule_ProvideEngineFactory create(VoipModule module) {
    return new VoipModule_ProvideEngineFactory(module);
  }

  // Static, so the module method can be called without a factory object. A null from provideEngine
  // throws NullPointerException here.
  public static Engine provideEngine(VoipModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEngine());
  }
}
