/*
 * Sets the single ContactsUseCase field of a SelectContactFragment. create keeps the provider, and
 * each injectMembers call asks it for one value and hands it to the static setter that assigns the
 * fragment's field.
 */
package ru.evrobex.virtualnumbers.contacts.select;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.contacts.ContactsUseCase;

public final class SelectContactFragment_MembersInjector implements MembersInjector<SelectContactFragment> {
  private final Provider<ContactsUseCase> contactsUseCaseProvider;

  public SelectContactFragment_MembersInjector(Provider<ContactsUseCase> contactsUseCaseProvider) {
    this.contactsUseCaseProvider = contactsUseCaseProvider;
  }

  public static MembersInjector<SelectContactFragment> create(Provider<ContactsUseCase> contactsUseCaseProvider) {
    return new SelectContactFragment_MembersInjector(contactsUseCaseProvider);
  }

  @Override
  public void injectMembers(SelectContactFragment instance) {
    // Each call asks the provider again; the provider decides whether that gives a new or a shared
    // instance.
    injectContactsUseCase(instance, contactsUseCaseProvider.get());
  }

  public static void injectContactsUseCase(SelectContactFragment instance, ContactsUseCase contactsUseCase) {
    instance.contactsUseCase = contactsUseCase;
  }
}
