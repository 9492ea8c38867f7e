/*
 * Gives a MediaPlayerNotificationReceiver its PlayerUseCase. The value is taken from a provider on
 * each injectMembers call and written into the receiver's field.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.services;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.lib.records.PlayerUseCase;

public final class MediaPlayerNotificationReceiver_MembersInjector implements MembersInjector<MediaPlayerNotificationReceiver> {
  private final Provider<PlayerUseCase> playerUseCaseProvider;

  public MediaPlayerNotificationReceiver_MembersInjector(Provider<PlayerUseCase> playerUseCaseProvider) {
    this.playerUseCaseProvider = playerUseCaseProvider;
  }

  public static MembersInjector<MediaPlayerNotificationReceiver> create(Provider<PlayerUseCase> playerUseCaseProvider) {
    return new MediaPlayerNotificationReceiver_MembersInjector(playerUseCaseProvider);
  }

  @Override
  public void injectMembers(MediaPlayerNotificationReceiver instance) {
    // The provider is asked on every injection, so each receiver instance gets the provider's
    // current result.
    injectPlayerUseCase(instance, playerUseCaseProvider.get());
  }

  /**
   * Assigns the field directly, without a null check or an injector instance.
   */
  public static void injectPlayerUseCase(MediaPlayerNotificationReceiver instance, PlayerUseCase playerUseCase) {
    instance.playerUseCase = playerUseCase;
  }
}
