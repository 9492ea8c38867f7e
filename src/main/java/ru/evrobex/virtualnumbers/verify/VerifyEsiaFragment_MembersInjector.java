/*
 * Fills four fields of a VerifyEsiaFragment: the login and settings use cases plus two database
 * handles, one typed as the IDb interface and one as RoomDb. The providers are kept unresolved
 * until injectMembers asks each once per call and writes the result through a static setter.
 */
package ru.evrobex.virtualnumbers.verify;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.data.db.RoomDb;
import ru.evrobex.lib.database.IDb;
import ru.evrobex.lib.login.LoginUseCase;
import ru.evrobex.lib.settings.SettingsUseCase;

public final class VerifyEsiaFragment_MembersInjector implements MembersInjector<VerifyEsiaFragment> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<IDb> dbProvider;

  private final Provider<RoomDb> roomDbProvider;

  private final Provider<SettingsUseCase> settingsUseCaseProvider;

  public VerifyEsiaFragment_MembersInjector(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<IDb> dbProvider,
      Provider<RoomDb> roomDbProvider,
      Provider<SettingsUseCase> settingsUseCaseProvider) {
    // No provider is asked here, so resolution waits for injectMembers.
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.dbProvider = dbProvider;
    this.roomDbProvider = roomDbProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
  }

  public static MembersInjector<VerifyEsiaFragment> create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<IDb> dbProvider,
      Provider<RoomDb> roomDbProvider,
      Provider<SettingsUseCase> settingsUseCaseProvider) {
    return new VerifyEsiaFragment_MembersInjector(loginUseCaseProvider, dbProvider, roomDbProvider, settingsUseCaseProvider);
  }

  @Override
  public void injectMembers(VerifyEsiaFragment instance) {
    // Each field is written before the next provider is asked, so a failure leaves earlier fields
    // set.
    injectLoginUseCase(instance, loginUseCaseProvider.get());
    // db and roomDb come from separate providers, and nothing here checks whether they hand back
    // the same object.
    injectDb(instance, dbProvider.get());
    injectRoomDb(instance, roomDbProvider.get());
    injectSettingsUseCase(instance, settingsUseCaseProvider.get());
  }

  public static void injectLoginUseCase(VerifyEsiaFragment instance, LoginUseCase loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }

  public static void injectDb(VerifyEsiaFragment instance, IDb db) {
    instance.db = db;
  }

  public static void injectRoomDb(VerifyEsiaFragment instance, RoomDb roomDb) {
    instance.roomDb = roomDb;
  }

  public static void injectSettingsUseCase(VerifyEsiaFragment instance, SettingsUseCase settingsUseCase) {
    // The value is assigned with no check, and a later call replaces it.
    instance.settingsUseCase = settingsUseCase;
  }
}
