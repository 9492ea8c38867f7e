/*
 * Sets the numbers use case on an AddAliasFragment: the provider kept from the constructor or
 * create is asked for a value on each injectMembers call, and the static injectNumbersUseCase
 * writes it into the fragment's field, so that method can also set the field directly without a
 * provider.
 */
package ru.evrobex.virtualnumbers.numbers;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.numbers.NumbersUseCase;

public final class AddAliasFragment_MembersInjector implements MembersInjector<AddAliasFragment> {
  private final Provider<NumbersUseCase> numbersUseCaseProvider;

  public AddAliasFragment_MembersInjector(Provider<NumbersUseCase> numbersUseCaseProvider) {
    this.numbersUseCaseProvider = numbersUseCaseProvider;
  }

  public static MembersInjector<AddAliasFragment> create(Provider<NumbersUseCase> numbersUseCaseProvider) {
    return new AddAliasFragment_MembersInjector(numbersUseCaseProvider);
  }

  @Override
  public void injectMembers(AddAliasFragment instance) {
    injectNumbersUseCase(instance, numbersUseCaseProvider.get());
  }

  public static void injectNumbersUseCase(AddAliasFragment instance, NumbersUseCase numbersUseCase) {
    instance.numbersUseCase = numbersUseCase;
  }
}
