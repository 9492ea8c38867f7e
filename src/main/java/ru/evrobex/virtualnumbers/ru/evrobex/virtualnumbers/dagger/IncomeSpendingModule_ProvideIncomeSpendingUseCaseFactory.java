/*
 * Creates an IncomeSpendingUseCase for Dagger on top of an IIncomeSpendingRepository. get() takes
 * a repository from its Provider, gives it to the module and rejects a null result. Because that
 * Provider is called on every get(), whether use cases share one repository depends on how the
 * Provider was built; this class holds no instance of either.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.lib.finances.IIncomeSpendingRepository;
import ru.evrobex.lib.finances.IncomeSpendingUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IncomeSpendingModule_ProvideIncomeSpendingUseCaseFactory implements Factory<IncomeSpendingUseCase> {
  private final IncomeSpendingModule module;

  // Only stored here; the repository is obtained later, inside get().
  private final Provider<IIncomeSpendingRepository> repositoryProvider;

  public IncomeSpendingModule_ProvideIncomeSpendingUseCaseFactory(IncomeSpendingModule module,
      Provider<IIncomeSpendingRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IncomeSpendingUseCase get() {
    return provideIncomeSpendingUseCase(module, repositoryProvider.get());
  }

  public static IncomeSpendingModule_ProvideIncomeSpendingUseCaseFactory create(
      IncomeSpendingModule module, Provider<IIncomeSpendingRepository> repositoryProvider) {
    return new IncomeSpendingModule_ProvideIncomeSpendingUseCaseFactory(module, repositoryProvider);
  }

  // Takes an already-resolved repository, so callers can bypass the Provider; a null from the
  // module throws NullPointerException.
  public static IncomeSpendingUseCase provideIncomeSpendingUseCase(IncomeSpendingModule instance,
      IIncomeSpendingRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideIncomeSpendingUseCase(repository));
  }
}
