/*
 * Sets the single ContactsUseCase field of an AddContactFragment. injectMembers asks the provider
 * given to create for a value and passes it to the static setter, which assigns the field
 * directly.
 */
package ru.evrobex.virtualnumbers.contacts.add;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.contacts.ContactsUseCase;

public final class AddContactFragment_MembersInjector implements MembersInjector<AddContactFragment> {
  private final Provider<ContactsUseCase> contactsUseCaseProvider;

  public AddContactFragment_MembersInjector(Provider<ContactsUseCase> contactsUseCaseProvider) {
    this.contactsUseCaseProvider = contactsUseCaseProvider;
  }

  public static MembersInjector<AddContactFragment> create(Provider<ContactsUseCase> contactsUseCaseProvider) {
    return new AddContactFragment_MembersInjector(contactsUseCaseProvider);
  }

  @Override
  public void injectMembers(AddContactFragment instance) {
    injectContactsUseCase(instance, contactsUseCaseProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private in AddContactFragment.
   */
  public static void injectContactsUseCase(AddContactFragment instance, ContactsUseCase contactsUseCase) {
    instance.contactsUseCase = contactsUseCase;
  }
}
