/*
 * Supplies an SmsUseCase from four dependencies: the ISmsRepository, the ISettingsProvider, a
 * NotificationUseCase and a ContactsUseCase. get resolves all four from their providers in that
 * order and passes them to SmsModule.provideSmsUseCase. The contacts input is the type
 * ContactsModule_ProvideContactsUseCaseFactory yields.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.contacts.ContactsUseCase;
import ru.evrobex.lib.notifications.NotificationUseCase;
import ru.evrobex.lib.sms.ISmsRepository;
import ru.evrobex.lib.sms.SmsUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmsModule_ProvideSmsUseCaseFactory implements Factory<SmsUseCase> {
  private final SmsModule module;

  private final Provider<ISmsRepository> smsRepositoryProvider;

  // Provider of the ISettingsProvider, not the settings values themselves.
  private final Provider<ISettingsProvider> settingsProvider;

  // Despite its name this supplies a NotificationUseCase.
  private final Provider<NotificationUseCase> notificationsManagerProvider;

  private final Provider<ContactsUseCase> contactsUseCaseProvider;

  public SmsModule_ProvideSmsUseCaseFactory(SmsModule module, Provider<ISmsRepository> smsRepositoryProvider, Provider<ISettingsProvider> settingsProvider, Provider<NotificationUseCase> notificationsManagerProvider, Provider<ContactsUseCase> contactsUseCaseProvider) {
    this.module = module;
    this.smsRepositoryProvider = smsRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.contactsUseCaseProvider = contactsUseCaseProvider;
  }

  @Override
  public SmsUseCase get() {
    // All four providers are queried on every call, so building one SmsUseCase costs four lookups,
    // each of which may build its own dependencies; an exception from any provider stops the rest.
    return provideSmsUseCase(module, smsRepositoryProvider.get(), settingsProvider.get(), notificationsManagerProvider.get(), contactsUseCaseProvider.get());
  }

  public static SmsModule_ProvideSmsUseCaseFactory create(SmsModule module, Provider<ISmsRepository> smsRepositoryProvider, Provider<ISettingsProvider> settingsProvider, Provider<NotificationUseCase> notificationsManagerProvider, Provider<ContactsUseCase> contactsUseCaseProvider) {
    return new SmsModule_ProvideSmsUseCaseFactory(module, smsRepositoryProvider, settingsProvider, notificationsManagerProvider, contactsUseCaseProvider);
  }

  // Parameters follow the module method: repository, settings, notifications, contacts. A null
  // result raises NullPointerException.
  public static SmsUseCase provideSmsUseCase(SmsModule instance, ISmsRepository smsRepository, ISettingsProvider settings, NotificationUseCase notificationsManager, ContactsUseCase contactsUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideSmsUseCase(smsRepository, settings, notificationsManager, contactsUseCase));
  }
}
