/*
 * Assembles the VoipUseCase from eight dependencies: settings, the PortSip service, the engine,
 * the ring, numbers, contacts, notifications and metrics. The factory stores only providers. get()
 * queries each one in argument order and passes the results to VoipModule.provideVoipUseCase, then
 * rejects a null result. No instance is kept here, so repeated get() calls build the use case
 * again unless the binding is scoped elsewhere.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.contacts.ContactsUseCase;
import ru.evrobex.lib.metrica.MetricaUseCase;
import ru.evrobex.lib.notifications.NotificationUseCase;
import ru.evrobex.lib.numbers.NumbersUseCase;
import ru.evrobex.lib.voip.IPortSipService;
import ru.evrobex.lib.voip.IRing;
import ru.evrobex.lib.voip.VoipUseCase;
import ru.evrobex.virtualnumbers.voip.Engine;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VoipModule_ProvideVoipUseCaseFactory implements Factory<VoipUseCase> {
  private final VoipModule module;

  private final Provider<ISettingsProvider> settingsProvider;

  // The PortSip service is requested separately from engineProvider. Whether both end up holding
  // the same Engine depends on the scoping of those providers, not on this factory.
  private final Provider<IPortSipService> portSipServiceProvider;

  private final Provider<Engine> engineProvider;

  private final Provider<IRing> ringProvider;

  private final Provider<NumbersUseCase> numbersUseCaseProvider;

  private final Provider<ContactsUseCase> contactsUseCaseProvider;

  private final Provider<NotificationUseCase> notificationUseCaseProvider;

  private final Provider<MetricaUseCase> metricaUseCaseProvider;

  // Only stores the providers. None of them is queried until get(), so building the factory
  // creates no dependency and no use case.
  public VoipModule_ProvideVoipUseCaseFactory(VoipModule module, Provider<ISettingsProvider> settingsProvider, Provider<IPortSipService> portSipServiceProvider, Provider<Engine> engineProvider, Provider<IRing> ringProvider, Provider<NumbersUseCase> numbersUseCaseProvider, Provider<ContactsUseCase> contactsUseCaseProvider, Provider<NotificationUseCase> notificationUseCaseProvider, Provider<MetricaUseCase> metricaUseCaseProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.portSipServiceProvider = portSipServiceProvider;
    this.engineProvider = engineProvider;
    this.ringProvider = ringProvider;
    this.numbersUseCaseProvider = numbersUseCaseProvider;
    this.contactsUseCaseProvider = contactsUseCaseProvider;
    this.notificationUseCaseProvider = notificationUseCaseProvider;
    this.metricaUseCaseProvider = metricaUseCaseProvider;
  }

  @Override
  public VoipUseCase get() {
    // The providers are asked in order, from settings to metrics. If one throws, the ones after it
    // are not asked and provideVoipUseCase is not called. A failing settings provider therefore
    // stops the whole build before any VoIP object is requested.
    return provideVoipUseCase(module, settingsProvider.get(), portSipServiceProvider.get(), engineProvider.get(), ringProvider.get(), numbersUseCaseProvider.get(), contactsUseCaseProvider.get(), notificationUseCaseProvider.get(), metricaUseCaseProvider.get());
  }

  // Static entry point that has the same effect as the constructor and keeps the argument order.
  // Passing providers in a different order only compiles where the types happen to match, and it
  // would wire the wrong dependency.
  public static VoipModule_ProvideVoipUseCaseFactory create(VoipModule module, Provider<ISettingsProvider> settingsProvider, Provider<IPortSipService> portSipServiceProvider, Provider<Engine> engineProvider, Provider<IRing> ringProvider, Provider<NumbersUseCase> numbersUseCaseProvider, Provider<ContactsUseCase> contactsUseCaseProvider, Provider<NotificationUseCase> notificationUseCaseProvider, Provider<MetricaUseCase> metricaUseCaseProvider) {
    return new VoipModule_ProvideVoipUseCaseFactory(module, settingsProvider, portSipServiceProvider, engineProvider, ringProvider, numbersUseCaseProvider, contactsUseCaseProvider, notificationUseCaseProvider, metricaUseCaseProvider);
  }

  // Lets a caller that already holds the eight dependencies build the use case directly. A null
  // from the module method throws NullPointerException.
  public static VoipUseCase provideVoipUseCase(VoipModule instance, ISettingsProvider settings, IPortSipService portSipService, Engine engine, IRing ring, NumbersUseCase numbersUseCase, ContactsUseCase contactsUseCase, NotificationUseCase notificationUseCase, MetricaUseCase metricaUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideVoipUseCase(settings, portSipService, engine, ring, numbersUseCase, contactsUseCase, notificationUseCase, metricaUseCase));
  }
}
