/*
 * Sets the buy-number use case on a BuyNumberStep5Fragment. The provider given to the constructor
 * or create is asked for a value on each injectMembers call, and the static injectBuyNumberUseCase
 * assigns it to the fragment's field; that static method also works alone for setting the field
 * directly.
 */
package ru.evrobex.virtualnumbers.numbers;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.numbers.BuyNumberUseCase;

public final class BuyNumberStep5Fragment_MembersInjector implements MembersInjector<BuyNumberStep5Fragment> {
  private final Provider<BuyNumberUseCase> buyNumberUseCaseProvider;

  public BuyNumberStep5Fragment_MembersInjector(Provider<BuyNumberUseCase> buyNumberUseCaseProvider) {
    this.buyNumberUseCaseProvider = buyNumberUseCaseProvider;
  }

  public static MembersInjector<BuyNumberStep5Fragment> create(Provider<BuyNumberUseCase> buyNumberUseCaseProvider) {
    return new BuyNumberStep5Fragment_MembersInjector(buyNumberUseCaseProvider);
  }

  @Override
  public void injectMembers(BuyNumberStep5Fragment instance) {
    injectBuyNumberUseCase(instance, buyNumberUseCaseProvider.get());
  }

  public static void injectBuyNumberUseCase(BuyNumberStep5Fragment instance, BuyNumberUseCase buyNumberUseCase) {
    instance.buyNumberUseCase = buyNumberUseCase;
  }
}
