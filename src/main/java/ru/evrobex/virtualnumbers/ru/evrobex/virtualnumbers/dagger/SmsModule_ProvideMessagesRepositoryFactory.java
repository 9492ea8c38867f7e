/*
 * Supplies a MessagesRepository from three inputs: the RoomDb, a MessageRemoteMediator and the
 * IApi. Unlike the SmsModule dialogs repository factory, it also receives the IApi directly
 * alongside the mediator.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.data.api.IApi;
import ru.evrobex.data.api.sms.messages.MessageRemoteMediator;
import ru.evrobex.data.api.sms.messages.MessagesRepository;
import ru.evrobex.data.db.RoomDb;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmsModule_ProvideMessagesRepositoryFactory implements Factory<MessagesRepository> {
  private final SmsModule module;

  // Gives a RoomDb, not an IDb, despite the name.
  private final Provider<RoomDb> dbProvider;

  private final Provider<MessageRemoteMediator> mediatorProvider;

  private final Provider<IApi> apiProvider;

  public SmsModule_ProvideMessagesRepositoryFactory(SmsModule module, Provider<RoomDb> dbProvider, Provider<MessageRemoteMediator> mediatorProvider, Provider<IApi> apiProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.mediatorProvider = mediatorProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public MessagesRepository get() {
    // Providers are asked in the order db, mediator, api on each call, matching the module
    // method's parameters.
    return provideMessagesRepository(module, dbProvider.get(), mediatorProvider.get(), apiProvider.get());
  }

  public static SmsModule_ProvideMessagesRepositoryFactory create(SmsModule module, Provider<RoomDb> dbProvider, Provider<MessageRemoteMediator> mediatorProvider, Provider<IApi> apiProvider) {
    return new SmsModule_ProvideMessagesRepositoryFactory(module, dbProvider, mediatorProvider, apiProvider);
  }

  // Argument order is fixed to provideMessagesRepository(db, mediator, api); a null result raises
  // NullPointerException.
  public static MessagesRepository provideMessagesRepository(SmsModule instance, RoomDb db, MessageRemoteMediator mediator, IApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessagesRepository(db, mediator, api));
  }
}
