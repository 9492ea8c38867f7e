/*
 * Sets the numbers use case on an AddNoteFragment. injectMembers asks the provider captured by the
 * constructor or create for a value on every call and passes it to the static
 * injectNumbersUseCase, which only assigns the fragment's field and can therefore be used alone.
 */
package ru.evrobex.virtualnumbers.numbers;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.numbers.NumbersUseCase;

public final class AddNoteFragment_MembersInjector implements MembersInjector<AddNoteFragment> {
  private final Provider<NumbersUseCase> numbersUseCaseProvider;

  public AddNoteFragment_MembersInjector(Provider<NumbersUseCase> numbersUseCaseProvider) {
    this.numbersUseCaseProvider = numbersUseCaseProvider;
  }

  public static MembersInjector<AddNoteFragment> create(Provider<NumbersUseCase> numbersUseCaseProvider) {
    return new AddNoteFragment_MembersInjector(numbersUseCaseProvider);
  }

  @Override
  public void injectMembers(AddNoteFragment instance) {
    injectNumbersUseCase(instance, numbersUseCaseProvider.get());
  }

  public static void injectNumbersUseCase(AddNoteFragment instance, NumbersUseCase numbersUseCase) {
    instance.numbersUseCase = numbersUseCase;
  }
}
