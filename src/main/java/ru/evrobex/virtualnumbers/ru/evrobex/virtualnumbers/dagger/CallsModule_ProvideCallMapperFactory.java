/*
 * Returns the module's call mapper on each get, calling provideCallMapper with no inputs, and
 * throws a NullPointerException through checkNotNullFromProvides if the module returns null.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.evrobex.data.api.calls.CallMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallsModule_ProvideCallMapperFactory implements Factory<CallMapper> {
  private final CallsModule module;

  public CallsModule_ProvideCallMapperFactory(CallsModule module) {
    this.module = module;
  }

  @Override
  public CallMapper get() {
    return provideCallMapper(module);
  }

  public static CallsModule_ProvideCallMapperFactory create(CallsModule module) {
    return new CallsModule_ProvideCallMapperFactory(module);
  }

  public static CallMapper provideCallMapper(CallsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCallMapper());
  }
}
