/*
 * Fills the RoomDb and SettingsUseCase fields of an ExitFragment from two providers. injectMembers
 * sets the database first and then the settings. The static setters can also set a single field on
 * their own.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.exit;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.data.db.RoomDb;
import ru.evrobex.lib.settings.SettingsUseCase;

public final class ExitFragment_MembersInjector implements MembersInjector<ExitFragment> {
  private final Provider<RoomDb> roomDbProvider;

  private final Provider<SettingsUseCase> settingsUseCaseProvider;

  public ExitFragment_MembersInjector(Provider<RoomDb> roomDbProvider,
      Provider<SettingsUseCase> settingsUseCaseProvider) {
    this.roomDbProvider = roomDbProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
  }

  public static MembersInjector<ExitFragment> create(Provider<RoomDb> roomDbProvider,
      Provider<SettingsUseCase> settingsUseCaseProvider) {
    return new ExitFragment_MembersInjector(roomDbProvider, settingsUseCaseProvider);
  }

  /**
   * Order matters on failure. If roomDbProvider.get() throws, settingsUseCase is never assigned
   * and the fragment is left half-injected.
   */
  @Override
  public void injectMembers(ExitFragment instance) {
    injectRoomDb(instance, roomDbProvider.get());
    injectSettingsUseCase(instance, settingsUseCaseProvider.get());
  }

  /**
   * Writes straight to the fragment's field, so that field has to be visible from this package; it
   * is set with no null check.
   */
  public static void injectRoomDb(ExitFragment instance, RoomDb roomDb) {
    instance.roomDb = roomDb;
  }

  public static void injectSettingsUseCase(ExitFragment instance, SettingsUseCase settingsUseCase) {
    instance.settingsUseCase = settingsUseCase;
  }
}
