/*
 * Fills the voipUseCase field of a VoipNotificationsReceiver from one provider, asked anew on each
 * injectMembers call. The static setter assigns the field directly and can be used alone.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.voip.VoipUseCase;

public final class VoipNotificationsReceiver_MembersInjector implements MembersInjector<VoipNotificationsReceiver> {
  private final Provider<VoipUseCase> voipUseCaseProvider;

  public VoipNotificationsReceiver_MembersInjector(Provider<VoipUseCase> voipUseCaseProvider) {
    this.voipUseCaseProvider = voipUseCaseProvider;
  }

  public static MembersInjector<VoipNotificationsReceiver> create(Provider<VoipUseCase> voipUseCaseProvider) {
    return new VoipNotificationsReceiver_MembersInjector(voipUseCaseProvider);
  }

  @Override
  public void injectMembers(VoipNotificationsReceiver instance) {
    // The field is only as current as the last call, and calling again replaces it with a fresh
    // get result.
    injectVoipUseCase(instance, voipUseCaseProvider.get());
  }

  public static void injectVoipUseCase(VoipNotificationsReceiver instance, VoipUseCase voipUseCase) {
    instance.voipUseCase = voipUseCase;
  }
}
