/*
 * Fills the verificationUseCase field of a VerifyProgressFragment from one javax.inject Provider,
 * kept by the constructor or create and asked once on each injectMembers call.
 */
package ru.evrobex.virtualnumbers.verify;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.verification.VerificationUseCase;

public final class VerifyProgressFragment_MembersInjector implements MembersInjector<VerifyProgressFragment> {
  private final Provider<VerificationUseCase> verificationUseCaseProvider;

  public VerifyProgressFragment_MembersInjector(Provider<VerificationUseCase> verificationUseCaseProvider) {
    this.verificationUseCaseProvider = verificationUseCaseProvider;
  }

  public static MembersInjector<VerifyProgressFragment> create(Provider<VerificationUseCase> verificationUseCaseProvider) {
    return new VerifyProgressFragment_MembersInjector(verificationUseCaseProvider);
  }

  @Override
  public void injectMembers(VerifyProgressFragment instance) {
    injectVerificationUseCase(instance, verificationUseCaseProvider.get());
  }

  public static void injectVerificationUseCase(VerifyProgressFragment instance, VerificationUseCase verificationUseCase) {
    // The value, null included, is written directly, so the field must be visible from this
    // package, and a second injection replaces the first value.
    instance.verificationUseCase = verificationUseCase;
  }
}
