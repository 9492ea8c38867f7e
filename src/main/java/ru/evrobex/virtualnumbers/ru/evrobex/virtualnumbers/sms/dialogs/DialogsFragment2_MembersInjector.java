/*
 * Fills the seven dependency fields of a DialogsFragment2 from javax.inject Providers. The
 * constructor or create only keeps the providers, and nothing is resolved until injectMembers
 * runs. That method calls get on each provider once, in a fixed order, and hands each result to a
 * static setter that writes one field of the fragment. The setters can also be called alone to
 * place a single object, and they store whatever they are given without checks.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.dialogs;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.data.api.sms.messages.MessagesRepository;
import ru.evrobex.lib.contacts.ContactsUseCase;
import ru.evrobex.lib.error.ErrorUseCase;
import ru.evrobex.lib.featureDiscovery.FeatureDiscoveryUseCase;
import ru.evrobex.lib.numbers.NumbersUseCase;
import ru.evrobex.lib.sms.DialogsUseCase;
import ru.evrobex.lib.sms.SmsUseCase;

/**
 * Holds no state besides the providers, so one injector can fill any number of fragments. Each
 * fill asks the providers again, and whether two fragments share an object depends on the
 * provider.
 */
public final class DialogsFragment2_MembersInjector implements MembersInjector<DialogsFragment2> {
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  private final Provider<DialogsUseCase> dialogsUseCaseProvider;

  private final Provider<NumbersUseCase> numbersUseCaseProvider;

  private final Provider<ContactsUseCase> contactsUseCaseProvider;

  private final Provider<SmsUseCase> smsUseCaseProvider;

  private final Provider<ErrorUseCase> errorUseCaseProvider;

  private final Provider<FeatureDiscoveryUseCase> featureDiscoveryUseCaseProvider;

  public DialogsFragment2_MembersInjector(Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<DialogsUseCase> dialogsUseCaseProvider,
      Provider<NumbersUseCase> numbersUseCaseProvider,
      Provider<ContactsUseCase> contactsUseCaseProvider,
      Provider<SmsUseCase> smsUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider,
      Provider<FeatureDiscoveryUseCase> featureDiscoveryUseCaseProvider) {
    // No get is called here, so a provider that fails only fails when a fragment is filled.
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.dialogsUseCaseProvider = dialogsUseCaseProvider;
    this.numbersUseCaseProvider = numbersUseCaseProvider;
    this.contactsUseCaseProvider = contactsUseCaseProvider;
    this.smsUseCaseProvider = smsUseCaseProvider;
    this.errorUseCaseProvider = errorUseCaseProvider;
    this.featureDiscoveryUseCaseProvider = featureDiscoveryUseCaseProvider;
  }

  /**
   * Same as the constructor, but returned as the MembersInjector interface so callers need not
   * name this class.
   */
  public static MembersInjector<DialogsFragment2> create(Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<DialogsUseCase> dialogsUseCaseProvider,
      Provider<NumbersUseCase> numbersUseCaseProvider,
      Provider<ContactsUseCase> contactsUseCaseProvider,
      Provider<SmsUseCase> smsUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider,
      Provider<FeatureDiscoveryUseCase> featureDiscoveryUseCaseProvider) {
    return new DialogsFragment2_MembersInjector(messagesRepositoryProvider, dialogsUseCaseProvider, numbersUseCaseProvider, contactsUseCaseProvider, smsUseCaseProvider, errorUseCaseProvider, featureDiscoveryUseCaseProvider);
  }

  @Override
  public void injectMembers(DialogsFragment2 instance) {
    // Each get happens right before its field is written. If one provider throws, the fields set
    // above it stay set and the ones below keep their previous values.
    injectMessagesRepository(instance, messagesRepositoryProvider.get());
    injectDialogsUseCase(instance, dialogsUseCaseProvider.get());
    injectNumbersUseCase(instance, numbersUseCaseProvider.get());
    injectContactsUseCase(instance, contactsUseCaseProvider.get());
    injectSmsUseCase(instance, smsUseCaseProvider.get());
    injectErrorUseCase(instance, errorUseCaseProvider.get());
    injectFeatureDiscoveryUseCase(instance, featureDiscoveryUseCaseProvider.get());
  }

  public static void injectMessagesRepository(DialogsFragment2 instance, MessagesRepository messagesRepository) {
    // Direct assignment needs the field to be non-private and reachable from this package, and a
    // null argument is stored as is.
    instance.messagesRepository = messagesRepository;
  }

  public static void injectDialogsUseCase(DialogsFragment2 instance, DialogsUseCase dialogsUseCase) {
    instance.dialogsUseCase = dialogsUseCase;
  }

  public static void injectNumbersUseCase(DialogsFragment2 instance, NumbersUseCase numbersUseCase) {
    instance.numbersUseCase = numbersUseCase;
  }

  public static void injectContactsUseCase(DialogsFragment2 instance, ContactsUseCase contactsUseCase) {
    instance.contactsUseCase = contactsUseCase;
  }

  public static void injectSmsUseCase(DialogsFragment2 instance, SmsUseCase smsUseCase) {
    instance.smsUseCase = smsUseCase;
  }

  public static void injectErrorUseCase(DialogsFragment2 instance, ErrorUseCase errorUseCase) {
    instance.errorUseCase = errorUseCase;
  }

  public static void injectFeatureDiscoveryUseCase(DialogsFragment2 instance, FeatureDiscoveryUseCase featureDiscoveryUseCase) {
    // To add a field to the fragment, add a provider field, a constructor and create parameter, a
    // line in injectMembers and a setter like this one.
    instance.featureDiscoveryUseCase = featureDiscoveryUseCase;
  }
}
