/*
 * Sets the numbers use case on a NumbersFragment. The provider stored by the constructor or create
 * is asked for a value on each injectMembers call, and the static injectNumbersUseCase writes it
 * into the fragment's field, so it can also be called alone to set that field.
 */
package ru.evrobex.virtualnumbers.numbers;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.numbers.NumbersUseCase;

public final class NumbersFragment_MembersInjector implements MembersInjector<NumbersFragment> {
  private final Provider<NumbersUseCase> numbersUseCaseProvider;

  public NumbersFragment_MembersInjector(Provider<NumbersUseCase> numbersUseCaseProvider) {
    this.numbersUseCaseProvider = numbersUseCaseProvider;
  }

  public static MembersInjector<NumbersFragment> create(Provider<NumbersUseCase> numbersUseCaseProvider) {
    return new NumbersFragment_MembersInjector(numbersUseCaseProvider);
  }

  @Override
  public void injectMembers(NumbersFragment instance) {
    injectNumbersUseCase(instance, numbersUseCaseProvider.get());
  }

  public static void injectNumbersUseCase(NumbersFragment instance, NumbersUseCase numbersUseCase) {
    instance.numbersUseCase = numbersUseCase;
  }
}
