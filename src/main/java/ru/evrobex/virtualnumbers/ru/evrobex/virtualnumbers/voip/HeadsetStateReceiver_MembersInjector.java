/*
 * Fills the single voipUseCase field of a HeadsetStateReceiver. The constructor or create keeps
 * the provider, which is asked once for each injectMembers call. The result is stored through a
 * static setter that also works without a provider.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.voip.VoipUseCase;

public final class HeadsetStateReceiver_MembersInjector implements MembersInjector<HeadsetStateReceiver> {
  private final Provider<VoipUseCase> voipUseCaseProvider;

  public HeadsetStateReceiver_MembersInjector(Provider<VoipUseCase> voipUseCaseProvider) {
    this.voipUseCaseProvider = voipUseCaseProvider;
  }

  public static MembersInjector<HeadsetStateReceiver> create(Provider<VoipUseCase> voipUseCaseProvider) {
    return new HeadsetStateReceiver_MembersInjector(voipUseCaseProvider);
  }

  @Override
  public void injectMembers(HeadsetStateReceiver instance) {
    injectVoipUseCase(instance, voipUseCaseProvider.get());
  }

  public static void injectVoipUseCase(HeadsetStateReceiver instance, VoipUseCase voipUseCase) {
    instance.voipUseCase = voipUseCase;
  }
}
