/*
 * Sets the four use case fields of a ContactActivityFragment from Dagger providers. A component
 * calls create once with the providers, then injectMembers on each fragment; that call asks every
 * provider for a value and passes it to the matching static inject method, which writes the
 * fragment's field directly. The static methods can also be called alone to set a single field,
 * for example with a test double.
 */
package ru.evrobex.virtualnumbers.contacts;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.calls.CallsUseCase;
import ru.evrobex.lib.records.PlayerUseCase;
import ru.evrobex.lib.service.ServicesUseCase;
import ru.evrobex.lib.sms.SmsUseCase;

public final class ContactActivityFragment_MembersInjector implements MembersInjector<ContactActivityFragment> {
  private final Provider<PlayerUseCase> playerUseCaseProvider;

  private final Provider<CallsUseCase> callsUseCaseProvider;

  private final Provider<SmsUseCase> smsUseCaseProvider;

  private final Provider<ServicesUseCase> servicesUseCaseProvider;

  /**
   * Only the providers are kept, not their values, so each fragment injected later gets whatever
   * its provider returns at that moment.
   */
  public ContactActivityFragment_MembersInjector(Provider<PlayerUseCase> playerUseCaseProvider,
      Provider<CallsUseCase> callsUseCaseProvider,
      Provider<SmsUseCase> smsUseCaseProvider,
      Provider<ServicesUseCase> servicesUseCaseProvider) {
    this.playerUseCaseProvider = playerUseCaseProvider;
    this.callsUseCaseProvider = callsUseCaseProvider;
    this.smsUseCaseProvider = smsUseCaseProvider;
    this.servicesUseCaseProvider = servicesUseCaseProvider;
  }

  public static MembersInjector<ContactActivityFragment> create(Provider<PlayerUseCase> playerUseCaseProvider,
      Provider<CallsUseCase> callsUseCaseProvider,
      Provider<SmsUseCase> smsUseCaseProvider,
      Provider<ServicesUseCase> servicesUseCaseProvider) {
    return new ContactActivityFragment_MembersInjector(playerUseCaseProvider, callsUseCaseProvider, smsUseCaseProvider, servicesUseCaseProvider);
  }

  @Override
  public void injectMembers(ContactActivityFragment instance) {
    // Fields are set in the order player, calls, sms, services; if a provider throws, the fields
    // after it stay unset.
    injectPlayerUseCase(instance, playerUseCaseProvider.get());
    injectCallsUseCase(instance, callsUseCaseProvider.get());
    injectSmsUseCase(instance, smsUseCaseProvider.get());
    injectServicesUseCase(instance, servicesUseCaseProvider.get());
  }

  /**
   * Assigns the field directly, so ContactActivityFragment must keep these fields visible to its
   * package, not private.
   */
  public static void injectPlayerUseCase(ContactActivityFragment instance, PlayerUseCase playerUseCase) {
    instance.playerUseCase = playerUseCase;
  }

  public static void injectCallsUseCase(ContactActivityFragment instance, CallsUseCase callsUseCase) {
    instance.callsUseCase = callsUseCase;
  }

  public static void injectSmsUseCase(ContactActivityFragment instance, SmsUseCase smsUseCase) {
    instance.smsUseCase = smsUseCase;
  }

  public static void injectServicesUseCase(ContactActivityFragment instance, ServicesUseCase servicesUseCase) {
    instance.servicesUseCase = servicesUseCase;
  }
}
