/*
 * Supplies an ErrorUseCase to Dagger by calling the module's no-argument provider method and
 * rejecting a null result; the factory caches nothing, so each get() asks the module again.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evrobex.lib.error.ErrorUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ErrorModule_ProvideErrorUseCaseFactory implements Factory<ErrorUseCase> {
  // Held by reference and consulted on every get(); all construction logic lives in the module.
  private final ErrorModule module;

  public ErrorModule_ProvideErrorUseCaseFactory(ErrorModule module) {
    this.module = module;
  }

  @Override
  public ErrorUseCase get() {
    return provideErrorUseCase(module);
  }

  public static ErrorModule_ProvideErrorUseCaseFactory create(ErrorModule module) {
    return new ErrorModule_ProvideErrorUseCaseFactory(module);
  }

  public static ErrorUseCase provideErrorUseCase(ErrorModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // missing use case fails at injection time instead of at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideErrorUseCase());
  }
}
