/*
 * Gives Dagger a LogUseCase by calling the module's no-argument provider method and rejecting
 * null; no instance is kept, so each get() asks the module again.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evrobex.lib.log.LogUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogModule_ProvideLogUseCaseFactory implements Factory<LogUseCase> {
  // Sole state; every LogUseCase comes from this module object.
  private final LogModule module;

  public LogModule_ProvideLogUseCaseFactory(LogModule module) {
    this.module = module;
  }

  @Override
  public LogUseCase get() {
    return provideLogUseCase(module);
  }

  public static LogModule_ProvideLogUseCaseFactory create(LogModule module) {
    return new LogModule_ProvideLogUseCaseFactory(module);
  }

  public static LogUseCase provideLogUseCase(LogModule instance) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideLogUseCase());
  }
}
