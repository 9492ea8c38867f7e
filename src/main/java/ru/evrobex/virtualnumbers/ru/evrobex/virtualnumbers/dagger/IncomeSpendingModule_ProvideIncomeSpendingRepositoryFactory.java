/*
 * Assembles an IIncomeSpendingRepository for Dagger from two dependencies, an IApi and an IDb.
 * get() resolves both through their Providers, passes them to the module and rejects a null
 * result. The factory caches nothing, so each get() resolves both dependencies and calls the
 * module again.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.data.api.IApi;
import ru.evrobex.lib.database.IDb;
import ru.evrobex.lib.finances.IIncomeSpendingRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IncomeSpendingModule_ProvideIncomeSpendingRepositoryFactory implements Factory<IIncomeSpendingRepository> {
  private final IncomeSpendingModule module;

  // Stored at construction and read only inside get().
  private final Provider<IApi> apiProvider;

  private final Provider<IDb> dbProvider;

  public IncomeSpendingModule_ProvideIncomeSpendingRepositoryFactory(IncomeSpendingModule module,
      Provider<IApi> apiProvider, Provider<IDb> dbProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public IIncomeSpendingRepository get() {
    // Java evaluates arguments left to right, so the API is resolved before the database; a
    // failure in apiProvider.get() means dbProvider is never asked.
    return provideIncomeSpendingRepository(module, apiProvider.get(), dbProvider.get());
  }

  public static IncomeSpendingModule_ProvideIncomeSpendingRepositoryFactory create(
      IncomeSpendingModule module, Provider<IApi> apiProvider, Provider<IDb> dbProvider) {
    return new IncomeSpendingModule_ProvideIncomeSpendingRepositoryFactory(module, apiProvider, dbProvider);
  }

  // Static form for callers holding resolved dependencies; the module's result is checked so a
  // null raises NullPointerException.
  public static IIncomeSpendingRepository provideIncomeSpendingRepository(
      IncomeSpendingModule instance, IApi api, IDb db) {
    return Preconditions.checkNotNullFromProvides(instance.provideIncomeSpendingRepository(api, db));
  }
}
