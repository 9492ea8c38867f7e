/*
 * Creates the NumbersUseCase by combining the numbers repository, alias repository, settings and
 * search-numbers repository, each obtained from a provider at the moment get() runs. The static
 * create method and the public constructor produce identical factories. The static
 * provideNumbersUseCase does the same wiring for callers that already hold the four dependencies.
 * No result is stored here, so repeated get() calls invoke the module each time.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.numbers.IAliasRepository;
import ru.evrobex.lib.numbers.INumbersRepository;
import ru.evrobex.lib.numbers.ISearchNumbersRepository;
import ru.evrobex.lib.numbers.NumbersUseCase;

public final class NumbersModule_ProvideNumbersUseCaseFactory implements Factory<NumbersUseCase> {
  private final NumbersModule module;

  private final Provider<INumbersRepository> numbersRepositoryProvider;

  /**
   * Resolved separately from numbersRepositoryProvider. If that provider also builds its
   * repository from an alias repository, the two get the same object only when the alias provider
   * returns a shared instance.
   */
  private final Provider<IAliasRepository> aliasRepositoryProvider;

  private final Provider<ISettingsProvider> settingsProvider;

  private final Provider<ISearchNumbersRepository> searchNumbersRepositoryProvider;

  public NumbersModule_ProvideNumbersUseCaseFactory(NumbersModule module,
      Provider<INumbersRepository> numbersRepositoryProvider,
      Provider<IAliasRepository> aliasRepositoryProvider,
      Provider<ISettingsProvider> settingsProvider,
      Provider<ISearchNumbersRepository> searchNumbersRepositoryProvider) {
    this.module = module;
    this.numbersRepositoryProvider = numbersRepositoryProvider;
    this.aliasRepositoryProvider = aliasRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.searchNumbersRepositoryProvider = searchNumbersRepositoryProvider;
  }

  @Override
  public NumbersUseCase get() {
    return provideNumbersUseCase(module, numbersRepositoryProvider.get(), aliasRepositoryProvider.get(), settingsProvider.get(), searchNumbersRepositoryProvider.get());
  }

  public static NumbersModule_ProvideNumbersUseCaseFactory create(NumbersModule module,
      Provider<INumbersRepository> numbersRepositoryProvider,
      Provider<IAliasRepository> aliasRepositoryProvider,
      Provider<ISettingsProvider> settingsProvider,
      Provider<ISearchNumbersRepository> searchNumbersRepositoryProvider) {
    return new NumbersModule_ProvideNumbersUseCaseFactory(module, numbersRepositoryProvider, aliasRepositoryProvider, settingsProvider, searchNumbersRepositoryProvider);
  }

  public static NumbersUseCase provideNumbersUseCase(NumbersModule instance,
      INumbersRepository numbersRepository, IAliasRepository aliasRepository,
      ISettingsProvider settingsProvider,
      ISearchNumbersRepository searchNumbersRepository) {
    // A null from the module raises NullPointerException here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideNumbersUseCase(numbersRepository, aliasRepository, settingsProvider, searchNumbersRepository));
  }
}
