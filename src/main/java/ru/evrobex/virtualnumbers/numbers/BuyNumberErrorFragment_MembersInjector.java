/*
 * Sets the buy-number use case and the settings object on a BuyNumberErrorFragment. Both providers
 * are stored by the constructor or create; injectMembers fetches the use case first and the
 * settings second, passing each to a static method that assigns one field. The static methods can
 * be called directly to set a field without going through providers.
 */
package ru.evrobex.virtualnumbers.numbers;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.numbers.BuyNumberUseCase;

public final class BuyNumberErrorFragment_MembersInjector implements MembersInjector<BuyNumberErrorFragment> {
  private final Provider<BuyNumberUseCase> buyNumberUseCaseProvider;

  private final Provider<ISettingsProvider> settingsProvider;

  public BuyNumberErrorFragment_MembersInjector(Provider<BuyNumberUseCase> buyNumberUseCaseProvider,
      Provider<ISettingsProvider> settingsProvider) {
    this.buyNumberUseCaseProvider = buyNumberUseCaseProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<BuyNumberErrorFragment> create(Provider<BuyNumberUseCase> buyNumberUseCaseProvider,
      Provider<ISettingsProvider> settingsProvider) {
    return new BuyNumberErrorFragment_MembersInjector(buyNumberUseCaseProvider, settingsProvider);
  }

  @Override
  public void injectMembers(BuyNumberErrorFragment instance) {
    injectBuyNumberUseCase(instance, buyNumberUseCaseProvider.get());
    // The provider field is called settingsProvider, but its value lands in the fragment's
    // settings field through injectSettings.
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectBuyNumberUseCase(BuyNumberErrorFragment instance, BuyNumberUseCase buyNumberUseCase) {
    instance.buyNumberUseCase = buyNumberUseCase;
  }

  public static void injectSettings(BuyNumberErrorFragment instance, ISettingsProvider settings) {
    instance.settings = settings;
  }
}
