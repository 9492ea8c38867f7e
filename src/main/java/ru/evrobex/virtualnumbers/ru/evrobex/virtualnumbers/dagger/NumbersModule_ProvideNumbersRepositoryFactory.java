/*
 * Assembles an INumbersRepository from four dependencies: settings, a database typed as IDb, the
 * API and an alias repository. Each comes from its own provider and is resolved on every get()
 * before the module's provideNumbersRepository runs. The alias repository is requested through its
 * own provider. Whether it is the same instance another consumer sees depends on that provider,
 * not on this class.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.data.api.IApi;
import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.database.IDb;
import ru.evrobex.lib.numbers.IAliasRepository;
import ru.evrobex.lib.numbers.INumbersRepository;

public final class NumbersModule_ProvideNumbersRepositoryFactory implements Factory<INumbersRepository> {
  private final NumbersModule module;

  private final Provider<ISettingsProvider> settingsProvider;

  /**
   * Requested as IDb rather than RoomDb, so this dependency is looked up by the interface type.
   */
  private final Provider<IDb> dbProvider;

  private final Provider<IApi> apiProvider;

  private final Provider<IAliasRepository> aliasRepositoryProvider;

  public NumbersModule_ProvideNumbersRepositoryFactory(NumbersModule module,
      Provider<ISettingsProvider> settingsProvider, Provider<IDb> dbProvider,
      Provider<IApi> apiProvider, Provider<IAliasRepository> aliasRepositoryProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.dbProvider = dbProvider;
    this.apiProvider = apiProvider;
    this.aliasRepositoryProvider = aliasRepositoryProvider;
  }

  @Override
  public INumbersRepository get() {
    // Providers are queried in argument order: settings, db, api, then the alias repository.
    return provideNumbersRepository(module, settingsProvider.get(), dbProvider.get(), apiProvider.get(), aliasRepositoryProvider.get());
  }

  public static NumbersModule_ProvideNumbersRepositoryFactory create(NumbersModule module,
      Provider<ISettingsProvider> settingsProvider, Provider<IDb> dbProvider,
      Provider<IApi> apiProvider, Provider<IAliasRepository> aliasRepositoryProvider) {
    return new NumbersModule_ProvideNumbersRepositoryFactory(module, settingsProvider, dbProvider, apiProvider, aliasRepositoryProvider);
  }

  public static INumbersRepository provideNumbersRepository(NumbersModule instance,
      ISettingsProvider settingsProvider, IDb db, IApi api, IAliasRepository aliasRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideNumbersRepository(settingsProvider, db, api, aliasRepository));
  }
}
