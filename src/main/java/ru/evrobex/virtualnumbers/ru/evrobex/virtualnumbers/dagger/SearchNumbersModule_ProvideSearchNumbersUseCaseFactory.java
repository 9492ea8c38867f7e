/*
 * Provides a SearchNumbersUseCase built from a single ISearchNumbersRepository. get() resolves the
 * repository from its provider at call time and hands it to the module's
 * provideSearchNumbersUseCase. The use case is therefore rebuilt on each call and shares a
 * repository with others only if that provider returns one shared instance.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.lib.numbers.ISearchNumbersRepository;
import ru.evrobex.lib.numbers.SearchNumbersUseCase;

public final class SearchNumbersModule_ProvideSearchNumbersUseCaseFactory implements Factory<SearchNumbersUseCase> {
  private final SearchNumbersModule module;

  private final Provider<ISearchNumbersRepository> repositoryProvider;

  public SearchNumbersModule_ProvideSearchNumbersUseCaseFactory(SearchNumbersModule module,
      Provider<ISearchNumbersRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchNumbersUseCase get() {
    return provideSearchNumbersUseCase(module, repositoryProvider.get());
  }

  public static SearchNumbersModule_ProvideSearchNumbersUseCaseFactory create(
      SearchNumbersModule module, Provider<ISearchNumbersRepository> repositoryProvider) {
    return new SearchNumbersModule_ProvideSearchNumbersUseCaseFactory(module, repositoryProvider);
  }

  public static SearchNumbersUseCase provideSearchNumbersUseCase(SearchNumbersModule instance,
      ISearchNumbersRepository repository) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchNumbersUseCase(repository));
  }
}
