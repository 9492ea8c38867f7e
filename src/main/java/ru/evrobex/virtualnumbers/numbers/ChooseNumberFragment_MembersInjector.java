/*
 * Sets the number-search and error use cases on a ChooseNumberFragment. The two providers are kept
 * from the constructor or create; injectMembers fetches the search use case first, then the error
 * use case, and passes each to the static method that writes the matching field. The static
 * methods can be called alone to set one field.
 */
package ru.evrobex.virtualnumbers.numbers;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.error.ErrorUseCase;
import ru.evrobex.lib.numbers.SearchNumbersUseCase;

public final class ChooseNumberFragment_MembersInjector implements MembersInjector<ChooseNumberFragment> {
  private final Provider<SearchNumbersUseCase> searhNumbersUseCaseProvider;

  private final Provider<ErrorUseCase> errorUseCaseProvider;

  public ChooseNumberFragment_MembersInjector(Provider<SearchNumbersUseCase> searhNumbersUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider) {
    this.searhNumbersUseCaseProvider = searhNumbersUseCaseProvider;
    this.errorUseCaseProvider = errorUseCaseProvider;
  }

  public static MembersInjector<ChooseNumberFragment> create(Provider<SearchNumbersUseCase> searhNumbersUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider) {
    return new ChooseNumberFragment_MembersInjector(searhNumbersUseCaseProvider, errorUseCaseProvider);
  }

  @Override
  public void injectMembers(ChooseNumberFragment instance) {
    // The fragment's field is spelled searhNumbersUseCase, so renaming it means renaming this
    // method's assignment as well.
    injectSearhNumbersUseCase(instance, searhNumbersUseCaseProvider.get());
    injectErrorUseCase(instance, errorUseCaseProvider.get());
  }

  public static void injectSearhNumbersUseCase(ChooseNumberFragment instance, SearchNumbersUseCase searhNumbersUseCase) {
    instance.searhNumbersUseCase = searhNumbersUseCase;
  }

  public static void injectErrorUseCase(ChooseNumberFragment instance, ErrorUseCase errorUseCase) {
    instance.errorUseCase = errorUseCase;
  }
}
