/*
 * Sets the contacts, error and settings use case fields of a ContactsFragment. create stores three
 * providers in a new injector, and injectMembers asks each for a value and passes it to a static
 * setter that assigns the matching field. The setters need no injector instance, so one field can
 * be set on its own.
 */
package ru.evrobex.virtualnumbers.contacts;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.contacts.ContactsUseCase;
import ru.evrobex.lib.error.ErrorUseCase;
import ru.evrobex.lib.settings.SettingsUseCase;

public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
  private final Provider<ContactsUseCase> contactsUseCaseProvider;

  private final Provider<ErrorUseCase> errorUseCaseProvider;

  private final Provider<SettingsUseCase> settingsUseCaseProvider;

  /**
   * Holds providers rather than values, so creating the injector asks none of them for anything.
   */
  public ContactsFragment_MembersInjector(Provider<ContactsUseCase> contactsUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider,
      Provider<SettingsUseCase> settingsUseCaseProvider) {
    this.contactsUseCaseProvider = contactsUseCaseProvider;
    this.errorUseCaseProvider = errorUseCaseProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
  }

  public static MembersInjector<ContactsFragment> create(Provider<ContactsUseCase> contactsUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider,
      Provider<SettingsUseCase> settingsUseCaseProvider) {
    return new ContactsFragment_MembersInjector(contactsUseCaseProvider, errorUseCaseProvider, settingsUseCaseProvider);
  }

  @Override
  public void injectMembers(ContactsFragment instance) {
    // One value per provider per call, assigned in the order contacts, error, settings.
    injectContactsUseCase(instance, contactsUseCaseProvider.get());
    injectErrorUseCase(instance, errorUseCaseProvider.get());
    injectSettingsUseCase(instance, settingsUseCaseProvider.get());
  }

  public static void injectContactsUseCase(ContactsFragment instance, ContactsUseCase contactsUseCase) {
    instance.contactsUseCase = contactsUseCase;
  }

  public static void injectErrorUseCase(ContactsFragment instance, ErrorUseCase errorUseCase) {
    instance.errorUseCase = errorUseCase;
  }

  public static void injectSettingsUseCase(ContactsFragment instance, SettingsUseCase settingsUseCase) {
    instance.settingsUseCase = settingsUseCase;
  }
}
