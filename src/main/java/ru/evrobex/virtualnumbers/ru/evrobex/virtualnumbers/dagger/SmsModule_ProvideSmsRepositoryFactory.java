/*
 * Supplies an ISmsRepository that SmsModule builds from an IDb, the IApi and a RoomDb. The
 * database comes in through two providers, one for the IDb interface and one for the concrete
 * RoomDb, and the module receives both.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.data.api.IApi;
import ru.evrobex.data.db.RoomDb;
import ru.evrobex.lib.database.IDb;
import ru.evrobex.lib.sms.ISmsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmsModule_ProvideSmsRepositoryFactory implements Factory<ISmsRepository> {
  private final SmsModule module;

  // Here dbProvider is typed to IDb and the RoomDb comes through roomDbProvider, unlike the other
  // SmsModule factories, where dbProvider gives a RoomDb.
  private final Provider<IDb> dbProvider;

  private final Provider<IApi> apiProvider;

  private final Provider<RoomDb> roomDbProvider;

  public SmsModule_ProvideSmsRepositoryFactory(SmsModule module, Provider<IDb> dbProvider, Provider<IApi> apiProvider, Provider<RoomDb> roomDbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.apiProvider = apiProvider;
    this.roomDbProvider = roomDbProvider;
  }

  @Override
  public ISmsRepository get() {
    // Queried as db, api, roomDb on each call.
    return provideSmsRepository(module, dbProvider.get(), apiProvider.get(), roomDbProvider.get());
  }

  public static SmsModule_ProvideSmsRepositoryFactory create(SmsModule module, Provider<IDb> dbProvider, Provider<IApi> apiProvider, Provider<RoomDb> roomDbProvider) {
    return new SmsModule_ProvideSmsRepositoryFactory(module, dbProvider, apiProvider, roomDbProvider);
  }

  // A null from the module raises NullPointerException.
  public static ISmsRepository provideSmsRepository(SmsModule instance, IDb db, IApi api, RoomDb roomDb) {
    return Preconditions.checkNotNullFromProvides(instance.provideSmsRepository(db, api, roomDb));
  }
}
