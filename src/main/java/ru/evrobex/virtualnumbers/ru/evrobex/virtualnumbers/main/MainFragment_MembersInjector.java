/*
 * Injects MainFragment with ten dependencies. These are balance, numbers, the Room database,
 * settings, feature discovery, errors, MNP, income and spending history, login and VoIP. Providers
 * are stored at construction and are not called until injectMembers. That method then asks each
 * provider once, in declaration order, and assigns the result to the matching fragment field. Each
 * static setter writes a single field and can be called without an injector instance.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.data.db.RoomDb;
import ru.evrobex.lib.balance.BalanceUseCase;
import ru.evrobex.lib.error.ErrorUseCase;
import ru.evrobex.lib.featureDiscovery.FeatureDiscoveryUseCase;
import ru.evrobex.lib.finances.IncomeSpendingUseCase;
import ru.evrobex.lib.login.LoginUseCase;
import ru.evrobex.lib.mnp.MnpUseCase;
import ru.evrobex.lib.numbers.NumbersUseCase;
import ru.evrobex.lib.settings.SettingsUseCase;
import ru.evrobex.lib.voip.VoipUseCase;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<BalanceUseCase> balanceUseCaseProvider;

  private final Provider<NumbersUseCase> numbersUseCaseProvider;

  private final Provider<RoomDb> roomDbProvider;

  private final Provider<SettingsUseCase> settingsUseCaseProvider;

  private final Provider<FeatureDiscoveryUseCase> featureDiscoveryUseCaseProvider;

  private final Provider<ErrorUseCase> errorUseCaseProvider;

  private final Provider<MnpUseCase> mnpUseCaseProvider;

  private final Provider<IncomeSpendingUseCase> incomeSpendingUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<VoipUseCase> voipUseCaseProvider;

  /**
   * Keeps the providers only; building the injector creates none of the use cases. The parameter
   * order matches create and injectMembers, and all ten types are distinct.
   */
  public MainFragment_MembersInjector(Provider<BalanceUseCase> balanceUseCaseProvider,
      Provider<NumbersUseCase> numbersUseCaseProvider,
      Provider<RoomDb> roomDbProvider,
      Provider<SettingsUseCase> settingsUseCaseProvider,
      Provider<FeatureDiscoveryUseCase> featureDiscoveryUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider,
      Provider<MnpUseCase> mnpUseCaseProvider,
      Provider<IncomeSpendingUseCase> incomeSpendingUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<VoipUseCase> voipUseCaseProvider) {
    this.balanceUseCaseProvider = balanceUseCaseProvider;
    this.numbersUseCaseProvider = numbersUseCaseProvider;
    this.roomDbProvider = roomDbProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
    this.featureDiscoveryUseCaseProvider = featureDiscoveryUseCaseProvider;
    this.errorUseCaseProvider = errorUseCaseProvider;
    this.mnpUseCaseProvider = mnpUseCaseProvider;
    this.incomeSpendingUseCaseProvider = incomeSpendingUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.voipUseCaseProvider = voipUseCaseProvider;
  }

  /**
   * Equivalent to the constructor; it returns the injector as MembersInjector<MainFragment>.
   */
  public static MembersInjector<MainFragment> create(Provider<BalanceUseCase> balanceUseCaseProvider,
      Provider<NumbersUseCase> numbersUseCaseProvider,
      Provider<RoomDb> roomDbProvider,
      Provider<SettingsUseCase> settingsUseCaseProvider,
      Provider<FeatureDiscoveryUseCase> featureDiscoveryUseCaseProvider,
      Provider<ErrorUseCase> errorUseCaseProvider,
      Provider<MnpUseCase> mnpUseCaseProvider,
      Provider<IncomeSpendingUseCase> incomeSpendingUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<VoipUseCase> voipUseCaseProvider) {
    return new MainFragment_MembersInjector(balanceUseCaseProvider, numbersUseCaseProvider, roomDbProvider, settingsUseCaseProvider, featureDiscoveryUseCaseProvider, errorUseCaseProvider, mnpUseCaseProvider, incomeSpendingUseCaseProvider, loginUseCaseProvider, voipUseCaseProvider);
  }

  /**
   * Runs the provider calls on every injection. A fragment injected again, for example after being
   * recreated, receives whatever each provider hands out, so sharing follows the bindings' scopes.
   */
  @Override
  public void injectMembers(MainFragment instance) {
    // Assignments happen in this order, so a provider that throws stops injection partway. For
    // example, an exception from mnpUseCaseProvider leaves incomeSpendingUseCase, loginUseCase and
    // voipUseCase unset, while the first six fields are already filled.
    injectBalanceUseCase(instance, balanceUseCaseProvider.get());
    injectNumbersUseCase(instance, numbersUseCaseProvider.get());
    injectRoomDb(instance, roomDbProvider.get());
    injectSettingsUseCase(instance, settingsUseCaseProvider.get());
    injectFeatureDiscoveryUseCase(instance, featureDiscoveryUseCaseProvider.get());
    injectErrorUseCase(instance, errorUseCaseProvider.get());
    injectMnpUseCase(instance, mnpUseCaseProvider.get());
    // The income and spending use case is injected here. Its data feeds the finances history
    // screen.
    injectIncomeSpendingUseCase(instance, incomeSpendingUseCaseProvider.get());
    injectLoginUseCase(instance, loginUseCaseProvider.get());
    // Written last, so voipUseCase is set only when all nine earlier providers succeeded.
    injectVoipUseCase(instance, voipUseCaseProvider.get());
  }

  /**
   * Direct field write with no null check. The fragment's fields must be visible from this package
   * for these setters to compile.
   */
  public static void injectBalanceUseCase(MainFragment instance, BalanceUseCase balanceUseCase) {
    instance.balanceUseCase = balanceUseCase;
  }

  public static void injectNumbersUseCase(MainFragment instance, NumbersUseCase numbersUseCase) {
    instance.numbersUseCase = numbersUseCase;
  }

  /**
   * The fragment holds the RoomDb itself, besides any use cases that may reach the database on
   * their own.
   */
  public static void injectRoomDb(MainFragment instance, RoomDb roomDb) {
    instance.roomDb = roomDb;
  }

  public static void injectSettingsUseCase(MainFragment instance, SettingsUseCase settingsUseCase) {
    instance.settingsUseCase = settingsUseCase;
  }

  public static void injectFeatureDiscoveryUseCase(MainFragment instance, FeatureDiscoveryUseCase featureDiscoveryUseCase) {
    instance.featureDiscoveryUseCase = featureDiscoveryUseCase;
  }

  public static void injectErrorUseCase(MainFragment instance, ErrorUseCase errorUseCase) {
    instance.errorUseCase = errorUseCase;
  }

  public static void injectMnpUseCase(MainFragment instance, MnpUseCase mnpUseCase) {
    instance.mnpUseCase = mnpUseCase;
  }

  public static void injectIncomeSpendingUseCase(MainFragment instance, IncomeSpendingUseCase incomeSpendingUseCase) {
    instance.incomeSpendingUseCase = incomeSpendingUseCase;
  }

  public static void injectLoginUseCase(MainFragment instance, LoginUseCase loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }

  public static void injectVoipUseCase(MainFragment instance, VoipUseCase voipUseCase) {
    instance.voipUseCase = voipUseCase;
  }
}
