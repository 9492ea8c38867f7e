/*
 * Sets the login use case on a LoginActivity: the provider kept from the constructor or create is
 * asked for a value on each injectMembers call, and the static injectLoginUseCase writes that
 * value into the activity's field, so it can also set the field directly without a provider.
 */
package ru.evrobex.virtualnumbers.login;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.login.LoginUseCase;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  public LoginActivity_MembersInjector(Provider<LoginUseCase> loginUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginUseCase> loginUseCaseProvider) {
    return new LoginActivity_MembersInjector(loginUseCaseProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectLoginUseCase(instance, loginUseCaseProvider.get());
  }

  public static void injectLoginUseCase(LoginActivity instance, LoginUseCase loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }
}
