/*
 * Sets the login use case field of a VerifyStartFragment: injectMembers takes one value from the
 * provider on each call and writes it through the static injectLoginUseCase, which can also be
 * called directly with a value of the caller's choosing.
 */
package ru.evrobex.virtualnumbers.verify;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.login.LoginUseCase;

public final class VerifyStartFragment_MembersInjector implements MembersInjector<VerifyStartFragment> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  public VerifyStartFragment_MembersInjector(Provider<LoginUseCase> loginUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  public static MembersInjector<VerifyStartFragment> create(Provider<LoginUseCase> loginUseCaseProvider) {
    return new VerifyStartFragment_MembersInjector(loginUseCaseProvider);
  }

  @Override
  public void injectMembers(VerifyStartFragment instance) {
    injectLoginUseCase(instance, loginUseCaseProvider.get());
  }

  /**
   * Assigns the field directly, so VerifyStartFragment must keep loginUseCase visible from this
   * package.
   */
  public static void injectLoginUseCase(VerifyStartFragment instance, LoginUseCase loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }
}
