/*
 * Supplies a DialogRemoteMediator built by SmsModule from the local RoomDb and an IDialogSource.
 * IDialogSource is the type SmsModule_ProvideDialogSourceFactory yields, and DialogRemoteMediator
 * is what SmsModule_ProvideDialogsRepositoryFactory takes, so this factory sits between them.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.data.api.sms.dialogs.DialogRemoteMediator;
import ru.evrobex.data.api.sms.dialogs.IDialogSource;
import ru.evrobex.data.db.RoomDb;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmsModule_ProvideDialogRemoteMediatorFactory implements Factory<DialogRemoteMediator> {
  private final SmsModule module;

  // Named dbProvider but typed to the concrete RoomDb, not the IDb interface that some other
  // factories use.
  private final Provider<RoomDb> dbProvider;

  private final Provider<IDialogSource> dataSourceProvider;

  public SmsModule_ProvideDialogRemoteMediatorFactory(SmsModule module, Provider<RoomDb> dbProvider, Provider<IDialogSource> dataSourceProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public DialogRemoteMediator get() {
    // The database provider is queried before the data source on each call.
    return provideDialogRemoteMediator(module, dbProvider.get(), dataSourceProvider.get());
  }

  public static SmsModule_ProvideDialogRemoteMediatorFactory create(SmsModule module, Provider<RoomDb> dbProvider, Provider<IDialogSource> dataSourceProvider) {
    return new SmsModule_ProvideDialogRemoteMediatorFactory(module, dbProvider, dataSourceProvider);
  }

  // Null from the module raises NullPointerException.
  public static DialogRemoteMediator provideDialogRemoteMediator(SmsModule instance, RoomDb db, IDialogSource dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideDialogRemoteMediator(db, dataSource));
  }
}
