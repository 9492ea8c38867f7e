/*
 * Supplies a PaymentUseCase whose only dependency is an ISettingsProvider. get() resolves settings
 * from the stored provider and forwards them to the module's providePaymentUseCase; the static
 * variant accepts settings directly. The module result passes a non-null check, and no instance is
 * kept between calls.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.pay.PaymentUseCase;

public final class PaymentModule_ProvidePaymentUseCaseFactory implements Factory<PaymentUseCase> {
  private final PaymentModule module;

  private final Provider<ISettingsProvider> settingsProvider;

  public PaymentModule_ProvidePaymentUseCaseFactory(PaymentModule module,
      Provider<ISettingsProvider> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PaymentUseCase get() {
    return providePaymentUseCase(module, settingsProvider.get());
  }

  public static PaymentModule_ProvidePaymentUseCaseFactory create(PaymentModule module,
      Provider<ISettingsProvider> settingsProvider) {
    return new PaymentModule_ProvidePaymentUseCaseFactory(module, settingsProvider);
  }

  public static PaymentUseCase providePaymentUseCase(PaymentModule instance,
      ISettingsProvider settingsProvider) {
    // Fails with NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentUseCase(settingsProvider));
  }
}
