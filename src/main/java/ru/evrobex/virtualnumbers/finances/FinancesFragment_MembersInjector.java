/*
 * Sets the numbers and calls use case fields of a FinancesFragment. create stores two providers,
 * and injectMembers asks each for a value and passes it to the static setter for that field. Each
 * setter assigns a field directly and can be called alone to set just that field.
 */
package ru.evrobex.virtualnumbers.finances;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.calls.CallsUseCase;
import ru.evrobex.lib.numbers.NumbersUseCase;

public final class FinancesFragment_MembersInjector implements MembersInjector<FinancesFragment> {
  private final Provider<NumbersUseCase> numbersUseCaseProvider;

  private final Provider<CallsUseCase> callsUseCaseProvider;

  public FinancesFragment_MembersInjector(Provider<NumbersUseCase> numbersUseCaseProvider,
      Provider<CallsUseCase> callsUseCaseProvider) {
    this.numbersUseCaseProvider = numbersUseCaseProvider;
    this.callsUseCaseProvider = callsUseCaseProvider;
  }

  public static MembersInjector<FinancesFragment> create(Provider<NumbersUseCase> numbersUseCaseProvider,
      Provider<CallsUseCase> callsUseCaseProvider) {
    return new FinancesFragment_MembersInjector(numbersUseCaseProvider, callsUseCaseProvider);
  }

  @Override
  public void injectMembers(FinancesFragment instance) {
    // numbersUseCase is set before callsUseCase; if the numbers provider throws, callsUseCase
    // stays unset.
    injectNumbersUseCase(instance, numbersUseCaseProvider.get());
    injectCallsUseCase(instance, callsUseCaseProvider.get());
  }

  /**
   * The field is written from this class, so it must be visible to it rather than private.
   */
  public static void injectNumbersUseCase(FinancesFragment instance, NumbersUseCase numbersUseCase) {
    instance.numbersUseCase = numbersUseCase;
  }

  public static void injectCallsUseCase(FinancesFragment instance, CallsUseCase callsUseCase) {
    instance.callsUseCase = callsUseCase;
  }
}
