/*
 * Supplies an IRing to Dagger. It fetches a Context from its provider and hands it to
 * VoipModule.provideRing. Nothing is cached, so each get() asks for a context and calls the module
 * method again.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.lib.voip.IRing;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VoipModule_ProvideRingFactory implements Factory<IRing> {
  private final VoipModule module;

  private final Provider<Context> contextProvider;

  public VoipModule_ProvideRingFactory(VoipModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IRing get() {
    return provideRing(module, contextProvider.get());
  }

  public static VoipModule_ProvideRingFactory create(VoipModule module, Provider<Context> contextProvider) {
    return new VoipModule_ProvideRingFactory(module, contextProvider);
  }

  // A null from provideRing throws NullPointerException here rather than reaching the place that
  // injects the ring.
  public static IRing provideRing(VoipModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideRing(context));
  }
}
