/*
 * Supplies a MessageRemoteMediator built by SmsModule from the RoomDb and an IMessageSource. Its
 * source type is what SmsModule_ProvideMessageSourceFactory yields, and its result is an input of
 * SmsModule_ProvideMessagesRepositoryFactory, the message-side counterpart of the dialog mediator
 * chain.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.data.api.sms.messages.IMessageSource;
import ru.evrobex.data.api.sms.messages.MessageRemoteMediator;
import ru.evrobex.data.db.RoomDb;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmsModule_ProvideMessageRemoteMediatorFactory implements Factory<MessageRemoteMediator> {
  private final SmsModule module;

  // Typed to the concrete RoomDb despite the general name.
  private final Provider<RoomDb> dbProvider;

  private final Provider<IMessageSource> dataSourceProvider;

  public SmsModule_ProvideMessageRemoteMediatorFactory(SmsModule module, Provider<RoomDb> dbProvider, Provider<IMessageSource> dataSourceProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public MessageRemoteMediator get() {
    // Database first, then data source, on every call; no result is cached here.
    return provideMessageRemoteMediator(module, dbProvider.get(), dataSourceProvider.get());
  }

  public static SmsModule_ProvideMessageRemoteMediatorFactory create(SmsModule module, Provider<RoomDb> dbProvider, Provider<IMessageSource> dataSourceProvider) {
    return new SmsModule_ProvideMessageRemoteMediatorFactory(module, dbProvider, dataSourceProvider);
  }

  // Null from the module becomes NullPointerException.
  public static MessageRemoteMediator provideMessageRemoteMediator(SmsModule instance, RoomDb db, IMessageSource dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessageRemoteMediator(db, dataSource));
  }
}
