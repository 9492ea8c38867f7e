/*
 * Sets the login and log use cases on a LoginContinueActivity. Both providers are held from the
 * constructor or create; injectMembers pulls one value from each, login first and then log, and
 * passes it to the matching static method, which assigns the field on the instance. Either static
 * method can be called on its own to set a single field.
 */
package ru.evrobex.virtualnumbers.login;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.log.LogUseCase;
import ru.evrobex.lib.login.LoginUseCase;

public final class LoginContinueActivity_MembersInjector implements MembersInjector<LoginContinueActivity> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<LogUseCase> logUseCaseProvider;

  public LoginContinueActivity_MembersInjector(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LogUseCase> logUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.logUseCaseProvider = logUseCaseProvider;
  }

  public static MembersInjector<LoginContinueActivity> create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LogUseCase> logUseCaseProvider) {
    return new LoginContinueActivity_MembersInjector(loginUseCaseProvider, logUseCaseProvider);
  }

  @Override
  public void injectMembers(LoginContinueActivity instance) {
    // If the login provider throws here, the log field is never written on this instance.
    injectLoginUseCase(instance, loginUseCaseProvider.get());
    injectLogUseCase(instance, logUseCaseProvider.get());
  }

  public static void injectLoginUseCase(LoginContinueActivity instance, LoginUseCase loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }

  public static void injectLogUseCase(LoginContinueActivity instance, LogUseCase logUseCase) {
    instance.logUseCase = logUseCase;
  }
}
