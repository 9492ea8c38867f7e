/*
 * Injects MainActivity with fourteen dependencies. These cover number purchase and lookup, login,
 * messages and SMS, errors, feedback, balance, notifications, two database handles, settings, VoIP
 * and instructions. Each dependency comes from its own provider, stored at construction.
 * injectMembers asks every provider once, in declaration order, and writes each result into the
 * matching activity field. The static setters write one field each and can be used without an
 * injector.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evrobex.data.api.sms.messages.MessagesRepository;
import ru.evrobex.data.db.RoomDb;
import ru.evrobex.lib.balance.BalanceUseCase;
import ru.evrobex.lib.database.IDb;
import ru.evrobex.lib.error.ErrorUseCase;
import ru.evrobex.lib.feedback.FeedbackUseCase;
import ru.evrobex.lib.instructions.InstructionsUseCase;
import ru.evrobex.lib.login.LoginUseCase;
import ru.evrobex.lib.notifications.NotificationUseCase;
import ru.evrobex.lib.numbers.BuyNumberUseCase;
import ru.evrobex.lib.numbers.NumbersUseCase;
import ru.evrobex.lib.settings.SettingsUseCase;
import ru.evrobex.lib.sms.SmsUseCase;
import ru.evrobex.lib.voip.VoipUseCase;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Feeds the activity field spelled numberUseCase, although the type is NumbersUseCase. The
   * setter keeps that spelling, so renaming the field means changing injectNumberUseCase too.
   */
  private final Provider<NumbersUseCase> numberUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<BuyNumberUseCase> buyNumberUseCaseProvider;

  private final Provider<MessagesRepository> messagesRepositoryProvider;

  private final Provider<ErrorUseCase> errorUseCaseProvider;

  private final Provider<FeedbackUseCase> feedbackUseCaseProvider;

  private final Provider<SmsUseCase> smsUseCaseProvider;

  private final Provider<BalanceUseCase> balanceUseCaseProvider;

  private final Provider<NotificationUseCase> notificationUseCaseProvider;

  /**
   * RoomDb and IDb are provided separately. The activity receives two handles, and whether they
   * are the same object is decided by the bindings behind these providers.
   */
  private final Provider<RoomDb> roomDbProvider;

  private final Provider<IDb> dbProvider;

  private final Provider<SettingsUseCase> settingsUseCaseProvider;

  private final Provider<VoipUseCase> voipUseCaseProvider;

  private final Provider<InstructionsUseCase> instructionsUseCaseProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until injectMembers
   * runs. The parameter order has to match create and the field assignments below. Swapping two
   * providers of the same type would go unnoticed by the compiler, but none of the types here
   * repeat.
   */
  public MainActivity_MembersInjector(Provider<NumbersUseCase> numberUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BuyNumberUseCase> buyNumberUseCaseProvider,
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<ErrorUseCase> errorUseCaseProvider,
      Provider<FeedbackUseCase> feedbackUseCaseProvider,
      Provider<SmsUseCase> smsUseCaseProvider,
      Provider<BalanceUseCase> balanceUseCaseProvider,
      Provider<NotificationUseCase> notificationUseCaseProvider,
      Provider<RoomDb> roomDbProvider,
      Provider<IDb> dbProvider,
      Provider<SettingsUseCase> settingsUseCaseProvider,
      Provider<VoipUseCase> voipUseCaseProvider,
      Provider<InstructionsUseCase> instructionsUseCaseProvider) {
    this.numberUseCaseProvider = numberUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.buyNumberUseCaseProvider = buyNumberUseCaseProvider;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.errorUseCaseProvider = errorUseCaseProvider;
    this.feedbackUseCaseProvider = feedbackUseCaseProvider;
    this.smsUseCaseProvider = smsUseCaseProvider;
    this.balanceUseCaseProvider = balanceUseCaseProvider;
    this.notificationUseCaseProvider = notificationUseCaseProvider;
    this.roomDbProvider = roomDbProvider;
    this.dbProvider = dbProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
    this.voipUseCaseProvider = voipUseCaseProvider;
    this.instructionsUseCaseProvider = instructionsUseCaseProvider;
  }

  /**
   * Same as the constructor; it returns the injector typed as MembersInjector<MainActivity>.
   */
  public static MembersInjector<MainActivity> create(Provider<NumbersUseCase> numberUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BuyNumberUseCase> buyNumberUseCaseProvider,
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<ErrorUseCase> errorUseCaseProvider,
      Provider<FeedbackUseCase> feedbackUseCaseProvider,
      Provider<SmsUseCase> smsUseCaseProvider,
      Provider<BalanceUseCase> balanceUseCaseProvider,
      Provider<NotificationUseCase> notificationUseCaseProvider,
      Provider<RoomDb> roomDbProvider,
      Provider<IDb> dbProvider,
      Provider<SettingsUseCase> settingsUseCaseProvider,
      Provider<VoipUseCase> voipUseCaseProvider,
      Provider<InstructionsUseCase> instructionsUseCaseProvider) {
    return new MainActivity_MembersInjector(numberUseCaseProvider, loginUseCaseProvider, buyNumberUseCaseProvider, messagesRepositoryProvider, errorUseCaseProvider, feedbackUseCaseProvider, smsUseCaseProvider, balanceUseCaseProvider, notificationUseCaseProvider, roomDbProvider, dbProvider, settingsUseCaseProvider, voipUseCaseProvider, instructionsUseCaseProvider);
  }

  /**
   * Each call asks every provider again. An activity that is injected twice gets fresh or shared
   * instances according to each binding's scope, not according to this class.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are filled in this fixed order, so a provider that throws leaves every later field
    // unset. For example, a failing messagesRepositoryProvider leaves errorUseCase through
    // instructionsUseCase unassigned, while numberUseCase, loginUseCase and buyNumberUseCase are
    // already set.
    injectNumberUseCase(instance, numberUseCaseProvider.get());
    injectLoginUseCase(instance, loginUseCaseProvider.get());
    injectBuyNumberUseCase(instance, buyNumberUseCaseProvider.get());
    injectMessagesRepository(instance, messagesRepositoryProvider.get());
    injectErrorUseCase(instance, errorUseCaseProvider.get());
    injectFeedbackUseCase(instance, feedbackUseCaseProvider.get());
    injectSmsUseCase(instance, smsUseCaseProvider.get());
    injectBalanceUseCase(instance, balanceUseCaseProvider.get());
    injectNotificationUseCase(instance, notificationUseCaseProvider.get());
    // Database handles are requested after the use cases above. Any use case whose construction
    // needs the database gets it through its own provider chain, not through these fields.
    injectRoomDb(instance, roomDbProvider.get());
    injectDb(instance, dbProvider.get());
    injectSettingsUseCase(instance, settingsUseCaseProvider.get());
    injectVoipUseCase(instance, voipUseCaseProvider.get());
    // The last field written, so it is assigned only if all thirteen earlier providers succeeded.
    injectInstructionsUseCase(instance, instructionsUseCaseProvider.get());
  }

  /**
   * Each setter writes the activity's field directly. The fields must be reachable from this
   * package, and no null check is done.
   */
  public static void injectNumberUseCase(MainActivity instance, NumbersUseCase numberUseCase) {
    instance.numberUseCase = numberUseCase;
  }

  public static void injectLoginUseCase(MainActivity instance, LoginUseCase loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }

  public static void injectBuyNumberUseCase(MainActivity instance, BuyNumberUseCase buyNumberUseCase) {
    instance.buyNumberUseCase = buyNumberUseCase;
  }

  public static void injectMessagesRepository(MainActivity instance, MessagesRepository messagesRepository) {
    instance.messagesRepository = messagesRepository;
  }

  public static void injectErrorUseCase(MainActivity instance, ErrorUseCase errorUseCase) {
    instance.errorUseCase = errorUseCase;
  }

  public static void injectFeedbackUseCase(MainActivity instance, FeedbackUseCase feedbackUseCase) {
    instance.feedbackUseCase = feedbackUseCase;
  }

  public static void injectSmsUseCase(MainActivity instance, SmsUseCase smsUseCase) {
    instance.smsUseCase = smsUseCase;
  }

  public static void injectBalanceUseCase(MainActivity instance, BalanceUseCase balanceUseCase) {
    instance.balanceUseCase = balanceUseCase;
  }

  public static void injectNotificationUseCase(MainActivity instance, NotificationUseCase notificationUseCase) {
    instance.notificationUseCase = notificationUseCase;
  }

  public static void injectRoomDb(MainActivity instance, RoomDb roomDb) {
    instance.roomDb = roomDb;
  }

  /**
   * Fills db, the IDb handle, separately from roomDb. Code that expects both to be the same object
   * relies on the bindings, not on this setter.
   */
  public static void injectDb(MainActivity instance, IDb db) {
    instance.db = db;
  }

  public static void injectSettingsUseCase(MainActivity instance, SettingsUseCase settingsUseCase) {
    instance.settingsUseCase = settingsUseCase;
  }

  /**
   * The activity's VoipUseCase comes from its own provider. Sharing it with other screens depends
   * on how that provider is scoped.
   */
  public static void injectVoipUseCase(MainActivity instance, VoipUseCase voipUseCase) {
    instance.voipUseCase = voipUseCase;
  }

  public static void injectInstructionsUseCase(MainActivity instance, InstructionsUseCase instructionsUseCase) {
    instance.instructionsUseCase = instructionsUseCase;
  }
}
