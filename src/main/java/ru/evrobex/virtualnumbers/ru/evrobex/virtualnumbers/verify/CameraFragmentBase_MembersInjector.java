/*
 * Fills the verification use case and settings fields of a CameraFragmentBase from two
 * javax.inject Providers. Both are stored at construction and asked only when injectMembers runs.
 * Each result is written by a static setter that can also be called alone.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.verify;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.verification.VerificationUseCase;

public final class CameraFragmentBase_MembersInjector implements MembersInjector<CameraFragmentBase> {
  private final Provider<VerificationUseCase> verificationUseCaseProvider;

  private final Provider<ISettingsProvider> settingsProvider;

  public CameraFragmentBase_MembersInjector(Provider<VerificationUseCase> verificationUseCaseProvider,
      Provider<ISettingsProvider> settingsProvider) {
    this.verificationUseCaseProvider = verificationUseCaseProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<CameraFragmentBase> create(Provider<VerificationUseCase> verificationUseCaseProvider,
      Provider<ISettingsProvider> settingsProvider) {
    return new CameraFragmentBase_MembersInjector(verificationUseCaseProvider, settingsProvider);
  }

  @Override
  public void injectMembers(CameraFragmentBase instance) {
    // verificationUseCase is written before settings is fetched, so a failing settings provider
    // leaves the first field already set.
    injectVerificationUseCase(instance, verificationUseCaseProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectVerificationUseCase(CameraFragmentBase instance, VerificationUseCase verificationUseCase) {
    instance.verificationUseCase = verificationUseCase;
  }

  public static void injectSettings(CameraFragmentBase instance, ISettingsProvider settings) {
    // The provider field is named settingsProvider but the fragment field is settings, and the
    // value is stored without checks.
    instance.settings = settings;
  }
}
