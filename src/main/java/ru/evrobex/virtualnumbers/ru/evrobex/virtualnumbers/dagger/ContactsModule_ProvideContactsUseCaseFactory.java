/*
 * Supplies a ContactsUseCase from three dependencies: an IContactsProvider, the ISettingsProvider
 * and an IContactsRepository. get resolves each from its provider and passes them, in that order,
 * to ContactsModule.provideContactsUseCase, while the static variant takes them directly.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.contacts.ContactsUseCase;
import ru.evrobex.lib.contacts.IContactsProvider;
import ru.evrobex.lib.contacts.IContactsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactsModule_ProvideContactsUseCaseFactory implements Factory<ContactsUseCase> {
  private final ContactsModule module;

  // A Provider whose value is itself an IContactsProvider, hence the doubled word in the field
  // name.
  private final Provider<IContactsProvider> contactsProviderProvider;

  // This is the Provider of ISettingsProvider, so get on it returns the ISettingsProvider rather
  // than settings values.
  private final Provider<ISettingsProvider> settingsProvider;

  private final Provider<IContactsRepository> contactsRepositoryProvider;

  public ContactsModule_ProvideContactsUseCaseFactory(ContactsModule module, Provider<IContactsProvider> contactsProviderProvider, Provider<ISettingsProvider> settingsProvider, Provider<IContactsRepository> contactsRepositoryProvider) {
    this.module = module;
    this.contactsProviderProvider = contactsProviderProvider;
    this.settingsProvider = settingsProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
  }

  @Override
  public ContactsUseCase get() {
    // The three providers are queried left to right on each call; if one of them throws, the later
    // ones are not asked and no use case is built.
    return provideContactsUseCase(module, contactsProviderProvider.get(), settingsProvider.get(), contactsRepositoryProvider.get());
  }

  public static ContactsModule_ProvideContactsUseCaseFactory create(ContactsModule module, Provider<IContactsProvider> contactsProviderProvider, Provider<ISettingsProvider> settingsProvider, Provider<IContactsRepository> contactsRepositoryProvider) {
    return new ContactsModule_ProvideContactsUseCaseFactory(module, contactsProviderProvider, settingsProvider, contactsRepositoryProvider);
  }

  public static ContactsUseCase provideContactsUseCase(ContactsModule instance, IContactsProvider contactsProvider, ISettingsProvider settings, IContactsRepository contactsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideContactsUseCase(contactsProvider, settings, contactsRepository));
  }
}
