/*
 * Produces an IAliasRepository by handing a RoomDb and an IApi to the module's
 * provideAliasRepository method. Both dependencies come from providers fixed in the constructor
 * and are fetched again on every get(). The module result is checked for null before it is
 * returned.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.data.api.IApi;
import ru.evrobex.data.db.RoomDb;
import ru.evrobex.lib.numbers.IAliasRepository;

public final class NumbersModule_ProvideAliasRepositoryFactory implements Factory<IAliasRepository> {
  private final NumbersModule module;

  private final Provider<RoomDb> roomDbProvider;

  private final Provider<IApi> apiProvider;

  public NumbersModule_ProvideAliasRepositoryFactory(NumbersModule module,
      Provider<RoomDb> roomDbProvider, Provider<IApi> apiProvider) {
    this.module = module;
    this.roomDbProvider = roomDbProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public IAliasRepository get() {
    // RoomDb is fetched first, then IApi; a failure in either stops the call before the module
    // runs.
    return provideAliasRepository(module, roomDbProvider.get(), apiProvider.get());
  }

  public static NumbersModule_ProvideAliasRepositoryFactory create(NumbersModule module,
      Provider<RoomDb> roomDbProvider, Provider<IApi> apiProvider) {
    return new NumbersModule_ProvideAliasRepositoryFactory(module, roomDbProvider, apiProvider);
  }

  public static IAliasRepository provideAliasRepository(NumbersModule instance,
      RoomDb roomDb, IApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideAliasRepository(roomDb, api));
  }
}
