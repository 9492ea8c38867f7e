/*
 * Fills the two use-case fields of an IncomeSpendingFragment from Dagger providers. The providers
 * are captured once, through the constructor or create, and each injectMembers call asks each
 * provider for a value and hands it to the matching static inject method, which writes the field
 * on the given instance. The static methods can also be called alone to set one field without any
 * provider.
 */
package ru.evrobex.virtualnumbers.finances;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.error.ErrorUseCase;
import ru.evrobex.lib.finances.IncomeSpendingUseCase;

public final class IncomeSpendingFragment_MembersInjector implements MembersInjector<IncomeSpendingFragment> {
  private final Provider<IncomeSpendingUseCase> incomeSpendingUseCaseProvider;

  private final Provider<ErrorUseCase> errorUseCaseProvider;

  public IncomeSpendingFragment_MembersInjector(
      Provider<IncomeSpendingUseCase> incomeSpendingUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider) {
    this.incomeSpendingUseCaseProvider = incomeSpendingUseCaseProvider;
    this.errorUseCaseProvider = errorUseCaseProvider;
  }

  public static MembersInjector<IncomeSpendingFragment> create(
      Provider<IncomeSpendingUseCase> incomeSpendingUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider) {
    return new IncomeSpendingFragment_MembersInjector(incomeSpendingUseCaseProvider, errorUseCaseProvider);
  }

  @Override
  public void injectMembers(IncomeSpendingFragment instance) {
    // A value is fetched on every injection, so whether two fragments share one use case depends
    // on how that provider's binding is scoped.
    injectIncomeSpendingUseCase(instance, incomeSpendingUseCaseProvider.get());
    injectErrorUseCase(instance, errorUseCaseProvider.get());
  }

  public static void injectIncomeSpendingUseCase(IncomeSpendingFragment instance,
      IncomeSpendingUseCase incomeSpendingUseCase) {
    instance.incomeSpendingUseCase = incomeSpendingUseCase;
  }

  public static void injectErrorUseCase(IncomeSpendingFragment instance, ErrorUseCase errorUseCase) {
    instance.errorUseCase = errorUseCase;
  }
}
