/*
 * Supplies an IContactsProvider by handing the Context from its provider to
 * ContactsModule.provideContactsProvider.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.lib.contacts.IContactsProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactsModule_ProvideContactsProviderFactory implements Factory<IContactsProvider> {
  private final ContactsModule module;

  private final Provider<Context> contextProvider;

  public ContactsModule_ProvideContactsProviderFactory(ContactsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IContactsProvider get() {
    // Resolves the Context on each call and passes it straight through; the module alone decides
    // whether a new IContactsProvider is built.
    return provideContactsProvider(module, contextProvider.get());
  }

  public static ContactsModule_ProvideContactsProviderFactory create(ContactsModule module, Provider<Context> contextProvider) {
    return new ContactsModule_ProvideContactsProviderFactory(module, contextProvider);
  }

  public static IContactsProvider provideContactsProvider(ContactsModule instance, Context context) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideContactsProvider(context));
  }
}
