/*
 * Sets the VoIP, contacts and error use case fields of a ContactInfoFragment. create bundles three
 * providers, and injectMembers takes one value from each and passes it to the static setter for
 * that field. The setters assign the fields directly, so those fields must not be private.
 */
package ru.evrobex.virtualnumbers.contacts;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.contacts.ContactsUseCase;
import ru.evrobex.lib.error.ErrorUseCase;
import ru.evrobex.lib.voip.VoipUseCase;

public final class ContactInfoFragment_MembersInjector implements MembersInjector<ContactInfoFragment> {
  private final Provider<VoipUseCase> voipUseCaseProvider;

  private final Provider<ContactsUseCase> contactsUseCaseProvider;

  private final Provider<ErrorUseCase> errorUseCaseProvider;

  public ContactInfoFragment_MembersInjector(Provider<VoipUseCase> voipUseCaseProvider,
      Provider<ContactsUseCase> contactsUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider) {
    this.voipUseCaseProvider = voipUseCaseProvider;
    this.contactsUseCaseProvider = contactsUseCaseProvider;
    this.errorUseCaseProvider = errorUseCaseProvider;
  }

  public static MembersInjector<ContactInfoFragment> create(Provider<VoipUseCase> voipUseCaseProvider,
      Provider<ContactsUseCase> contactsUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider) {
    return new ContactInfoFragment_MembersInjector(voipUseCaseProvider, contactsUseCaseProvider, errorUseCaseProvider);
  }

  /**
   * Order is voip, contacts, error; a provider that throws leaves the later fields unassigned.
   */
  @Override
  public void injectMembers(ContactInfoFragment instance) {
    injectVoipUseCase(instance, voipUseCaseProvider.get());
    injectContactsUseCase(instance, contactsUseCaseProvider.get());
    injectErrorUseCase(instance, errorUseCaseProvider.get());
  }

  /**
   * Usable alone to put a single VoipUseCase into a fragment without the other two providers.
   */
  public static void injectVoipUseCase(ContactInfoFragment instance, VoipUseCase voipUseCase) {
    instance.voipUseCase = voipUseCase;
  }

  public static void injectContactsUseCase(ContactInfoFragment instance, ContactsUseCase contactsUseCase) {
    instance.contactsUseCase = contactsUseCase;
  }

  public static void injectErrorUseCase(ContactInfoFragment instance, ErrorUseCase errorUseCase) {
    instance.errorUseCase = errorUseCase;
  }
}
