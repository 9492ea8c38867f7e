/*
 * Fills the contacts and SMS use case fields of a SettingsFragment from two javax.inject
 * Providers. injectMembers asks each provider once per call, in that order, and writes the result
 * through a static setter.
 */
package ru.evrobex.virtualnumbers.settings;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.contacts.ContactsUseCase;
import ru.evrobex.lib.sms.SmsUseCase;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<ContactsUseCase> contactsUseCaseProvider;

  private final Provider<SmsUseCase> smsUseCaseProvider;

  /**
   * Providers are only stored here, and none is called until a fragment is filled.
   */
  public SettingsFragment_MembersInjector(Provider<ContactsUseCase> contactsUseCaseProvider,
      Provider<SmsUseCase> smsUseCaseProvider) {
    this.contactsUseCaseProvider = contactsUseCaseProvider;
    this.smsUseCaseProvider = smsUseCaseProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<ContactsUseCase> contactsUseCaseProvider,
      Provider<SmsUseCase> smsUseCaseProvider) {
    return new SettingsFragment_MembersInjector(contactsUseCaseProvider, smsUseCaseProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectContactsUseCase(instance, contactsUseCaseProvider.get());
    injectSmsUseCase(instance, smsUseCaseProvider.get());
  }

  public static void injectContactsUseCase(SettingsFragment instance, ContactsUseCase contactsUseCase) {
    instance.contactsUseCase = contactsUseCase;
  }

  public static void injectSmsUseCase(SettingsFragment instance, SmsUseCase smsUseCase) {
    // The value is assigned with no check, so a null argument ends up in the field.
    instance.smsUseCase = smsUseCase;
  }
}
