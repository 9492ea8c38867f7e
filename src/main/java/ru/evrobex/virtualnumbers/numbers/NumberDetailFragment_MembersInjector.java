/*
 * Sets five use cases on a NumberDetailFragment: error, log, numbers, login and balance. The
 * constructor and create take the five providers in that order and only store them. Each
 * injectMembers call asks every provider for a value and hands it to the static method that
 * assigns the matching field, one field per method, so any single field can also be set by calling
 * its static method directly.
 */
package ru.evrobex.virtualnumbers.numbers;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.balance.BalanceUseCase;
import ru.evrobex.lib.error.ErrorUseCase;
import ru.evrobex.lib.log.LogUseCase;
import ru.evrobex.lib.login.LoginUseCase;
import ru.evrobex.lib.numbers.NumbersUseCase;

public final class NumberDetailFragment_MembersInjector implements MembersInjector<NumberDetailFragment> {
  private final Provider<ErrorUseCase> errorUseCaseProvider;

  private final Provider<LogUseCase> logUseCaseProvider;

  private final Provider<NumbersUseCase> numbersUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<BalanceUseCase> balanceUseCaseProvider;

  public NumberDetailFragment_MembersInjector(Provider<ErrorUseCase> errorUseCaseProvider,
      Provider<LogUseCase> logUseCaseProvider,
      Provider<NumbersUseCase> numbersUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BalanceUseCase> balanceUseCaseProvider) {
    this.errorUseCaseProvider = errorUseCaseProvider;
    this.logUseCaseProvider = logUseCaseProvider;
    this.numbersUseCaseProvider = numbersUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.balanceUseCaseProvider = balanceUseCaseProvider;
  }

  public static MembersInjector<NumberDetailFragment> create(Provider<ErrorUseCase> errorUseCaseProvider,
      Provider<LogUseCase> logUseCaseProvider,
      Provider<NumbersUseCase> numbersUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BalanceUseCase> balanceUseCaseProvider) {
    // The providers pass through positionally; since all five types differ, a mismatched order
    // fails to compile rather than injecting the wrong object.
    return new NumberDetailFragment_MembersInjector(errorUseCaseProvider, logUseCaseProvider, numbersUseCaseProvider, loginUseCaseProvider, balanceUseCaseProvider);
  }

  @Override
  public void injectMembers(NumberDetailFragment instance) {
    // Each get runs just before its assignment, so a provider that throws leaves its own field and
    // the later ones unset while the earlier ones are already written.
    injectErrorUseCase(instance, errorUseCaseProvider.get());
    injectLogUseCase(instance, logUseCaseProvider.get());
    injectNumbersUseCase(instance, numbersUseCaseProvider.get());
    injectLoginUseCase(instance, loginUseCaseProvider.get());
    injectBalanceUseCase(instance, balanceUseCaseProvider.get());
  }

  public static void injectErrorUseCase(NumberDetailFragment instance, ErrorUseCase errorUseCase) {
    instance.errorUseCase = errorUseCase;
  }

  public static void injectLogUseCase(NumberDetailFragment instance, LogUseCase logUseCase) {
    instance.logUseCase = logUseCase;
  }

  public static void injectNumbersUseCase(NumberDetailFragment instance, NumbersUseCase numbersUseCase) {
    instance.numbersUseCase = numbersUseCase;
  }

  public static void injectLoginUseCase(NumberDetailFragment instance, LoginUseCase loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }

  /**
   * Like the other static setters, this assigns whatever it is given; passing null sets the field
   * to null.
   */
  public static void injectBalanceUseCase(NumberDetailFragment instance, BalanceUseCase balanceUseCase) {
    instance.balanceUseCase = balanceUseCase;
  }
}
