/*
 * Dagger field injection for BlockedNumbersFragment. injectMembers takes a contacts use case and
 * an error use case from their Providers and stores them in the fragment's fields, contacts first.
 * create wraps the two Providers in a new injector.
 */
package ru.evrobex.virtualnumbers.block;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evrobex.lib.contacts.ContactsUseCase;
import ru.evrobex.lib.error.ErrorUseCase;

public final class BlockedNumbersFragment_MembersInjector implements MembersInjector<BlockedNumbersFragment> {
  private final Provider<ContactsUseCase> contactsUseCaseProvider;

  private final Provider<ErrorUseCase> errorUseCaseProvider;

  public BlockedNumbersFragment_MembersInjector(Provider<ContactsUseCase> contactsUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider) {
    this.contactsUseCaseProvider = contactsUseCaseProvider;
    this.errorUseCaseProvider = errorUseCaseProvider;
  }

  public static MembersInjector<BlockedNumbersFragment> create(
      Provider<ContactsUseCase> contactsUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider) {
    return new BlockedNumbersFragment_MembersInjector(contactsUseCaseProvider, errorUseCaseProvider);
  }

  @Override
  public void injectMembers(BlockedNumbersFragment instance) {
    // Both Providers are queried on every injectMembers call. Injecting the same fragment twice
    // replaces both fields with whatever the Providers return the second time.
    injectContactsUseCase(instance, contactsUseCaseProvider.get());
    injectErrorUseCase(instance, errorUseCaseProvider.get());
  }

  public static void injectContactsUseCase(BlockedNumbersFragment instance,
      ContactsUseCase contactsUseCase) {
    instance.contactsUseCase = contactsUseCase;
  }

  public static void injectErrorUseCase(BlockedNumbersFragment instance,
      ErrorUseCase errorUseCase) {
    instance.errorUseCase = errorUseCase;
  }
}
