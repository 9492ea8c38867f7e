/*
 * Dagger field injection for FilterFragment. injectMembers fetches a LoadTagsUseCase and a
 * NumbersUseCase from their Providers and assigns them to tagsUseCase and numberUseCase, tags
 * first.
 */
package ru.evrobex.virtualnumbers.calls;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evrobex.lib.LoadTagsUseCase;
import ru.evrobex.lib.numbers.NumbersUseCase;

public final class FilterFragment_MembersInjector implements MembersInjector<FilterFragment> {
  /**
   * The Provider field names follow the fragment's field names, tagsUseCase and numberUseCase, not
   * the type names LoadTagsUseCase and NumbersUseCase.
   */
  private final Provider<LoadTagsUseCase> tagsUseCaseProvider;

  private final Provider<NumbersUseCase> numberUseCaseProvider;

  public FilterFragment_MembersInjector(Provider<LoadTagsUseCase> tagsUseCaseProvider,
      Provider<NumbersUseCase> numberUseCaseProvider) {
    this.tagsUseCaseProvider = tagsUseCaseProvider;
    this.numberUseCaseProvider = numberUseCaseProvider;
  }

  public static MembersInjector<FilterFragment> create(
      Provider<LoadTagsUseCase> tagsUseCaseProvider,
      Provider<NumbersUseCase> numberUseCaseProvider) {
    return new FilterFragment_MembersInjector(tagsUseCaseProvider, numberUseCaseProvider);
  }

  @Override
  public void injectMembers(FilterFragment instance) {
    injectTagsUseCase(instance, tagsUseCaseProvider.get());
    injectNumberUseCase(instance, numberUseCaseProvider.get());
  }

  public static void injectTagsUseCase(FilterFragment instance, LoadTagsUseCase tagsUseCase) {
    instance.tagsUseCase = tagsUseCase;
  }

  public static void injectNumberUseCase(FilterFragment instance, NumbersUseCase numberUseCase) {
    // Direct assignment, so FilterFragment.numberUseCase must be reachable from this package.
    instance.numberUseCase = numberUseCase;
  }
}
