/*
 * Fills the six dependency fields of a DialogsFragment from javax.inject Providers, among them a
 * dialogs repository and dialog source next to the messages repository. The constructor or create
 * keeps the providers unresolved. injectMembers asks each one once per call and passes the result
 * to a static setter that writes one fragment field. The setters do no checks and can also be used
 * without providers.
 */
package ru.evrobex.virtualnumbers.sms;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.data.api.sms.dialogs.DialogsRepository;
import ru.evrobex.data.api.sms.dialogs.IDialogSource;
import ru.evrobex.data.api.sms.messages.MessagesRepository;
import ru.evrobex.lib.contacts.ContactsUseCase;
import ru.evrobex.lib.numbers.NumbersUseCase;
import ru.evrobex.lib.sms.SmsUseCase;

/**
 * Besides the providers it keeps no state, so the same injector fills any number of fragments,
 * asking the providers again each time.
 */
public final class DialogsFragment_MembersInjector implements MembersInjector<DialogsFragment> {
  private final Provider<NumbersUseCase> numbersUseCaseProvider;

  private final Provider<ContactsUseCase> contactsUseCaseProvider;

  private final Provider<DialogsRepository> dialogsRepositoryProvider;

  private final Provider<IDialogSource> dialogSourceProvider;

  private final Provider<SmsUseCase> smsUseCaseProvider;

  private final Provider<MessagesRepository> messagesRepositoryProvider;

  public DialogsFragment_MembersInjector(Provider<NumbersUseCase> numbersUseCaseProvider,
      Provider<ContactsUseCase> contactsUseCaseProvider,
      Provider<DialogsRepository> dialogsRepositoryProvider,
      Provider<IDialogSource> dialogSourceProvider,
      Provider<SmsUseCase> smsUseCaseProvider,
      Provider<MessagesRepository> messagesRepositoryProvider) {
    this.numbersUseCaseProvider = numbersUseCaseProvider;
    this.contactsUseCaseProvider = contactsUseCaseProvider;
    this.dialogsRepositoryProvider = dialogsRepositoryProvider;
    this.dialogSourceProvider = dialogSourceProvider;
    this.smsUseCaseProvider = smsUseCaseProvider;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  /**
   * Gives the same result as the constructor, returned as the MembersInjector interface, and the
   * parameters keep the constructor's order.
   */
  public static MembersInjector<DialogsFragment> create(Provider<NumbersUseCase> numbersUseCaseProvider,
      Provider<ContactsUseCase> contactsUseCaseProvider,
      Provider<DialogsRepository> dialogsRepositoryProvider,
      Provider<IDialogSource> dialogSourceProvider,
      Provider<SmsUseCase> smsUseCaseProvider,
      Provider<MessagesRepository> messagesRepositoryProvider) {
    return new DialogsFragment_MembersInjector(numbersUseCaseProvider, contactsUseCaseProvider, dialogsRepositoryProvider, dialogSourceProvider, smsUseCaseProvider, messagesRepositoryProvider);
  }

  @Override
  public void injectMembers(DialogsFragment instance) {
    // Fields are fetched and written one at a time, so a provider that throws leaves the earlier
    // fields set and the later ones as they were.
    injectNumbersUseCase(instance, numbersUseCaseProvider.get());
    injectContactsUseCase(instance, contactsUseCaseProvider.get());
    injectDialogsRepository(instance, dialogsRepositoryProvider.get());
    injectDialogSource(instance, dialogSourceProvider.get());
    injectSmsUseCase(instance, smsUseCaseProvider.get());
    injectMessagesRepository(instance, messagesRepositoryProvider.get());
  }

  public static void injectNumbersUseCase(DialogsFragment instance, NumbersUseCase numbersUseCase) {
    instance.numbersUseCase = numbersUseCase;
  }

  public static void injectContactsUseCase(DialogsFragment instance, ContactsUseCase contactsUseCase) {
    instance.contactsUseCase = contactsUseCase;
  }

  public static void injectDialogsRepository(DialogsFragment instance, DialogsRepository dialogsRepository) {
    // The field must be non-private and visible from this package for this direct write.
    instance.dialogsRepository = dialogsRepository;
  }

  public static void injectDialogSource(DialogsFragment instance, IDialogSource dialogSource) {
    instance.dialogSource = dialogSource;
  }

  public static void injectSmsUseCase(DialogsFragment instance, SmsUseCase smsUseCase) {
    instance.smsUseCase = smsUseCase;
  }

  public static void injectMessagesRepository(DialogsFragment instance, MessagesRepository messagesRepository) {
    // Adding a dependency means a provider field, a constructor and create parameter, a line in
    // injectMembers and a setter like this one.
    instance.messagesRepository = messagesRepository;
  }
}
