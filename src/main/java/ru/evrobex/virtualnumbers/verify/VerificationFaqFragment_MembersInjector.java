/*
 * Fills the verification use case, error use case and settings fields of a
 * VerificationFaqFragment. The three providers are stored unresolved, then asked in turn by
 * injectMembers. Each result goes through a static setter that assigns one field and can also be
 * called alone.
 */
package ru.evrobex.virtualnumbers.verify;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.error.ErrorUseCase;
import ru.evrobex.lib.verification.VerificationUseCase;

public final class VerificationFaqFragment_MembersInjector implements MembersInjector<VerificationFaqFragment> {
  private final Provider<VerificationUseCase> verificationUseCaseProvider;

  private final Provider<ErrorUseCase> errorUseCaseProvider;

  private final Provider<ISettingsProvider> settingsProvider;

  /**
   * No get call happens here, so building the injector resolves nothing.
   */
  public VerificationFaqFragment_MembersInjector(Provider<VerificationUseCase> verificationUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider,
      Provider<ISettingsProvider> settingsProvider) {
    this.verificationUseCaseProvider = verificationUseCaseProvider;
    this.errorUseCaseProvider = errorUseCaseProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<VerificationFaqFragment> create(Provider<VerificationUseCase> verificationUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider,
      Provider<ISettingsProvider> settingsProvider) {
    return new VerificationFaqFragment_MembersInjector(verificationUseCaseProvider, errorUseCaseProvider, settingsProvider);
  }

  @Override
  public void injectMembers(VerificationFaqFragment instance) {
    // Fetch and write alternate for each field, so a provider that throws leaves the fields above
    // it set for this instance.
    injectVerificationUseCase(instance, verificationUseCaseProvider.get());
    injectErrorUseCase(instance, errorUseCaseProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectVerificationUseCase(VerificationFaqFragment instance, VerificationUseCase verificationUseCase) {
    instance.verificationUseCase = verificationUseCase;
  }

  public static void injectErrorUseCase(VerificationFaqFragment instance, ErrorUseCase errorUseCase) {
    instance.errorUseCase = errorUseCase;
  }

  public static void injectSettings(VerificationFaqFragment instance, ISettingsProvider settings) {
    // The provider is named settingsProvider while the fragment field is settings, and the value
    // is stored without checks.
    instance.settings = settings;
  }
}
