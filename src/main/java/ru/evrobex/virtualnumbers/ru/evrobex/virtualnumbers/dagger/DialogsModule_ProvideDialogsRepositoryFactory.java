/*
 * Supplies an IDialogsRepository built by DialogsModule from an IApi, a RoomDb and an IDb. The
 * database arrives in two forms, the concrete RoomDb class and the IDb interface, each through its
 * own provider, and the module receives both.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.data.api.IApi;
import ru.evrobex.data.db.RoomDb;
import ru.evrobex.lib.database.IDb;
import ru.evrobex.lib.sms.IDialogsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DialogsModule_ProvideDialogsRepositoryFactory implements Factory<IDialogsRepository> {
  private final DialogsModule module;

  private final Provider<IApi> apiProvider;

  private final Provider<RoomDb> roomDbProvider;

  private final Provider<IDb> dbProvider;

  public DialogsModule_ProvideDialogsRepositoryFactory(DialogsModule module, Provider<IApi> apiProvider, Provider<RoomDb> roomDbProvider, Provider<IDb> dbProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.roomDbProvider = roomDbProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public IDialogsRepository get() {
    // Providers are asked in the order api, roomDb, db on every call; a failure in an earlier one
    // stops the later ones.
    return provideDialogsRepository(module, apiProvider.get(), roomDbProvider.get(), dbProvider.get());
  }

  public static DialogsModule_ProvideDialogsRepositoryFactory create(DialogsModule module, Provider<IApi> apiProvider, Provider<RoomDb> roomDbProvider, Provider<IDb> dbProvider) {
    return new DialogsModule_ProvideDialogsRepositoryFactory(module, apiProvider, roomDbProvider, dbProvider);
  }

  // Argument order must match DialogsModule.provideDialogsRepository(api, roomDb, db); a null
  // result raises NullPointerException.
  public static IDialogsRepository provideDialogsRepository(DialogsModule instance, IApi api, RoomDb roomDb, IDb db) {
    return Preconditions.checkNotNullFromProvides(instance.provideDialogsRepository(api, roomDb, db));
  }
}
