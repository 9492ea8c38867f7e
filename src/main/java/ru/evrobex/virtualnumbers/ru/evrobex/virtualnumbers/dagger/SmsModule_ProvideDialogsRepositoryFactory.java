/*
 * Supplies the concrete DialogsRepository, which SmsModule builds from a RoomDb and a
 * DialogRemoteMediator. The mediator type is the one SmsModule_ProvideDialogRemoteMediatorFactory
 * yields, giving the type chain IApi to IDialogSource to mediator to repository.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.data.api.sms.dialogs.DialogRemoteMediator;
import ru.evrobex.data.api.sms.dialogs.DialogsRepository;
import ru.evrobex.data.db.RoomDb;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmsModule_ProvideDialogsRepositoryFactory implements Factory<DialogsRepository> {
  private final SmsModule module;

  private final Provider<RoomDb> dbProvider;

  private final Provider<DialogRemoteMediator> mediatorProvider;

  public SmsModule_ProvideDialogsRepositoryFactory(SmsModule module, Provider<RoomDb> dbProvider, Provider<DialogRemoteMediator> mediatorProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.mediatorProvider = mediatorProvider;
  }

  @Override
  public DialogsRepository get() {
    // RoomDb is resolved before the mediator on each call, and both go to the module in that
    // order.
    return provideDialogsRepository(module, dbProvider.get(), mediatorProvider.get());
  }

  public static SmsModule_ProvideDialogsRepositoryFactory create(SmsModule module, Provider<RoomDb> dbProvider, Provider<DialogRemoteMediator> mediatorProvider) {
    return new SmsModule_ProvideDialogsRepositoryFactory(module, dbProvider, mediatorProvider);
  }

  // A null repository from SmsModule raises NullPointerException.
  public static DialogsRepository provideDialogsRepository(SmsModule instance, RoomDb db, DialogRemoteMediator mediator) {
    return Preconditions.checkNotNullFromProvides(instance.provideDialogsRepository(db, mediator));
  }
}
