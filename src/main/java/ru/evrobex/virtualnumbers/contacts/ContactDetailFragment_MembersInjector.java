/*
 * Fills the contacts, player, error and income-spending use case fields of a
 * ContactDetailFragment. create wraps four providers into an injector, and injectMembers pulls one
 * value from each provider per call and hands it to a static setter that assigns the fragment
 * field. Because the setters are public and static, a single field can be set without building the
 * injector, which helps when only one dependency needs replacing.
 */
package ru.evrobex.virtualnumbers.contacts;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.contacts.ContactsUseCase;
import ru.evrobex.lib.error.ErrorUseCase;
import ru.evrobex.lib.finances.IncomeSpendingUseCase;
import ru.evrobex.lib.records.PlayerUseCase;

public final class ContactDetailFragment_MembersInjector implements MembersInjector<ContactDetailFragment> {
  private final Provider<ContactsUseCase> contactsUseCaseProvider;

  private final Provider<PlayerUseCase> playerUseCaseProvider;

  private final Provider<ErrorUseCase> errorUseCaseProvider;

  private final Provider<IncomeSpendingUseCase> incomeSpendingUseCaseProvider;

  /**
   * The constructor only stores the providers; no provider is asked for a value until
   * injectMembers runs.
   */
  public ContactDetailFragment_MembersInjector(Provider<ContactsUseCase> contactsUseCaseProvider,
      Provider<PlayerUseCase> playerUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider,
      Provider<IncomeSpendingUseCase> incomeSpendingUseCaseProvider) {
    this.contactsUseCaseProvider = contactsUseCaseProvider;
    this.playerUseCaseProvider = playerUseCaseProvider;
    this.errorUseCaseProvider = errorUseCaseProvider;
    this.incomeSpendingUseCaseProvider = incomeSpendingUseCaseProvider;
  }

  public static MembersInjector<ContactDetailFragment> create(Provider<ContactsUseCase> contactsUseCaseProvider,
      Provider<PlayerUseCase> playerUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider,
      Provider<IncomeSpendingUseCase> incomeSpendingUseCaseProvider) {
    return new ContactDetailFragment_MembersInjector(contactsUseCaseProvider, playerUseCaseProvider, errorUseCaseProvider, incomeSpendingUseCaseProvider);
  }

  @Override
  public void injectMembers(ContactDetailFragment instance) {
    // Each call asks each provider again, so injecting two fragments asks every provider twice;
    // whether they get the same instance depends on how the provider is bound.
    injectContactsUseCase(instance, contactsUseCaseProvider.get());
    injectPlayerUseCase(instance, playerUseCaseProvider.get());
    injectErrorUseCase(instance, errorUseCaseProvider.get());
    injectIncomeSpendingUseCase(instance, incomeSpendingUseCaseProvider.get());
  }

  public static void injectContactsUseCase(ContactDetailFragment instance, ContactsUseCase contactsUseCase) {
    instance.contactsUseCase = contactsUseCase;
  }

  public static void injectPlayerUseCase(ContactDetailFragment instance, PlayerUseCase playerUseCase) {
    instance.playerUseCase = playerUseCase;
  }

  public static void injectErrorUseCase(ContactDetailFragment instance, ErrorUseCase errorUseCase) {
    instance.errorUseCase = errorUseCase;
  }

  /**
   * incomeSpendingUseCase is the field the detail screen reads the account's operations through.
   */
  public static void injectIncomeSpendingUseCase(ContactDetailFragment instance, IncomeSpendingUseCase incomeSpendingUseCase) {
    instance.incomeSpendingUseCase = incomeSpendingUseCase;
  }
}
