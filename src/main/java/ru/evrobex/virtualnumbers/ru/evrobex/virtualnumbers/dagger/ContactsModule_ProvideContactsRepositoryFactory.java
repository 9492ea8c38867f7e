/*
 * Supplies an IContactsRepository built by ContactsModule from an IApi and an IDb, each taken from
 * its own provider when get is called.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.data.api.IApi;
import ru.evrobex.lib.contacts.IContactsRepository;
import ru.evrobex.lib.database.IDb;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactsModule_ProvideContactsRepositoryFactory implements Factory<IContactsRepository> {
  private final ContactsModule module;

  private final Provider<IApi> apiProvider;

  private final Provider<IDb> dbProvider;

  public ContactsModule_ProvideContactsRepositoryFactory(ContactsModule module, Provider<IApi> apiProvider, Provider<IDb> dbProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public IContactsRepository get() {
    // The API provider is asked before the database provider, following Java's left-to-right
    // argument evaluation, and both are asked again on every call.
    return provideContactsRepository(module, apiProvider.get(), dbProvider.get());
  }

  public static ContactsModule_ProvideContactsRepositoryFactory create(ContactsModule module, Provider<IApi> apiProvider, Provider<IDb> dbProvider) {
    return new ContactsModule_ProvideContactsRepositoryFactory(module, apiProvider, dbProvider);
  }

  // Static entry point for callers that already hold both dependencies; a null from the module
  // raises NullPointerException.
  public static IContactsRepository provideContactsRepository(ContactsModule instance, IApi api, IDb db) {
    return Preconditions.checkNotNullFromProvides(instance.provideContactsRepository(api, db));
  }
}
