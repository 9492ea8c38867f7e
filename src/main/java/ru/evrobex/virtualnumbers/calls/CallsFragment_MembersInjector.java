/*
 * Dagger field injection for CallsFragment, which has eight dependencies: settings, calls, VoIP,
 * player, contacts, services, feature discovery and errors. create and the constructor take the
 * Providers in one fixed order. injectMembers resolves each Provider once and passes the result to
 * the matching static injectX helper, and each helper assigns one field of the fragment.
 */
package ru.evrobex.virtualnumbers.calls;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evrobex.lib.calls.CallsUseCase;
import ru.evrobex.lib.contacts.ContactsUseCase;
import ru.evrobex.lib.error.ErrorUseCase;
import ru.evrobex.lib.featureDiscovery.FeatureDiscoveryUseCase;
import ru.evrobex.lib.records.PlayerUseCase;
import ru.evrobex.lib.service.ServicesUseCase;
import ru.evrobex.lib.settings.SettingsUseCase;
import ru.evrobex.lib.voip.VoipUseCase;

public final class CallsFragment_MembersInjector implements MembersInjector<CallsFragment> {
  /**
   * Named settingsProvider but holds a Provider of SettingsUseCase, which injectSettings writes to
   * the fragment's settings field.
   */
  private final Provider<SettingsUseCase> settingsProvider;

  private final Provider<CallsUseCase> callsUseCaseProvider;

  private final Provider<VoipUseCase> voipUseCaseProvider;

  private final Provider<PlayerUseCase> playerUseCaseProvider;

  private final Provider<ContactsUseCase> contactsUseCaseProvider;

  private final Provider<ServicesUseCase> servicesUseCaseProvider;

  private final Provider<FeatureDiscoveryUseCase> featureDiscoveryUseCaseProvider;

  private final Provider<ErrorUseCase> errorUseCaseProvider;

  /**
   * Every parameter has a distinct Provider type, so passing them in the wrong order fails to
   * compile instead of wiring the wrong dependency.
   */
  public CallsFragment_MembersInjector(Provider<SettingsUseCase> settingsProvider,
      Provider<CallsUseCase> callsUseCaseProvider, Provider<VoipUseCase> voipUseCaseProvider,
      Provider<PlayerUseCase> playerUseCaseProvider,
      Provider<ContactsUseCase> contactsUseCaseProvider,
      Provider<ServicesUseCase> servicesUseCaseProvider,
      Provider<FeatureDiscoveryUseCase> featureDiscoveryUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider) {
    this.settingsProvider = settingsProvider;
    this.callsUseCaseProvider = callsUseCaseProvider;
    this.voipUseCaseProvider = voipUseCaseProvider;
    this.playerUseCaseProvider = playerUseCaseProvider;
    this.contactsUseCaseProvider = contactsUseCaseProvider;
    this.servicesUseCaseProvider = servicesUseCaseProvider;
    this.featureDiscoveryUseCaseProvider = featureDiscoveryUseCaseProvider;
    this.errorUseCaseProvider = errorUseCaseProvider;
  }

  /**
   * Static factory that only calls the constructor with the same eight Providers in the same
   * order.
   */
  public static MembersInjector<CallsFragment> create(
      Provider<SettingsUseCase> settingsProvider, Provider<CallsUseCase> callsUseCaseProvider,
      Provider<VoipUseCase> voipUseCaseProvider, Provider<PlayerUseCase> playerUseCaseProvider,
      Provider<ContactsUseCase> contactsUseCaseProvider,
      Provider<ServicesUseCase> servicesUseCaseProvider,
      Provider<FeatureDiscoveryUseCase> featureDiscoveryUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider) {
    return new CallsFragment_MembersInjector(settingsProvider, callsUseCaseProvider, voipUseCaseProvider, playerUseCaseProvider, contactsUseCaseProvider, servicesUseCaseProvider, featureDiscoveryUseCaseProvider, errorUseCaseProvider);
  }

  @Override
  public void injectMembers(CallsFragment instance) {
    // Eight get calls run in a fixed order, settings first and errorUseCase last. An exception
    // from any get leaves the earlier fields assigned and the later ones untouched.
    injectSettings(instance, settingsProvider.get());
    injectCallsUseCase(instance, callsUseCaseProvider.get());
    injectVoipUseCase(instance, voipUseCaseProvider.get());
    injectPlayerUseCase(instance, playerUseCaseProvider.get());
    injectContactsUseCase(instance, contactsUseCaseProvider.get());
    injectServicesUseCase(instance, servicesUseCaseProvider.get());
    injectFeatureDiscoveryUseCase(instance, featureDiscoveryUseCaseProvider.get());
    injectErrorUseCase(instance, errorUseCaseProvider.get());
  }

  /**
   * The settings field here is typed SettingsUseCase, unlike CallOptionsSetupFragment, whose
   * settings field receives an ISettingsProvider.
   */
  public static void injectSettings(CallsFragment instance, SettingsUseCase settings) {
    instance.settings = settings;
  }

  public static void injectCallsUseCase(CallsFragment instance, CallsUseCase callsUseCase) {
    instance.callsUseCase = callsUseCase;
  }

  public static void injectVoipUseCase(CallsFragment instance, VoipUseCase voipUseCase) {
    instance.voipUseCase = voipUseCase;
  }

  public static void injectPlayerUseCase(CallsFragment instance, PlayerUseCase playerUseCase) {
    instance.playerUseCase = playerUseCase;
  }

  public static void injectContactsUseCase(CallsFragment instance,
      ContactsUseCase contactsUseCase) {
    instance.contactsUseCase = contactsUseCase;
  }

  public static void injectServicesUseCase(CallsFragment instance,
      ServicesUseCase servicesUseCase) {
    instance.servicesUseCase = servicesUseCase;
  }

  public static void injectFeatureDiscoveryUseCase(CallsFragment instance,
      FeatureDiscoveryUseCase featureDiscoveryUseCase) {
    instance.featureDiscoveryUseCase = featureDiscoveryUseCase;
  }

  public static void injectErrorUseCase(CallsFragment instance, ErrorUseCase errorUseCase) {
    // This is the last assignment in injectMembers, so by the time errorUseCase is set, every
    // other field of the fragment has already been filled.
    instance.errorUseCase = errorUseCase;
  }
}
