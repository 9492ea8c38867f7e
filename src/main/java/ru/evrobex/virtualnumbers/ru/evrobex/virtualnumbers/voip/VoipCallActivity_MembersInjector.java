/*
 * Fills the error and VoIP use case fields of a VoipCallActivity from two javax.inject Providers.
 * Both are stored unresolved and asked only in injectMembers, whose results pass through static
 * setters that assign the fields directly.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.error.ErrorUseCase;
import ru.evrobex.lib.voip.VoipUseCase;

public final class VoipCallActivity_MembersInjector implements MembersInjector<VoipCallActivity> {
  private final Provider<ErrorUseCase> errorUseCaseProvider;

  private final Provider<VoipUseCase> voipUseCaseProvider;

  public VoipCallActivity_MembersInjector(Provider<ErrorUseCase> errorUseCaseProvider,
      Provider<VoipUseCase> voipUseCaseProvider) {
    this.errorUseCaseProvider = errorUseCaseProvider;
    this.voipUseCaseProvider = voipUseCaseProvider;
  }

  public static MembersInjector<VoipCallActivity> create(Provider<ErrorUseCase> errorUseCaseProvider,
      Provider<VoipUseCase> voipUseCaseProvider) {
    return new VoipCallActivity_MembersInjector(errorUseCaseProvider, voipUseCaseProvider);
  }

  @Override
  public void injectMembers(VoipCallActivity instance) {
    // errorUseCase is set first, so if the VoIP provider throws, the activity keeps the error use
    // case but not the VoIP one.
    injectErrorUseCase(instance, errorUseCaseProvider.get());
    injectVoipUseCase(instance, voipUseCaseProvider.get());
  }

  public static void injectErrorUseCase(VoipCallActivity instance, ErrorUseCase errorUseCase) {
    instance.errorUseCase = errorUseCase;
  }

  public static void injectVoipUseCase(VoipCallActivity instance, VoipUseCase voipUseCase) {
    instance.voipUseCase = voipUseCase;
  }
}
