/*
 * Sets the payment use case on a PaymentFragment: the provider kept from the constructor or create
 * is asked for a value on each injectMembers call, and the static injectPaymentUseCase writes it
 * into the fragment's field, so that method can also be used alone.
 */
package ru.evrobex.virtualnumbers.payment;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.pay.PaymentUseCase;

public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  public PaymentFragment_MembersInjector(Provider<PaymentUseCase> paymentUseCaseProvider) {
    this.paymentUseCaseProvider = paymentUseCaseProvider;
  }

  public static MembersInjector<PaymentFragment> create(Provider<PaymentUseCase> paymentUseCaseProvider) {
    return new PaymentFragment_MembersInjector(paymentUseCaseProvider);
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    injectPaymentUseCase(instance, paymentUseCaseProvider.get());
  }

  public static void injectPaymentUseCase(PaymentFragment instance, PaymentUseCase paymentUseCase) {
    instance.paymentUseCase = paymentUseCase;
  }
}
