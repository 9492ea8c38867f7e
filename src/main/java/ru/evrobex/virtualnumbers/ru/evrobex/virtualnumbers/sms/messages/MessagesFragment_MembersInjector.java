/*
 * Fills the seven dependency fields of a MessagesFragment from javax.inject Providers, among them
 * the Room database and the message source. The constructor or create stores the providers, and
 * they are asked only when injectMembers runs. Each get result goes through a static setter that
 * assigns one fragment field. The static setters also work alone, with no provider involved.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.messages;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.data.api.sms.messages.IMessageSource;
import ru.evrobex.data.api.sms.messages.MessagesRepository;
import ru.evrobex.data.db.RoomDb;
import ru.evrobex.lib.contacts.ContactsUseCase;
import ru.evrobex.lib.numbers.NumbersUseCase;
import ru.evrobex.lib.sms.DialogsUseCase;
import ru.evrobex.lib.sms.SmsUseCase;

/**
 * Keeps nothing but its providers, so it can be reused for any number of MessagesFragment
 * instances.
 */
public final class MessagesFragment_MembersInjector implements MembersInjector<MessagesFragment> {
  private final Provider<NumbersUseCase> numbersUseCaseProvider;

  private final Provider<SmsUseCase> smsUseCaseProvider;

  private final Provider<ContactsUseCase> contactsUseCaseProvider;

  private final Provider<MessagesRepository> messagesRepositoryProvider;

  private final Provider<RoomDb> roomDbProvider;

  private final Provider<IMessageSource> messageSourceProvider;

  private final Provider<DialogsUseCase> dialogsUseCaseProvider;

  public MessagesFragment_MembersInjector(Provider<NumbersUseCase> numbersUseCaseProvider,
      Provider<SmsUseCase> smsUseCaseProvider,
      Provider<ContactsUseCase> contactsUseCaseProvider,
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<RoomDb> roomDbProvider,
      Provider<IMessageSource> messageSourceProvider,
      Provider<DialogsUseCase> dialogsUseCaseProvider) {
    // No provider is called while constructing, so building the injector resolves nothing.
    this.numbersUseCaseProvider = numbersUseCaseProvider;
    this.smsUseCaseProvider = smsUseCaseProvider;
    this.contactsUseCaseProvider = contactsUseCaseProvider;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.roomDbProvider = roomDbProvider;
    this.messageSourceProvider = messageSourceProvider;
    this.dialogsUseCaseProvider = dialogsUseCaseProvider;
  }

  /**
   * Static factory with the same argument order as the constructor, returning the object through
   * its interface type.
   */
  public static MembersInjector<MessagesFragment> create(Provider<NumbersUseCase> numbersUseCaseProvider,
      Provider<SmsUseCase> smsUseCaseProvider,
      Provider<ContactsUseCase> contactsUseCaseProvider,
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<RoomDb> roomDbProvider,
      Provider<IMessageSource> messageSourceProvider,
      Provider<DialogsUseCase> dialogsUseCaseProvider) {
    return new MessagesFragment_MembersInjector(numbersUseCaseProvider, smsUseCaseProvider, contactsUseCaseProvider, messagesRepositoryProvider, roomDbProvider, messageSourceProvider, dialogsUseCaseProvider);
  }

  @Override
  public void injectMembers(MessagesFragment instance) {
    // Each field is fetched and written in turn. A provider that throws leaves earlier fields set
    // and later ones untouched. Every call to injectMembers asks all seven providers again.
    injectNumbersUseCase(instance, numbersUseCaseProvider.get());
    injectSmsUseCase(instance, smsUseCaseProvider.get());
    injectContactsUseCase(instance, contactsUseCaseProvider.get());
    injectMessagesRepository(instance, messagesRepositoryProvider.get());
    injectRoomDb(instance, roomDbProvider.get());
    injectMessageSource(instance, messageSourceProvider.get());
    injectDialogsUseCase(instance, dialogsUseCaseProvider.get());
  }

  public static void injectNumbersUseCase(MessagesFragment instance, NumbersUseCase numbersUseCase) {
    instance.numbersUseCase = numbersUseCase;
  }

  public static void injectSmsUseCase(MessagesFragment instance, SmsUseCase smsUseCase) {
    instance.smsUseCase = smsUseCase;
  }

  public static void injectContactsUseCase(MessagesFragment instance, ContactsUseCase contactsUseCase) {
    instance.contactsUseCase = contactsUseCase;
  }

  public static void injectMessagesRepository(MessagesFragment instance, MessagesRepository messagesRepository) {
    instance.messagesRepository = messagesRepository;
  }

  public static void injectRoomDb(MessagesFragment instance, RoomDb roomDb) {
    // Assignment needs the field to be visible from this package, and the value, null included, is
    // stored without a check.
    instance.roomDb = roomDb;
  }

  public static void injectMessageSource(MessagesFragment instance, IMessageSource messageSource) {
    instance.messageSource = messageSource;
  }

  public static void injectDialogsUseCase(MessagesFragment instance, DialogsUseCase dialogsUseCase) {
    // A new dependency of the fragment needs a provider field, a constructor and create parameter,
    // a line in injectMembers and a setter like this one.
    instance.dialogsUseCase = dialogsUseCase;
  }
}
