/*
 * Builds and holds the application's dependency graph with Dagger. A Builder collects module
 * instances, and the constructor passes them to initialize, which wires one Provider per binding.
 * The inject methods then copy values from those providers into activities, fragments, receivers,
 * workers and the App object. Most providers are wrapped in DoubleCheck, so each such binding is
 * created on its first get() and then shared by every later injection from this component. The
 * other values come from private helper methods or unwrapped factories and are rebuilt on every
 * request. Providers must be wired before any inject call, and the constructor guarantees this by
 * running initialize itself.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.data.api.IApi;
import ru.evrobex.data.api.calls.CallMapper;
import ru.evrobex.data.api.sms.dialogs.DialogRemoteMediator;
import ru.evrobex.data.api.sms.dialogs.DialogsRepository;
import ru.evrobex.data.api.sms.dialogs.IDialogSource;
import ru.evrobex.data.api.sms.messages.IMessageSource;
import ru.evrobex.data.api.sms.messages.MessageRemoteMediator;
import ru.evrobex.data.api.sms.messages.MessagesRepository;
import ru.evrobex.data.db.RoomDb;
import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.ITagRepository;
import ru.evrobex.lib.LoadTagsUseCase;
import ru.evrobex.lib.balance.BalanceUseCase;
import ru.evrobex.lib.balance.IBalanceRepository;
import ru.evrobex.lib.calls.CallsUseCase;
import ru.evrobex.lib.calls.ICallsRepository;
import ru.evrobex.lib.contacts.ContactsUseCase;
import ru.evrobex.lib.contacts.IContactsProvider;
import ru.evrobex.lib.contacts.IContactsRepository;
import ru.evrobex.lib.database.IDb;
import ru.evrobex.lib.error.ErrorUseCase;
import ru.evrobex.lib.featureDiscovery.FeatureDiscoveryUseCase;
import ru.evrobex.lib.feedback.FeedbackUseCase;
import ru.evrobex.lib.finances.IIncomeSpendingRepository;
import ru.evrobex.lib.finances.IncomeSpendingUseCase;
import ru.evrobex.lib.instructions.IWorker;
import ru.evrobex.lib.instructions.InstructionsUseCase;
import ru.evrobex.lib.log.LogUseCase;
import ru.evrobex.lib.login.ILoginRepository;
import ru.evrobex.lib.login.LoginUseCase;
import ru.evrobex.lib.metrica.IMetricaManager;
import ru.evrobex.lib.metrica.MetricaUseCase;
import ru.evrobex.lib.mnp.IKayakoRepository;
import ru.evrobex.lib.mnp.MnpUseCase;
import ru.evrobex.lib.notifications.INotificationsManager;
import ru.evrobex.lib.notifications.NotificationUseCase;
import ru.evrobex.lib.numbers.BuyNumberUseCase;
import ru.evrobex.lib.numbers.IAliasRepository;
import ru.evrobex.lib.numbers.IBuyNumberRepoitory;
import ru.evrobex.lib.numbers.INumbersRepository;
import ru.evrobex.lib.numbers.ISearchNumbersRepository;
import ru.evrobex.lib.numbers.NumbersUseCase;
import ru.evrobex.lib.numbers.SearchNumbersUseCase;
import ru.evrobex.lib.pay.PaymentUseCase;
import ru.evrobex.lib.records.IRecordsRepository;
import ru.evrobex.lib.records.PlayerUseCase;
import ru.evrobex.lib.service.IServicesRepository;
import ru.evrobex.lib.service.ServicesUseCase;
import ru.evrobex.lib.settings.SettingsUseCase;
import ru.evrobex.lib.sms.DialogsUseCase;
import ru.evrobex.lib.sms.IDialogsRepository;
import ru.evrobex.lib.sms.ISmsRepository;
import ru.evrobex.lib.sms.SmsUseCase;
import ru.evrobex.lib.verification.IFileRepository;
import ru.evrobex.lib.verification.IVerificationRepository;
import ru.evrobex.lib.verification.VerificationUseCase;
import ru.evrobex.lib.voip.IPortSipService;
import ru.evrobex.lib.voip.IRing;
import ru.evrobex.lib.voip.VoipUseCase;
import ru.evrobex.virtualnumbers.App;
import ru.evrobex.virtualnumbers.AppFirebaseIIDService;
import ru.evrobex.virtualnumbers.AppFirebaseIIDService_MembersInjector;
import ru.evrobex.virtualnumbers.App_MembersInjector;
import ru.evrobex.virtualnumbers.block.BlockedNumbersFragment;
import ru.evrobex.virtualnumbers.block.BlockedNumbersFragment_MembersInjector;
import ru.evrobex.virtualnumbers.calls.CallOptionsSetupFragment;
import ru.evrobex.virtualnumbers.calls.CallOptionsSetupFragment_MembersInjector;
import ru.evrobex.virtualnumbers.calls.CallsFragment;
import ru.evrobex.virtualnumbers.calls.CallsFragment_MembersInjector;
import ru.evrobex.virtualnumbers.calls.FilterFragment;
import ru.evrobex.virtualnumbers.calls.FilterFragment_MembersInjector;
import ru.evrobex.virtualnumbers.contacts.ContactActivityFragment;
import ru.evrobex.virtualnumbers.contacts.ContactActivityFragment_MembersInjector;
import ru.evrobex.virtualnumbers.contacts.ContactDetailFragment;
import ru.evrobex.virtualnumbers.contacts.ContactDetailFragment_MembersInjector;
import ru.evrobex.virtualnumbers.contacts.ContactInfoFragment;
import ru.evrobex.virtualnumbers.contacts.ContactInfoFragment_MembersInjector;
import ru.evrobex.virtualnumbers.contacts.ContactsFragment;
import ru.evrobex.virtualnumbers.contacts.ContactsFragment_MembersInjector;
import ru.evrobex.virtualnumbers.contacts.add.AddContactFragment;
import ru.evrobex.virtualnumbers.contacts.add.AddContactFragment_MembersInjector;
import ru.evrobex.virtualnumbers.contacts.select.SelectContactFragment;
import ru.evrobex.virtualnumbers.contacts.select.SelectContactFragment_MembersInjector;
import ru.evrobex.virtualnumbers.dagger.ApiModule;
import ru.evrobex.virtualnumbers.dagger.ApiModule_ProvideApiFactory;
import ru.evrobex.virtualnumbers.dagger.BalanceModule;
import ru.evrobex.virtualnumbers.dagger.BalanceModule_ProvideBalanceRepositoryFactory;
import ru.evrobex.virtualnumbers.dagger.BalanceModule_ProvideBalanceUseCaseFactory;
import ru.evrobex.virtualnumbers.featureDiscovery.FeatureDiscoveryFragment;
import ru.evrobex.virtualnumbers.featureDiscovery.FeatureDiscoveryFragment_MembersInjector;
import ru.evrobex.virtualnumbers.finances.FinancesFragment;
import ru.evrobex.virtualnumbers.finances.FinancesFragment_MembersInjector;
import ru.evrobex.virtualnumbers.finances.IncomeSpendingFragment;
import ru.evrobex.virtualnumbers.finances.IncomeSpendingFragment_MembersInjector;
import ru.evrobex.virtualnumbers.login.LoginActivity;
import ru.evrobex.virtualnumbers.login.LoginActivity_MembersInjector;
import ru.evrobex.virtualnumbers.login.LoginContinueActivity;
import ru.evrobex.virtualnumbers.login.LoginContinueActivity_MembersInjector;
import ru.evrobex.virtualnumbers.mnp.FillMnpTicketFragment;
import ru.evrobex.virtualnumbers.mnp.FillMnpTicketFragment_MembersInjector;
import ru.evrobex.virtualnumbers.numbers.AddAliasFragment;
import ru.evrobex.virtualnumbers.numbers.AddAliasFragment_MembersInjector;
import ru.evrobex.virtualnumbers.numbers.AddNoteFragment;
import ru.evrobex.virtualnumbers.numbers.AddNoteFragment_MembersInjector;
import ru.evrobex.virtualnumbers.numbers.BuyNumberErrorFragment;
import ru.evrobex.virtualnumbers.numbers.BuyNumberErrorFragment_MembersInjector;
import ru.evrobex.virtualnumbers.numbers.BuyNumberStep5Fragment;
import ru.evrobex.virtualnumbers.numbers.BuyNumberStep5Fragment_MembersInjector;
import ru.evrobex.virtualnumbers.numbers.ChooseNumberFragment;
import ru.evrobex.virtualnumbers.numbers.ChooseNumberFragment_MembersInjector;
import ru.evrobex.virtualnumbers.numbers.NumberDetailFragment;
import ru.evrobex.virtualnumbers.numbers.NumberDetailFragment_MembersInjector;
import ru.evrobex.virtualnumbers.numbers.NumbersFragment;
import ru.evrobex.virtualnumbers.numbers.NumbersFragment_MembersInjector;
import ru.evrobex.virtualnumbers.pad.PadFragment;
import ru.evrobex.virtualnumbers.pad.PadFragment_MembersInjector;
import ru.evrobex.virtualnumbers.payment.PaymentFragment;
import ru.evrobex.virtualnumbers.payment.PaymentFragment_MembersInjector;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.exit.ExitFragment;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.exit.ExitFragment_MembersInjector;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.help.InstructionsNotificationWorker1Month;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.help.InstructionsNotificationWorker1Month_MembersInjector;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.help.InstructionsNotificationWorker1Week;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.help.InstructionsNotificationWorker1Week_MembersInjector;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.help.InstructionsNotificationWorker3Hours;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity_MembersInjector;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainFragment;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainFragment_MembersInjector;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.services.MediaPlayerNotificationReceiver;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.services.MediaPlayerNotificationReceiver_MembersInjector;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.dialogs.DialogsFragment2;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.dialogs.DialogsFragment2_MembersInjector;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.messages.MessagesFragment;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.messages.MessagesFragment_MembersInjector;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.verify.CameraFragmentBase;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.verify.CameraFragmentBase_MembersInjector;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip.HeadsetStateReceiver;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip.HeadsetStateReceiver_MembersInjector;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip.VoipCallActivity;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip.VoipCallActivity_MembersInjector;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip.VoipNotificationsReceiver;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip.VoipNotificationsReceiver_MembersInjector;
import ru.evrobex.virtualnumbers.services.ServicesFragment;
import ru.evrobex.virtualnumbers.services.ServicesFragment_MembersInjector;
import ru.evrobex.virtualnumbers.settings.SettingsFragment;
import ru.evrobex.virtualnumbers.settings.SettingsFragment_MembersInjector;
import ru.evrobex.virtualnumbers.sms.DialogsFragment;
import ru.evrobex.virtualnumbers.sms.DialogsFragment_MembersInjector;
import ru.evrobex.virtualnumbers.stats.RoundGraphPageFragment;
import ru.evrobex.virtualnumbers.stats.StatsFragment;
import ru.evrobex.virtualnumbers.stats.StatsFragment_MembersInjector;
import ru.evrobex.virtualnumbers.tags.SetTagsFragment;
import ru.evrobex.virtualnumbers.tags.SetTagsFragment_MembersInjector;
import ru.evrobex.virtualnumbers.verify.PassportPhotoFragment;
import ru.evrobex.virtualnumbers.verify.VerificationFaqFragment;
import ru.evrobex.virtualnumbers.verify.VerificationFaqFragment_MembersInjector;
import ru.evrobex.virtualnumbers.verify.VerifyEsiaFragment;
import ru.evrobex.virtualnumbers.verify.VerifyEsiaFragment_MembersInjector;
import ru.evrobex.virtualnumbers.verify.VerifyProgressFragment;
import ru.evrobex.virtualnumbers.verify.VerifyProgressFragment_MembersInjector;
import ru.evrobex.virtualnumbers.verify.VerifyStartFragment;
import ru.evrobex.virtualnumbers.verify.VerifyStartFragment_MembersInjector;
import ru.evrobex.virtualnumbers.voip.Engine;
import ru.evrobex.virtualnumbers.voip.PortSipService;
import ru.evrobex.virtualnumbers.voip.VoipCallFragment;
import ru.evrobex.virtualnumbers.voip.VoipCallFragment_MembersInjector;

/**
 * Implements ApplicationComponent by holding provider fields and module references. Each object it
 * hands out is produced by a module factory method, so the construction logic lives in the modules
 * and this class only decides caching and wiring. A component instance is its own scope: two
 * components built from the same Builder share module objects but keep separate cached values.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private final DaggerApplicationComponent applicationComponent = this;

  /**
   * Cached settings source. SettingsModule has no default in build(), so the caller must supply
   * it. Nearly every repository and use case below reads this one instance.
   */
  private Provider<ISettingsProvider> provideSettingsProvider;

  /**
   * Cached Context from the required ContextModule. The database, Room, notification, contacts,
   * ring, player and instruction-worker bindings all take this provider, which is why initialize
   * assigns it first.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Cached LogUseCase with no dependencies of its own. It feeds the API client and login
   * repository, and LoginContinueActivity and NumberDetailFragment receive it directly.
   */
  private Provider<LogUseCase> provideLogUseCaseProvider;

  /**
   * Cached API client built from settings and the log use case. Because it is wrapped in
   * DoubleCheck, every repository in this component that takes it shares one IApi instance.
   */
  private Provider<IApi> provideApiProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() runs the module method again. Its only holder in
   * this class is the cached calls repository, which reads it when that repository is first built.
   */
  private Provider<ITagRepository> provideTagRepositoryProvider;

  /**
   * Kept after construction because iTagRepository and getLoadTagsUseCase call the static
   * TagsModule factory methods on demand, long after initialize has returned.
   */
  private final TagsModule tagsModule;

  /**
   * Cached IDb created from the context. The tag, calls, numbers, contacts, SMS, verification,
   * income/spending and second dialogs repositories share this one object, and MainActivity and
   * VerifyEsiaFragment receive it directly.
   */
  private Provider<IDb> provideDbProvider;

  /**
   * Cached alias repository built on Room and the API. The calls repository, the numbers
   * repository and the numbers use case all receive this same instance.
   */
  private Provider<IAliasRepository> provideAliasRepositoryProvider;

  /**
   * Cached ErrorUseCase with no inputs. It is a dependency of the calls repository and is also
   * injected into many screens below.
   */
  private Provider<ErrorUseCase> provideErrorUseCaseProvider;

  /**
   * Cached calls repository over the database, tag repository, API, alias repository, error use
   * case, call mapper and Room. Its first get() pulls on all seven of those providers.
   */
  private Provider<ICallsRepository> provideCallsRepositoryProvider;

  /**
   * Cached CallMapper. It is assigned in initialize before the calls repository so that factory
   * receives a non-null provider.
   */
  private Provider<CallMapper> provideCallMapperProvider;

  /**
   * Cached CallsUseCase wrapping the calls repository. The calls, pad, stats, finances and
   * contact-activity screens share this one instance.
   */
  private Provider<CallsUseCase> provideCallsUseCaseProvider;

  /**
   * Cached numbers repository from settings, database, API and alias repository. In this class it
   * is reached only through the numbers use case.
   */
  private Provider<INumbersRepository> provideNumbersRepositoryProvider;

  /**
   * Unwrapped provider. The cached NumbersUseCase gets one search repository from it when it is
   * first created. searchNumbersUseCase() does not use this field; it calls the module method
   * itself for ChooseNumberFragment.
   */
  private Provider<ISearchNumbersRepository> provideSearchNumbersRepositoryProvider;

  /**
   * Cached NumbersUseCase, also a dependency of VoipUseCase. The first VoipUseCase get() builds it
   * if no screen has done so yet.
   */
  private Provider<NumbersUseCase> provideNumbersUseCaseProvider;

  /**
   * Cached Engine from VoipModule with no inputs. It is shared by the IPortSipService binding and
   * VoipUseCase.
   */
  private Provider<Engine> provideEngineProvider;

  /**
   * Cached IMetricaManager. In this class it is consumed only by MetricaUseCase.
   */
  private Provider<IMetricaManager> provideMetricaManagerProvider;

  /**
   * Cached MetricaUseCase. The IPortSipService binding, VoipUseCase and AppFirebaseIIDService all
   * use this single instance.
   */
  private Provider<MetricaUseCase> provideMetricaUseCaseProvider;

  /**
   * Cached IPortSipService built from context, engine and metrica. In this class it is consumed
   * only by VoipUseCase.
   */
  private Provider<IPortSipService> providePortSipServiceProvider;

  /**
   * Cached IRing built from the context and consumed only by VoipUseCase.
   */
  private Provider<IRing> provideRingProvider;

  /**
   * Cached contacts provider built from the context and used only by ContactsUseCase.
   */
  private Provider<IContactsProvider> provideContactsProvider;

  /**
   * Cached contacts repository over the API and IDb.
   */
  private Provider<IContactsRepository> provideContactsRepositoryProvider;

  /**
   * Cached ContactsUseCase built from the contacts provider, settings and repository. VoipUseCase
   * and SmsUseCase depend on it, and many contact, dialog and call screens receive it directly.
   */
  private Provider<ContactsUseCase> provideContactsUseCaseProvider;

  /**
   * Cached notifications manager built from the context. It is used by NotificationUseCase, the
   * instructions worker wrapper, AppFirebaseIIDService, VoipCallFragment and App.
   */
  private Provider<INotificationsManager> provideNotificationManagerProvider;

  /**
   * Cached NotificationUseCase over the manager and settings. VoipUseCase, SmsUseCase,
   * MainActivity and the week and month instruction workers share it.
   */
  private Provider<NotificationUseCase> provideNotificationUseCaseProvider;

  /**
   * Cached VoipUseCase, which has the widest dependency set here: settings, IPortSipService,
   * engine, ring, numbers, contacts, notifications and metrica. Its first get() constructs
   * whichever of those are not yet cached. The injection that asks first, such as injectApp, pays
   * that cost.
   */
  private Provider<VoipUseCase> provideVoipUseCaseProvider;

  /**
   * Unwrapped records repository provider, so the module method runs on each get(). The cached
   * PlayerUseCase takes one value from it when first built.
   */
  private Provider<IRecordsRepository> recordsRepositoryProvider;

  /**
   * Cached PlayerUseCase from context and records repository. It is shared by the calls, contact
   * detail and contact activity screens and the media player notification receiver.
   */
  private Provider<PlayerUseCase> providePlayerUseCaseProvider;

  /**
   * Cached services repository using the API and settings.
   */
  private Provider<IServicesRepository> provideServicesRepositoryProvider;

  /**
   * Cached ServicesUseCase. CallsFragment, ContactActivityFragment and ServicesFragment receive
   * the same instance.
   */
  private Provider<ServicesUseCase> provideServicesUseCaseProvider;

  /**
   * Cached FeatureDiscoveryUseCase built from settings alone. It is shared by the calls, main,
   * services, second dialogs and feature discovery screens.
   */
  private Provider<FeatureDiscoveryUseCase> provideFeatureDiscoveryUseCaseProvider;

  /**
   * Cached RoomDb built from the context, separate from the IDb binding. The alias, calls,
   * message, SMS and dialog bindings read from it, and several screens receive it directly.
   */
  private Provider<RoomDb> provideRoomDbProvider;

  /**
   * Cached buy-number repository over settings and the API.
   */
  private Provider<IBuyNumberRepoitory> provideBuyNumberRepositoryProvider;

  /**
   * Cached BuyNumberUseCase shared by MainActivity, BuyNumberStep5Fragment and
   * BuyNumberErrorFragment.
   */
  private Provider<BuyNumberUseCase> provideBuyNumberUseCaseProvider;

  /**
   * Cached message source over the API. MessagesFragment receives it directly, alongside the
   * mediator that wraps it.
   */
  private Provider<IMessageSource> provideMessageSourceProvider;

  /**
   * Cached message mediator combining Room and the message source. It must be assigned before the
   * messages repository, which takes it.
   */
  private Provider<MessageRemoteMediator> provideMessageRemoteMediatorProvider;

  /**
   * Cached MessagesRepository over Room, the mediator and the API. MainActivity, both dialogs
   * fragments and MessagesFragment share it.
   */
  private Provider<MessagesRepository> provideMessagesRepositoryProvider;

  /**
   * Cached FeedbackUseCase built from settings and injected only into MainActivity.
   */
  private Provider<FeedbackUseCase> provideFeedbackUseCaseProvider;

  /**
   * Cached SMS repository over IDb, the API and Room.
   */
  private Provider<ISmsRepository> provideSmsRepositoryProvider;

  /**
   * Cached SmsUseCase built from the SMS repository, settings, notifications and contacts. It is
   * shared by MainActivity, AppFirebaseIIDService and the dialog, message, settings and
   * contact-activity screens.
   */
  private Provider<SmsUseCase> provideSmsUseCaseProvider;

  /**
   * Cached worker wrapper built from the context and the notifications manager. Only
   * InstructionsUseCase consumes it.
   */
  private Provider<IWorker> provideInstructionsNotificationsWorkerWrapperProvider;

  /**
   * Cached InstructionsUseCase over the worker wrapper and settings, injected only into
   * MainActivity.
   */
  private Provider<InstructionsUseCase> provideInstructionsUseCaseProvider;

  /**
   * Cached repository behind MnpUseCase, built from the API alone.
   */
  private Provider<IKayakoRepository> provideKayakoRepositoryProvider;

  /**
   * Cached MnpUseCase shared by MainFragment and FillMnpTicketFragment.
   */
  private Provider<MnpUseCase> provideMnpUseCaseProvider;

  /**
   * Cached verification repository over settings, IDb and the API.
   */
  private Provider<IVerificationRepository> provideVerificationRepositoryProvider;

  /**
   * Unwrapped file repository provider with no inputs, so the module method runs per get(). The
   * cached VerificationUseCase keeps the value it receives first.
   */
  private Provider<IFileRepository> provideFileRepositoryProvider;

  /**
   * Cached VerificationUseCase. The camera, passport photo, progress and FAQ verification screens
   * share it.
   */
  private Provider<VerificationUseCase> provideVerificationUseCaseProvider;

  /**
   * Cached dialog source over the API. DialogsFragment also receives it directly.
   */
  private Provider<IDialogSource> provideDialogSourceProvider;

  /**
   * Cached dialog mediator built from Room and the dialog source.
   */
  private Provider<DialogRemoteMediator> provideDialogRemoteMediatorProvider;

  /**
   * Cached concrete DialogsRepository from SmsModule, built on Room and the mediator. It is
   * injected only into DialogsFragment.
   */
  private Provider<DialogsRepository> provideDialogsRepositoryProvider;

  /**
   * A second, distinct dialogs binding from DialogsModule over the API, Room and IDb, typed as
   * IDialogsRepository. It backs DialogsUseCase, so DialogsFragment2 and MessagesFragment work
   * through a different repository object than DialogsFragment.
   */
  private Provider<IDialogsRepository> provideDialogsRepositoryProvider2;

  /**
   * Cached DialogsUseCase built on the second dialogs repository.
   */
  private Provider<DialogsUseCase> provideDialogsUseCaseProvider;

  /**
   * The login, settings, balance, income/spending, search-numbers and payment modules are kept as
   * fields because helper methods build their bindings on demand rather than storing them as
   * providers. Modules that only initialize uses are not retained.
   */
  private final LoginModule loginModule;

  private final SettingsModule settingsModule;

  private final BalanceModule balanceModule;

  private final IncomeSpendingModule incomeSpendingModule;

  private final SearchNumbersModule searchNumbersModule;

  private final PaymentModule paymentModule;

  /**
   * Receives every module already resolved by Builder.build, so none is null here. It keeps the
   * modules the helper methods need, then wires all providers before the instance is handed back.
   */
  private DaggerApplicationComponent(final TagsModule tagsModuleParam,
      final ContextModule contextModuleParam, final SettingsModule settingsModuleParam,
      final DbModule dbModuleParam, final BalanceModule balanceModuleParam,
      final ApiModule apiModuleParam, final LogModule logModuleParam,
      final NumbersModule numbersModuleParam, final RoomModule roomModuleParam,
      final SearchNumbersModule searchNumbersModuleParam,
      final BuyNumberModule buyNumberModuleParam, final LoginModule loginModuleParam,
      final VerificationModule verificationModuleParam, final FileModule fileModuleParam,
      final PaymentModule paymentModuleParam, final CallsModule callsModuleParam,
      final ErrorModule errorModuleParam, final VoipModule voipModuleParam,
      final ContactsModule contactsModuleParam,
      final NotificationsModule notificationsModuleParam, final SmsModule smsModuleParam,
      final MetricaModule metricaModuleParam, final PlayerModule playerModuleParam,
      final IncomeSpendingModule incomeSpendingModuleParam,
      final ServicesModule servicesModuleParam, final DialogsModule dialogsModuleParam,
      final FeedbackModule feedbackModuleParam, final MnpModule mnpModuleParam,
      final FeatureDiscoveryModule featureDiscoveryModuleParam,
      final InstructionsModule instructionsModuleParam) {
    // initialize works from its parameters, not from these fields, so the order of these
    // assignments does not affect wiring. The helper methods read the fields later.
    this.tagsModule = tagsModuleParam;
    this.loginModule = loginModuleParam;
    this.settingsModule = settingsModuleParam;
    this.balanceModule = balanceModuleParam;
    this.incomeSpendingModule = incomeSpendingModuleParam;
    this.searchNumbersModule = searchNumbersModuleParam;
    this.paymentModule = paymentModuleParam;
    // Wiring happens inside the constructor, so callers of build() only see fully wired providers.
    // DoubleCheck defers creating the objects themselves until the first get().
    initialize(tagsModuleParam, contextModuleParam, settingsModuleParam, dbModuleParam, balanceModuleParam, apiModuleParam, logModuleParam, numbersModuleParam, roomModuleParam, searchNumbersModuleParam, buyNumberModuleParam, loginModuleParam, verificationModuleParam, fileModuleParam, paymentModuleParam, callsModuleParam, errorModuleParam, voipModuleParam, contactsModuleParam, notificationsModuleParam, smsModuleParam, metricaModuleParam, playerModuleParam, incomeSpendingModuleParam, servicesModuleParam, dialogsModuleParam, feedbackModuleParam, mnpModuleParam, featureDiscoveryModuleParam, instructionsModuleParam);

  }

  /**
   * The only way to start building a component, because both the component and Builder
   * constructors are private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh tag repository on each call by invoking the module method directly with the
   * cached context, settings and database. It does not use the unwrapped tag provider field.
   */
  private ITagRepository iTagRepository() {
    return TagsModule_ProvideTagRepositoryFactory.provideTagRepository(tagsModule, provideContextProvider.get(), provideSettingsProvider.get(), provideDbProvider.get());
  }

  /**
   * Builds a fresh login repository per call over the cached settings, API and log use case.
   */
  private ILoginRepository iLoginRepository() {
    return LoginModule_ProvideLoginRepositoryFactory.provideLoginRepository(loginModule, provideSettingsProvider.get(), provideApiProvider.get(), provideLogUseCaseProvider.get());
  }

  /**
   * Builds a fresh LoginUseCase per call, each with its own new login repository. Injecting
   * MainActivity and then MainFragment yields two LoginUseCase objects and two repositories, which
   * still share one settings object, one IApi and one LogUseCase. Any state kept inside a
   * LoginUseCase is therefore not shared between screens.
   */
  private LoginUseCase loginUseCase() {
    return LoginModule_ProvideLoginUseCaseFactory.provideLoginUseCase(loginModule, iLoginRepository(), provideSettingsProvider.get(), provideLogUseCaseProvider.get());
  }

  /**
   * Builds a fresh SettingsUseCase per call around the shared settings provider. CallsFragment,
   * MainActivity, MainFragment, ContactsFragment, VerifyEsiaFragment and ExitFragment each get
   * their own.
   */
  private SettingsUseCase settingsUseCase() {
    return SettingsModule_ProvideSettingsUseCaseFactory.provideSettingsUseCase(settingsModule, provideSettingsProvider.get());
  }

  /**
   * Builds a fresh balance repository per call over the cached settings and API.
   */
  private IBalanceRepository iBalanceRepository() {
    return BalanceModule_ProvideBalanceRepositoryFactory.provideBalanceRepository(balanceModule, provideSettingsProvider.get(), provideApiProvider.get());
  }

  /**
   * Builds a fresh BalanceUseCase per call. MainActivity, MainFragment and NumberDetailFragment
   * each receive a separate use case with a separate repository underneath.
   */
  private BalanceUseCase balanceUseCase() {
    return BalanceModule_ProvideBalanceUseCaseFactory.provideBalanceUseCase(balanceModule, iBalanceRepository(), provideSettingsProvider.get());
  }

  /**
   * Builds a fresh income/spending repository per call over the cached API and IDb.
   */
  private IIncomeSpendingRepository iIncomeSpendingRepository() {
    return IncomeSpendingModule_ProvideIncomeSpendingRepositoryFactory.provideIncomeSpendingRepository(incomeSpendingModule, provideApiProvider.get(), provideDbProvider.get());
  }

  /**
   * Builds a fresh IncomeSpendingUseCase per call. MainFragment, IncomeSpendingFragment and
   * ContactDetailFragment each get their own.
   */
  private IncomeSpendingUseCase incomeSpendingUseCase() {
    return IncomeSpendingModule_ProvideIncomeSpendingUseCaseFactory.provideIncomeSpendingUseCase(incomeSpendingModule, iIncomeSpendingRepository());
  }

  /**
   * Builds a fresh search repository per call by calling the module directly. It does not go
   * through provideSearchNumbersRepositoryProvider.
   */
  private ISearchNumbersRepository iSearchNumbersRepository() {
    return SearchNumbersModule_ProvideSearchNumbersRepositoryFactory.provideSearchNumbersRepository(searchNumbersModule, provideSettingsProvider.get(), provideApiProvider.get());
  }

  /**
   * Builds a fresh SearchNumbersUseCase per call, consumed only by ChooseNumberFragment.
   */
  private SearchNumbersUseCase searchNumbersUseCase() {
    return SearchNumbersModule_ProvideSearchNumbersUseCaseFactory.provideSearchNumbersUseCase(searchNumbersModule, iSearchNumbersRepository());
  }

  /**
   * Builds a fresh PaymentUseCase per call that depends on settings alone, used only by
   * PaymentFragment.
   */
  private PaymentUseCase paymentUseCase() {
    return PaymentModule_ProvidePaymentUseCaseFactory.providePaymentUseCase(paymentModule, provideSettingsProvider.get());
  }

  /**
   * Assigns every provider field in dependency order. Each factory receives the provider objects
   * of its inputs, so an input must be assigned above any line that passes it; passing a field
   * that is still null leaves that factory holding null, and its first get() fails.
   * DoubleCheck.provider wraps a factory so the first get() creates the value under a lock and
   * later calls return that same value.
   */
  private void initialize(final TagsModule tagsModuleParam, final ContextModule contextModuleParam,
      final SettingsModule settingsModuleParam, final DbModule dbModuleParam,
      final BalanceModule balanceModuleParam, final ApiModule apiModuleParam,
      final LogModule logModuleParam, final NumbersModule numbersModuleParam,
      final RoomModule roomModuleParam, final SearchNumbersModule searchNumbersModuleParam,
      final BuyNumberModule buyNumberModuleParam, final LoginModule loginModuleParam,
      final VerificationModule verificationModuleParam, final FileModule fileModuleParam,
      final PaymentModule paymentModuleParam, final CallsModule callsModuleParam,
      final ErrorModule errorModuleParam, final VoipModule voipModuleParam,
      final ContactsModule contactsModuleParam,
      final NotificationsModule notificationsModuleParam, final SmsModule smsModuleParam,
      final MetricaModule metricaModuleParam, final PlayerModule playerModuleParam,
      final IncomeSpendingModule incomeSpendingModuleParam,
      final ServicesModule servicesModuleParam, final DialogsModule dialogsModuleParam,
      final FeedbackModule feedbackModuleParam, final MnpModule mnpModuleParam,
      final FeatureDiscoveryModule featureDiscoveryModuleParam,
      final InstructionsModule instructionsModuleParam) {
    // Context comes first because the database, Room, contacts, notifications, ring, player and
    // worker bindings below all take this provider.
    this.provideContextProvider = DoubleCheck.provider(ContextModule_ProvideContextFactory.create(contextModuleParam));
    // Settings comes next because the API, the repositories and most use cases take it.
    this.provideSettingsProvider = DoubleCheck.provider(SettingsModule_ProvideSettingsFactory.create(settingsModuleParam));
    // IDb depends only on the context, which is already assigned above.
    this.provideDbProvider = DoubleCheck.provider(DbModule_ProvideDbFactory.create(dbModuleParam, provideContextProvider));
    this.provideLogUseCaseProvider = DoubleCheck.provider(LogModule_ProvideLogUseCaseFactory.create(logModuleParam));
    // The API needs both settings and log, so it follows both.
    this.provideApiProvider = DoubleCheck.provider(ApiModule_ProvideApiFactory.create(apiModuleParam, provideSettingsProvider, provideLogUseCaseProvider));
    // Left unwrapped: the calls repository factory receives this raw provider and calls the module
    // method when the repository is first built.
    this.provideTagRepositoryProvider = TagsModule_ProvideTagRepositoryFactory.create(tagsModuleParam, provideContextProvider, provideSettingsProvider, provideDbProvider);
    // Room must precede the alias repository and the calls, SMS, message and dialog bindings that
    // take it.
    this.provideRoomDbProvider = DoubleCheck.provider(RoomModule_ProvideRoomDbFactory.create(roomModuleParam, provideContextProvider));
    this.provideAliasRepositoryProvider = DoubleCheck.provider(NumbersModule_ProvideAliasRepositoryFactory.create(numbersModuleParam, provideRoomDbProvider, provideApiProvider));
    this.provideErrorUseCaseProvider = DoubleCheck.provider(ErrorModule_ProvideErrorUseCaseFactory.create(errorModuleParam));
    this.provideCallMapperProvider = DoubleCheck.provider(CallsModule_ProvideCallMapperFactory.create(callsModuleParam));
    // Comes last in the calls chain because it needs seven earlier providers. Placed above the
    // call mapper or alias lines, it would capture a null field.
    this.provideCallsRepositoryProvider = DoubleCheck.provider(CallsModule_ProvideCallsRepositoryFactory.create(callsModuleParam, provideDbProvider, provideTagRepositoryProvider, provideApiProvider, provideAliasRepositoryProvider, provideErrorUseCaseProvider, provideCallMapperProvider, provideRoomDbProvider));
    this.provideCallsUseCaseProvider = DoubleCheck.provider(CallsModule_ProvideCallsUseCaseFactory.create(callsModuleParam, provideCallsRepositoryProvider));
    // The Voip inputs (engine, metrica, IPortSipService and ring) are wired here so that
    // VoipUseCase below receives non-null providers.
    this.provideEngineProvider = DoubleCheck.provider(VoipModule_ProvideEngineFactory.create(voipModuleParam));
    this.provideMetricaManagerProvider = DoubleCheck.provider(MetricaModule_ProvideMetricaManagerFactory.create(metricaModuleParam));
    this.provideMetricaUseCaseProvider = DoubleCheck.provider(MetricaModule_ProvideMetricaUseCaseFactory.create(metricaModuleParam, provideMetricaManagerProvider));
    this.providePortSipServiceProvider = DoubleCheck.provider(VoipModule_ProvidePortSipServiceFactory.create(voipModuleParam, provideContextProvider, provideEngineProvider, provideMetricaUseCaseProvider));
    this.provideRingProvider = DoubleCheck.provider(VoipModule_ProvideRingFactory.create(voipModuleParam, provideContextProvider));
    // The numbers repository and use case come after the alias and API providers. The search
    // repository provider between them is unwrapped, so NumbersUseCase obtains its own search
    // repository when first created.
    this.provideNumbersRepositoryProvider = DoubleCheck.provider(NumbersModule_ProvideNumbersRepositoryFactory.create(numbersModuleParam, provideSettingsProvider, provideDbProvider, provideApiProvider, provideAliasRepositoryProvider));
    this.provideSearchNumbersRepositoryProvider = SearchNumbersModule_ProvideSearchNumbersRepositoryFactory.create(searchNumbersModuleParam, provideSettingsProvider, provideApiProvider);
    this.provideNumbersUseCaseProvider = DoubleCheck.provider(NumbersModule_ProvideNumbersUseCaseFactory.create(numbersModuleParam, provideNumbersRepositoryProvider, provideAliasRepositoryProvider, provideSettingsProvider, provideSearchNumbersRepositoryProvider));
    this.provideContactsProvider = DoubleCheck.provider(ContactsModule_ProvideContactsProviderFactory.create(contactsModuleParam, provideContextProvider));
    this.provideContactsRepositoryProvider = DoubleCheck.provider(ContactsModule_ProvideContactsRepositoryFactory.create(contactsModuleParam, provideApiProvider, provideDbProvider));
    this.provideContactsUseCaseProvider = DoubleCheck.provider(ContactsModule_ProvideContactsUseCaseFactory.create(contactsModuleParam, provideContactsProvider, provideSettingsProvider, provideContactsRepositoryProvider));
    this.provideNotificationManagerProvider = DoubleCheck.provider(NotificationsModule_ProvideNotificationManagerFactory.create(notificationsModuleParam, provideContextProvider));
    this.provideNotificationUseCaseProvider = DoubleCheck.provider(NotificationsModule_ProvideNotificationUseCaseFactory.create(notificationsModuleParam, provideNotificationManagerProvider, provideSettingsProvider));
    // VoipUseCase is wired only after all eight of its inputs exist as providers, including the
    // numbers, contacts and notification use cases.
    this.provideVoipUseCaseProvider = DoubleCheck.provider(VoipModule_ProvideVoipUseCaseFactory.create(voipModuleParam, provideSettingsProvider, providePortSipServiceProvider, provideEngineProvider, provideRingProvider, provideNumbersUseCaseProvider, provideContactsUseCaseProvider, provideNotificationUseCaseProvider, provideMetricaUseCaseProvider));
    // The records repository stays unwrapped. The cached PlayerUseCase requests one instance when
    // it is first built.
    this.recordsRepositoryProvider = PlayerModule_RecordsRepositoryFactory.create(playerModuleParam, provideContextProvider);
    this.providePlayerUseCaseProvider = DoubleCheck.provider(PlayerModule_ProvidePlayerUseCaseFactory.create(playerModuleParam, provideContextProvider, recordsRepositoryProvider));
    this.provideServicesRepositoryProvider = DoubleCheck.provider(ServicesModule_ProvideServicesRepositoryFactory.create(servicesModuleParam, provideApiProvider, provideSettingsProvider));
    this.provideServicesUseCaseProvider = DoubleCheck.provider(ServicesModule_ProvideServicesUseCaseFactory.create(servicesModuleParam, provideServicesRepositoryProvider));
    this.provideFeatureDiscoveryUseCaseProvider = DoubleCheck.provider(FeatureDiscoveryModule_ProvideFeatureDiscoveryUseCaseFactory.create(featureDiscoveryModuleParam, provideSettingsProvider));
    this.provideBuyNumberRepositoryProvider = DoubleCheck.provider(BuyNumberModule_ProvideBuyNumberRepositoryFactory.create(buyNumberModuleParam, provideSettingsProvider, provideApiProvider));
    this.provideBuyNumberUseCaseProvider = DoubleCheck.provider(BuyNumberModule_ProvideBuyNumberUseCaseFactory.create(buyNumberModuleParam, provideBuyNumberRepositoryProvider));
    // The SMS message chain runs source, then a mediator over Room and the source, then a
    // repository over Room, the mediator and the API.
    this.provideMessageSourceProvider = DoubleCheck.provider(SmsModule_ProvideMessageSourceFactory.create(smsModuleParam, provideApiProvider));
    this.provideMessageRemoteMediatorProvider = DoubleCheck.provider(SmsModule_ProvideMessageRemoteMediatorFactory.create(smsModuleParam, provideRoomDbProvider, provideMessageSourceProvider));
    this.provideMessagesRepositoryProvider = DoubleCheck.provider(SmsModule_ProvideMessagesRepositoryFactory.create(smsModuleParam, provideRoomDbProvider, provideMessageRemoteMediatorProvider, provideApiProvider));
    this.provideFeedbackUseCaseProvider = DoubleCheck.provider(FeedbackModule_ProvideFeedbackUseCaseFactory.create(feedbackModuleParam, provideSettingsProvider));
    this.provideSmsRepositoryProvider = DoubleCheck.provider(SmsModule_ProvideSmsRepositoryFactory.create(smsModuleParam, provideDbProvider, provideApiProvider, provideRoomDbProvider));
    // SmsUseCase follows the notification and contacts use cases, which it takes.
    this.provideSmsUseCaseProvider = DoubleCheck.provider(SmsModule_ProvideSmsUseCaseFactory.create(smsModuleParam, provideSmsRepositoryProvider, provideSettingsProvider, provideNotificationUseCaseProvider, provideContactsUseCaseProvider));
    // The instructions worker wrapper uses the notifications manager, not NotificationUseCase.
    this.provideInstructionsNotificationsWorkerWrapperProvider = DoubleCheck.provider(InstructionsModule_ProvideInstructionsNotificationsWorkerWrapperFactory.create(instructionsModuleParam, provideContextProvider, provideNotificationManagerProvider));
    this.provideInstructionsUseCaseProvider = DoubleCheck.provider(InstructionsModule_ProvideInstructionsUseCaseFactory.create(instructionsModuleParam, provideInstructionsNotificationsWorkerWrapperProvider, provideSettingsProvider));
    this.provideKayakoRepositoryProvider = DoubleCheck.provider(MnpModule_ProvideKayakoRepositoryFactory.create(mnpModuleParam, provideApiProvider));
    this.provideMnpUseCaseProvider = DoubleCheck.provider(MnpModule_ProvideMnpUseCaseFactory.create(mnpModuleParam, provideKayakoRepositoryProvider, provideSettingsProvider));
    this.provideVerificationRepositoryProvider = DoubleCheck.provider(VerificationModule_ProvideVerificationRepositoryFactory.create(verificationModuleParam, provideSettingsProvider, provideDbProvider, provideApiProvider));
    // The file repository is unwrapped and has no inputs. VerificationUseCase takes it together
    // with the verification repository.
    this.provideFileRepositoryProvider = FileModule_ProvideFileRepositoryFactory.create(fileModuleParam);
    this.provideVerificationUseCaseProvider = DoubleCheck.provider(VerificationModule_ProvideVerificationUseCaseFactory.create(verificationModuleParam, provideSettingsProvider, provideVerificationRepositoryProvider, provideFileRepositoryProvider));
    this.provideDialogSourceProvider = DoubleCheck.provider(SmsModule_ProvideDialogSourceFactory.create(smsModuleParam, provideApiProvider));
    this.provideDialogRemoteMediatorProvider = DoubleCheck.provider(SmsModule_ProvideDialogRemoteMediatorFactory.create(smsModuleParam, provideRoomDbProvider, provideDialogSourceProvider));
    // The first dialogs repository comes from SmsModule. The next line builds a separate one from
    // DialogsModule, and only that second one feeds DialogsUseCase.
    this.provideDialogsRepositoryProvider = DoubleCheck.provider(SmsModule_ProvideDialogsRepositoryFactory.create(smsModuleParam, provideRoomDbProvider, provideDialogRemoteMediatorProvider));
    this.provideDialogsRepositoryProvider2 = DoubleCheck.provider(DialogsModule_ProvideDialogsRepositoryFactory.create(dialogsModuleParam, provideApiProvider, provideRoomDbProvider, provideDbProvider));
    this.provideDialogsUseCaseProvider = DoubleCheck.provider(DialogsModule_ProvideDialogsUseCaseFactory.create(dialogsModuleParam, provideDialogsRepositoryProvider2));
  }

  /**
   * Builds a new LoadTagsUseCase with a new tag repository on each call. SetTagsFragment and
   * FilterFragment each get their own through their injectors.
   */
  @Override
  public LoadTagsUseCase getLoadTagsUseCase() {
    return TagsModule_ProvideLoadTagsUseCaseFactory.provideLoadTagsUseCase(tagsModule, iTagRepository());
  }

  /**
   * Returns the cached Context. The first call runs ContextModule's factory, and later calls
   * return the same object.
   */
  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  /**
   * Each public inject override passes the instance to a private helper. The helper sets the
   * instance's members through that class's MembersInjector and returns the same instance.
   */
  @Override
  public void inject(LoginContinueActivity loginContinueActivity) {
    injectLoginContinueActivity(loginContinueActivity);
  }

  @Override
  public void inject(CallOptionsSetupFragment callOptionsSetupFragment) {
    injectCallOptionsSetupFragment(callOptionsSetupFragment);
  }

  @Override
  public void inject(CallsFragment callsFragment) {
    injectCallsFragment(callsFragment);
  }

  @Override
  public void inject(SetTagsFragment setTagsFragment) {
    injectSetTagsFragment(setTagsFragment);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(MainFragment mainFragment) {
    injectMainFragment(mainFragment);
  }

  /**
   * Leaves the service untouched. No provider is read, so calling it creates nothing.
   */
  @Override
  public void inject(PortSipService portSipService) {
    // This method is implemented to satisfy the ApplicationComponent interface.
  }

  @Override
  public void inject(NumbersFragment numbersFragment) {
    injectNumbersFragment(numbersFragment);
  }

  @Override
  public void inject(ChooseNumberFragment chooseNumberFragment) {
    injectChooseNumberFragment(chooseNumberFragment);
  }

  @Override
  public void inject(NumberDetailFragment numberDetailFragment) {
    injectNumberDetailFragment(numberDetailFragment);
  }

  @Override
  public void inject(BuyNumberStep5Fragment buyNumberStep5Fragment) {
    injectBuyNumberStep5Fragment(buyNumberStep5Fragment);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(VerifyStartFragment verifyStartFragment) {
    injectVerifyStartFragment(verifyStartFragment);
  }

  /**
   * PassportPhotoFragment goes through its own helper, which applies the CameraFragmentBase
   * injector. It receives the same settings and verification members as a plain
   * CameraFragmentBase.
   */
  @Override
  public void inject(PassportPhotoFragment passportPhotoFragment) {
    injectPassportPhotoFragment(passportPhotoFragment);
  }

  @Override
  public void inject(CameraFragmentBase cameraFragmentBase) {
    injectCameraFragmentBase(cameraFragmentBase);
  }

  @Override
  public void inject(VerifyProgressFragment verifyProgressFragment) {
    injectVerifyProgressFragment(verifyProgressFragment);
  }

  @Override
  public void inject(VerificationFaqFragment verificationFaqFragment) {
    injectVerificationFaqFragment(verificationFaqFragment);
  }

  @Override
  public void inject(PaymentFragment paymentFragment) {
    injectPaymentFragment(paymentFragment);
  }

  @Override
  public void inject(FilterFragment filterFragment) {
    injectFilterFragment(filterFragment);
  }

  @Override
  public void inject(PadFragment padFragment) {
    injectPadFragment(padFragment);
  }

  @Override
  public void inject(AppFirebaseIIDService appFirebaseIIDService) {
    injectAppFirebaseIIDService(appFirebaseIIDService);
  }

  @Override
  public void inject(VoipCallFragment voipCallFragment) {
    injectVoipCallFragment(voipCallFragment);
  }

  @Override
  public void inject(MediaPlayerNotificationReceiver mediaPlayerNotificationReceiver) {
    injectMediaPlayerNotificationReceiver(mediaPlayerNotificationReceiver);
  }

  @Override
  public void inject(StatsFragment statsFragment) {
    injectStatsFragment(statsFragment);
  }

  @Override
  public void inject(FinancesFragment financesFragment) {
    injectFinancesFragment(financesFragment);
  }

  @Override
  public void inject(AddAliasFragment addAliasFragment) {
    injectAddAliasFragment(addAliasFragment);
  }

  @Override
  public void inject(AddNoteFragment addNoteFragment) {
    injectAddNoteFragment(addNoteFragment);
  }

  @Override
  public void inject(IncomeSpendingFragment incomeSpendingFragment) {
    injectIncomeSpendingFragment(incomeSpendingFragment);
  }

  /**
   * App injection reads the notifications manager, VoipUseCase and ErrorUseCase. If it runs before
   * any screen, this is the call that builds the whole Voip chain.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  @Override
  public void inject(VoipNotificationsReceiver voipNotificationsReceiver) {
    injectVoipNotificationsReceiver(voipNotificationsReceiver);
  }

  @Override
  public void inject(DialogsFragment dialogsFragment) {
    injectDialogsFragment(dialogsFragment);
  }

  @Override
  public void inject(MessagesFragment messagesFragment) {
    injectMessagesFragment(messagesFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(ContactsFragment contactsFragment) {
    injectContactsFragment(contactsFragment);
  }

  @Override
  public void inject(ContactDetailFragment contactDetailFragment) {
    injectContactDetailFragment(contactDetailFragment);
  }

  /**
   * Does nothing with the page fragment and reads no provider.
   */
  @Override
  public void inject(RoundGraphPageFragment roundGraphPageFragment) {
    // This method is implemented to satisfy the ApplicationComponent interface.
  }

  @Override
  public void inject(ContactInfoFragment contactInfoFragment) {
    injectContactInfoFragment(contactInfoFragment);
  }

  @Override
  public void inject(ContactActivityFragment contactActivityFragment) {
    injectContactActivityFragment(contactActivityFragment);
  }

  @Override
  public void inject(AddContactFragment addContactFragment) {
    injectAddContactFragment(addContactFragment);
  }

  @Override
  public void inject(VerifyEsiaFragment verifyEsiaFragment) {
    injectVerifyEsiaFragment(verifyEsiaFragment);
  }

  @Override
  public void inject(SelectContactFragment selectContactFragment) {
    injectSelectContactFragment(selectContactFragment);
  }

  @Override
  public void inject(ServicesFragment servicesFragment) {
    injectServicesFragment(servicesFragment);
  }

  @Override
  public void inject(ExitFragment exitFragment) {
    injectExitFragment(exitFragment);
  }

  @Override
  public void inject(HeadsetStateReceiver headsetStateReceiver) {
    injectHeadsetStateReceiver(headsetStateReceiver);
  }

  /**
   * As with the other empty overrides, the worker passed in is left unchanged and no binding is
   * created. The week and month workers, by contrast, receive NotificationUseCase.
   */
  @Override
  public void inject(InstructionsNotificationWorker3Hours instructionsNotificationWorker3Hours) {
    // This method is implemented to satisfy the ApplicationComponent interface.
  }

  @Override
  public void inject(BlockedNumbersFragment blockedNumbersFragment) {
    injectBlockedNumbersFragment(blockedNumbersFragment);
  }

  @Override
  public void inject(BuyNumberErrorFragment buyNumberErrorFragment) {
    injectBuyNumberErrorFragment(buyNumberErrorFragment);
  }

  @Override
  public void inject(DialogsFragment2 dialogsFragment2) {
    injectDialogsFragment2(dialogsFragment2);
  }

  @Override
  public void inject(VoipCallActivity voipCallActivity) {
    injectVoipCallActivity(voipCallActivity);
  }

  @Override
  public void inject(FillMnpTicketFragment fillMnpTicketFragment) {
    injectFillMnpTicketFragment(fillMnpTicketFragment);
  }

  @Override
  public void inject(FeatureDiscoveryFragment featureDiscoveryFragment) {
    injectFeatureDiscoveryFragment(featureDiscoveryFragment);
  }

  @Override
  public void inject(InstructionsNotificationWorker1Week instructionsNotificationWorker1Week) {
    injectInstructionsNotificationWorker1Week(instructionsNotificationWorker1Week);
  }

  @Override
  public void inject(InstructionsNotificationWorker1Month instructionsNotificationWorker1Month) {
    injectInstructionsNotificationWorker1Month(instructionsNotificationWorker1Month);
  }

  /**
   * Gives the activity a fresh LoginUseCase and the shared LogUseCase.
   */
  private LoginContinueActivity injectLoginContinueActivity(
      LoginContinueActivity instance) {
    LoginContinueActivity_MembersInjector.injectLoginUseCase(instance, loginUseCase());
    LoginContinueActivity_MembersInjector.injectLogUseCase(instance, provideLogUseCaseProvider.get());
    return instance;
  }

  /**
   * Passes the raw settings provider object, not a SettingsUseCase.
   */
  private CallOptionsSetupFragment injectCallOptionsSetupFragment(
      CallOptionsSetupFragment instance) {
    CallOptionsSetupFragment_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
    return instance;
  }

  /**
   * Sets eight members. All but the settings use case come from cached providers, so CallsFragment
   * shares its calls, Voip, player, contacts, services, feature-discovery and error objects with
   * other screens while getting its own SettingsUseCase.
   */
  private CallsFragment injectCallsFragment(CallsFragment instance) {
    CallsFragment_MembersInjector.injectSettings(instance, settingsUseCase());
    CallsFragment_MembersInjector.injectCallsUseCase(instance, provideCallsUseCaseProvider.get());
    CallsFragment_MembersInjector.injectVoipUseCase(instance, provideVoipUseCaseProvider.get());
    CallsFragment_MembersInjector.injectPlayerUseCase(instance, providePlayerUseCaseProvider.get());
    CallsFragment_MembersInjector.injectContactsUseCase(instance, provideContactsUseCaseProvider.get());
    CallsFragment_MembersInjector.injectServicesUseCase(instance, provideServicesUseCaseProvider.get());
    CallsFragment_MembersInjector.injectFeatureDiscoveryUseCase(instance, provideFeatureDiscoveryUseCaseProvider.get());
    CallsFragment_MembersInjector.injectErrorUseCase(instance, provideErrorUseCaseProvider.get());
    return instance;
  }

  /**
   * Each injection runs getLoadTagsUseCase, so the fragment receives a new use case and a new tag
   * repository.
   */
  private SetTagsFragment injectSetTagsFragment(SetTagsFragment instance) {
    SetTagsFragment_MembersInjector.injectLoadTagsUseCase(instance, getLoadTagsUseCase());
    return instance;
  }

  /**
   * The largest injection here, with fourteen members. Balance, login and settings use cases are
   * built fresh; the rest are shared cached values. The first call can construct most of the
   * graph, including the Voip, SMS, messages and instructions chains.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectNumberUseCase(instance, provideNumbersUseCaseProvider.get());
    MainActivity_MembersInjector.injectBalanceUseCase(instance, balanceUseCase());
    MainActivity_MembersInjector.injectVoipUseCase(instance, provideVoipUseCaseProvider.get());
    MainActivity_MembersInjector.injectLoginUseCase(instance, loginUseCase());
    MainActivity_MembersInjector.injectErrorUseCase(instance, provideErrorUseCaseProvider.get());
    MainActivity_MembersInjector.injectSettingsUseCase(instance, settingsUseCase());
    MainActivity_MembersInjector.injectRoomDb(instance, provideRoomDbProvider.get());
    MainActivity_MembersInjector.injectBuyNumberUseCase(instance, provideBuyNumberUseCaseProvider.get());
    MainActivity_MembersInjector.injectDb(instance, provideDbProvider.get());
    MainActivity_MembersInjector.injectMessagesRepository(instance, provideMessagesRepositoryProvider.get());
    MainActivity_MembersInjector.injectFeedbackUseCase(instance, provideFeedbackUseCaseProvider.get());
    MainActivity_MembersInjector.injectSmsUseCase(instance, provideSmsUseCaseProvider.get());
    MainActivity_MembersInjector.injectInstructionsUseCase(instance, provideInstructionsUseCaseProvider.get());
    MainActivity_MembersInjector.injectNotificationUseCase(instance, provideNotificationUseCaseProvider.get());
    return instance;
  }

  /**
   * Sets ten members. The login, balance, income/spending and settings use cases are new objects
   * per injection, so they are not the instances MainActivity holds.
   */
  private MainFragment injectMainFragment(MainFragment instance) {
    MainFragment_MembersInjector.injectMnpUseCase(instance, provideMnpUseCaseProvider.get());
    MainFragment_MembersInjector.injectLoginUseCase(instance, loginUseCase());
    MainFragment_MembersInjector.injectBalanceUseCase(instance, balanceUseCase());
    MainFragment_MembersInjector.injectNumbersUseCase(instance, provideNumbersUseCaseProvider.get());
    MainFragment_MembersInjector.injectVoipUseCase(instance, provideVoipUseCaseProvider.get());
    MainFragment_MembersInjector.injectRoomDb(instance, provideRoomDbProvider.get());
    MainFragment_MembersInjector.injectIncomeSpendingUseCase(instance, incomeSpendingUseCase());
    MainFragment_MembersInjector.injectSettingsUseCase(instance, settingsUseCase());
    MainFragment_MembersInjector.injectErrorUseCase(instance, provideErrorUseCaseProvider.get());
    MainFragment_MembersInjector.injectFeatureDiscoveryUseCase(instance, provideFeatureDiscoveryUseCaseProvider.get());
    return instance;
  }

  /**
   * Receives the same cached NumbersUseCase as MainActivity and the other number screens.
   */
  private NumbersFragment injectNumbersFragment(NumbersFragment instance) {
    NumbersFragment_MembersInjector.injectNumbersUseCase(instance, provideNumbersUseCaseProvider.get());
    return instance;
  }

  /**
   * The search use case is rebuilt on each injection, and its repository is not the one held
   * inside NumbersUseCase.
   */
  private ChooseNumberFragment injectChooseNumberFragment(ChooseNumberFragment instance) {
    ChooseNumberFragment_MembersInjector.injectSearhNumbersUseCase(instance, searchNumbersUseCase());
    ChooseNumberFragment_MembersInjector.injectErrorUseCase(instance, provideErrorUseCaseProvider.get());
    return instance;
  }

  /**
   * Combines fresh login and balance use cases with the shared error, log and numbers values.
   */
  private NumberDetailFragment injectNumberDetailFragment(NumberDetailFragment instance) {
    NumberDetailFragment_MembersInjector.injectErrorUseCase(instance, provideErrorUseCaseProvider.get());
    NumberDetailFragment_MembersInjector.injectLoginUseCase(instance, loginUseCase());
    NumberDetailFragment_MembersInjector.injectLogUseCase(instance, provideLogUseCaseProvider.get());
    NumberDetailFragment_MembersInjector.injectNumbersUseCase(instance, provideNumbersUseCaseProvider.get());
    NumberDetailFragment_MembersInjector.injectBalanceUseCase(instance, balanceUseCase());
    return instance;
  }

  private BuyNumberStep5Fragment injectBuyNumberStep5Fragment(BuyNumberStep5Fragment instance) {
    BuyNumberStep5Fragment_MembersInjector.injectBuyNumberUseCase(instance, provideBuyNumberUseCaseProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectLoginUseCase(instance, loginUseCase());
    return instance;
  }

  private VerifyStartFragment injectVerifyStartFragment(VerifyStartFragment instance) {
    VerifyStartFragment_MembersInjector.injectLoginUseCase(instance, loginUseCase());
    return instance;
  }

  /**
   * Uses CameraFragmentBase_MembersInjector rather than an injector of its own, so its settings
   * and verification members match those set for CameraFragmentBase.
   */
  private PassportPhotoFragment injectPassportPhotoFragment(PassportPhotoFragment instance) {
    CameraFragmentBase_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
    CameraFragmentBase_MembersInjector.injectVerificationUseCase(instance, provideVerificationUseCaseProvider.get());
    return instance;
  }

  private CameraFragmentBase injectCameraFragmentBase(CameraFragmentBase instance) {
    CameraFragmentBase_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
    CameraFragmentBase_MembersInjector.injectVerificationUseCase(instance, provideVerificationUseCaseProvider.get());
    return instance;
  }

  private VerifyProgressFragment injectVerifyProgressFragment(VerifyProgressFragment instance) {
    VerifyProgressFragment_MembersInjector.injectVerificationUseCase(instance, provideVerificationUseCaseProvider.get());
    return instance;
  }

  private VerificationFaqFragment injectVerificationFaqFragment(
      VerificationFaqFragment instance) {
    VerificationFaqFragment_MembersInjector.injectVerificationUseCase(instance, provideVerificationUseCaseProvider.get());
    VerificationFaqFragment_MembersInjector.injectErrorUseCase(instance, provideErrorUseCaseProvider.get());
    VerificationFaqFragment_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
    return instance;
  }

  /**
   * Each injection creates a new PaymentUseCase.
   */
  private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
    PaymentFragment_MembersInjector.injectPaymentUseCase(instance, paymentUseCase());
    return instance;
  }

  /**
   * Gets a new tags use case per injection but the shared NumbersUseCase.
   */
  private FilterFragment injectFilterFragment(FilterFragment instance) {
    FilterFragment_MembersInjector.injectTagsUseCase(instance, getLoadTagsUseCase());
    FilterFragment_MembersInjector.injectNumberUseCase(instance, provideNumbersUseCaseProvider.get());
    return instance;
  }

  /**
   * All four members come from cached providers and are shared with the calls and Voip screens.
   */
  private PadFragment injectPadFragment(PadFragment instance) {
    PadFragment_MembersInjector.injectCallsUseCase(instance, provideCallsUseCaseProvider.get());
    PadFragment_MembersInjector.injectNumbersUseCase(instance, provideNumbersUseCaseProvider.get());
    PadFragment_MembersInjector.injectVoipUseCase(instance, provideVoipUseCaseProvider.get());
    PadFragment_MembersInjector.injectContactsUseCase(instance, provideContactsUseCaseProvider.get());
    return instance;
  }

  /**
   * Sets five members: the cached Voip, SMS, notifications-manager and metrica values plus a fresh
   * LoginUseCase.
   */
  private AppFirebaseIIDService injectAppFirebaseIIDService(AppFirebaseIIDService instance) {
    AppFirebaseIIDService_MembersInjector.injectVoipUseCase(instance, provideVoipUseCaseProvider.get());
    AppFirebaseIIDService_MembersInjector.injectLoginUseCase(instance, loginUseCase());
    AppFirebaseIIDService_MembersInjector.injectSmsUseCase(instance, provideSmsUseCaseProvider.get());
    AppFirebaseIIDService_MembersInjector.injectNotificationsManager(instance, provideNotificationManagerProvider.get());
    AppFirebaseIIDService_MembersInjector.injectMetricaUseCase(instance, provideMetricaUseCaseProvider.get());
    return instance;
  }

  /**
   * The notifications manager set here is the same cached object App receives.
   */
  private VoipCallFragment injectVoipCallFragment(VoipCallFragment instance) {
    VoipCallFragment_MembersInjector.injectVoipUseCase(instance, provideVoipUseCaseProvider.get());
    VoipCallFragment_MembersInjector.injectNotificationsManager(instance, provideNotificationManagerProvider.get());
    VoipCallFragment_MembersInjector.injectNumbersUseCase(instance, provideNumbersUseCaseProvider.get());
    VoipCallFragment_MembersInjector.injectErrorUseCase(instance, provideErrorUseCaseProvider.get());
    return instance;
  }

  private MediaPlayerNotificationReceiver injectMediaPlayerNotificationReceiver(
      MediaPlayerNotificationReceiver instance) {
    MediaPlayerNotificationReceiver_MembersInjector.injectPlayerUseCase(instance, providePlayerUseCaseProvider.get());
    return instance;
  }

  private StatsFragment injectStatsFragment(StatsFragment instance) {
    StatsFragment_MembersInjector.injectCallsUseCase(instance, provideCallsUseCaseProvider.get());
    return instance;
  }

  private FinancesFragment injectFinancesFragment(FinancesFragment instance) {
    FinancesFragment_MembersInjector.injectNumbersUseCase(instance, provideNumbersUseCaseProvider.get());
    FinancesFragment_MembersInjector.injectCallsUseCase(instance, provideCallsUseCaseProvider.get());
    return instance;
  }

  private AddAliasFragment injectAddAliasFragment(AddAliasFragment instance) {
    AddAliasFragment_MembersInjector.injectNumbersUseCase(instance, provideNumbersUseCaseProvider.get());
    return instance;
  }

  private AddNoteFragment injectAddNoteFragment(AddNoteFragment instance) {
    AddNoteFragment_MembersInjector.injectNumbersUseCase(instance, provideNumbersUseCaseProvider.get());
    return instance;
  }

  private IncomeSpendingFragment injectIncomeSpendingFragment(IncomeSpendingFragment instance) {
    IncomeSpendingFragment_MembersInjector.injectIncomeSpendingUseCase(instance, incomeSpendingUseCase());
    IncomeSpendingFragment_MembersInjector.injectErrorUseCase(instance, provideErrorUseCaseProvider.get());
    return instance;
  }

  /**
   * Reads three cached providers. Whichever of them has not yet been requested is constructed
   * here, and later screens receive the same objects.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectNotificationManager(instance, provideNotificationManagerProvider.get());
    App_MembersInjector.injectVoipUseCase(instance, provideVoipUseCaseProvider.get());
    App_MembersInjector.injectErrorUseCase(instance, provideErrorUseCaseProvider.get());
    return instance;
  }

  private VoipNotificationsReceiver injectVoipNotificationsReceiver(
      VoipNotificationsReceiver instance) {
    VoipNotificationsReceiver_MembersInjector.injectVoipUseCase(instance, provideVoipUseCaseProvider.get());
    return instance;
  }

  /**
   * Receives the SmsModule dialogs repository and the dialog source directly. DialogsFragment2, by
   * contrast, goes through DialogsUseCase and the DialogsModule repository.
   */
  private DialogsFragment injectDialogsFragment(DialogsFragment instance) {
    DialogsFragment_MembersInjector.injectDialogsRepository(instance, provideDialogsRepositoryProvider.get());
    DialogsFragment_MembersInjector.injectDialogSource(instance, provideDialogSourceProvider.get());
    DialogsFragment_MembersInjector.injectSmsUseCase(instance, provideSmsUseCaseProvider.get());
    DialogsFragment_MembersInjector.injectContactsUseCase(instance, provideContactsUseCaseProvider.get());
    DialogsFragment_MembersInjector.injectNumbersUseCase(instance, provideNumbersUseCaseProvider.get());
    DialogsFragment_MembersInjector.injectMessagesRepository(instance, provideMessagesRepositoryProvider.get());
    return instance;
  }

  /**
   * Receives the Room database, message repository and message source along with the numbers, SMS,
   * dialogs and contacts use cases. All seven are shared cached values.
   */
  private MessagesFragment injectMessagesFragment(MessagesFragment instance) {
    MessagesFragment_MembersInjector.injectRoomDb(instance, provideRoomDbProvider.get());
    MessagesFragment_MembersInjector.injectMessagesRepository(instance, provideMessagesRepositoryProvider.get());
    MessagesFragment_MembersInjector.injectMessageSource(instance, provideMessageSourceProvider.get());
    MessagesFragment_MembersInjector.injectNumbersUseCase(instance, provideNumbersUseCaseProvider.get());
    MessagesFragment_MembersInjector.injectSmsUseCase(instance, provideSmsUseCaseProvider.get());
    MessagesFragment_MembersInjector.injectDialogsUseCase(instance, provideDialogsUseCaseProvider.get());
    MessagesFragment_MembersInjector.injectContactsUseCase(instance, provideContactsUseCaseProvider.get());
    return instance;
  }

  /**
   * Both members are shared with the contact and dialog screens.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectContactsUseCase(instance, provideContactsUseCaseProvider.get());
    SettingsFragment_MembersInjector.injectSmsUseCase(instance, provideSmsUseCaseProvider.get());
    return instance;
  }

  private ContactsFragment injectContactsFragment(ContactsFragment instance) {
    ContactsFragment_MembersInjector.injectContactsUseCase(instance, provideContactsUseCaseProvider.get());
    ContactsFragment_MembersInjector.injectSettingsUseCase(instance, settingsUseCase());
    ContactsFragment_MembersInjector.injectErrorUseCase(instance, provideErrorUseCaseProvider.get());
    return instance;
  }

  /**
   * Only the income/spending use case is fresh; the player, contacts and error values are shared.
   */
  private ContactDetailFragment injectContactDetailFragment(
      ContactDetailFragment instance) {
    ContactDetailFragment_MembersInjector.injectPlayerUseCase(instance, providePlayerUseCaseProvider.get());
    ContactDetailFragment_MembersInjector.injectIncomeSpendingUseCase(instance, incomeSpendingUseCase());
    ContactDetailFragment_MembersInjector.injectContactsUseCase(instance, provideContactsUseCaseProvider.get());
    ContactDetailFragment_MembersInjector.injectErrorUseCase(instance, provideErrorUseCaseProvider.get());
    return instance;
  }

  private ContactInfoFragment injectContactInfoFragment(ContactInfoFragment instance) {
    ContactInfoFragment_MembersInjector.injectVoipUseCase(instance, provideVoipUseCaseProvider.get());
    ContactInfoFragment_MembersInjector.injectContactsUseCase(instance, provideContactsUseCaseProvider.get());
    ContactInfoFragment_MembersInjector.injectErrorUseCase(instance, provideErrorUseCaseProvider.get());
    return instance;
  }

  private ContactActivityFragment injectContactActivityFragment(
      ContactActivityFragment instance) {
    ContactActivityFragment_MembersInjector.injectPlayerUseCase(instance, providePlayerUseCaseProvider.get());
    ContactActivityFragment_MembersInjector.injectCallsUseCase(instance, provideCallsUseCaseProvider.get());
    ContactActivityFragment_MembersInjector.injectSmsUseCase(instance, provideSmsUseCaseProvider.get());
    ContactActivityFragment_MembersInjector.injectServicesUseCase(instance, provideServicesUseCaseProvider.get());
    return instance;
  }

  private AddContactFragment injectAddContactFragment(AddContactFragment instance) {
    AddContactFragment_MembersInjector.injectContactsUseCase(instance, provideContactsUseCaseProvider.get());
    return instance;
  }

  /**
   * Receives both database handles, RoomDb and IDb, plus fresh login and settings use cases.
   */
  private VerifyEsiaFragment injectVerifyEsiaFragment(VerifyEsiaFragment instance) {
    VerifyEsiaFragment_MembersInjector.injectLoginUseCase(instance, loginUseCase());
    VerifyEsiaFragment_MembersInjector.injectRoomDb(instance, provideRoomDbProvider.get());
    VerifyEsiaFragment_MembersInjector.injectDb(instance, provideDbProvider.get());
    VerifyEsiaFragment_MembersInjector.injectSettingsUseCase(instance, settingsUseCase());
    return instance;
  }

  private SelectContactFragment injectSelectContactFragment(SelectContactFragment instance) {
    SelectContactFragment_MembersInjector.injectContactsUseCase(instance, provideContactsUseCaseProvider.get());
    return instance;
  }

  /**
   * Shares the services and feature-discovery use cases with CallsFragment.
   */
  private ServicesFragment injectServicesFragment(ServicesFragment instance) {
    ServicesFragment_MembersInjector.injectServicesUseCase(instance, provideServicesUseCaseProvider.get());
    ServicesFragment_MembersInjector.injectFeatureDiscoveryUseCase(instance, provideFeatureDiscoveryUseCaseProvider.get());
    return instance;
  }

  /**
   * Receives a fresh settings use case and the shared RoomDb.
   */
  private ExitFragment injectExitFragment(ExitFragment instance) {
    ExitFragment_MembersInjector.injectSettingsUseCase(instance, settingsUseCase());
    ExitFragment_MembersInjector.injectRoomDb(instance, provideRoomDbProvider.get());
    return instance;
  }

  private HeadsetStateReceiver injectHeadsetStateReceiver(HeadsetStateReceiver instance) {
    HeadsetStateReceiver_MembersInjector.injectVoipUseCase(instance, provideVoipUseCaseProvider.get());
    return instance;
  }

  private BlockedNumbersFragment injectBlockedNumbersFragment(
      BlockedNumbersFragment instance) {
    BlockedNumbersFragment_MembersInjector.injectContactsUseCase(instance, provideContactsUseCaseProvider.get());
    BlockedNumbersFragment_MembersInjector.injectErrorUseCase(instance, provideErrorUseCaseProvider.get());
    return instance;
  }

  private BuyNumberErrorFragment injectBuyNumberErrorFragment(
      BuyNumberErrorFragment instance) {
    BuyNumberErrorFragment_MembersInjector.injectBuyNumberUseCase(instance, provideBuyNumberUseCaseProvider.get());
    BuyNumberErrorFragment_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
    return instance;
  }

  /**
   * Sets seven shared members. Its dialogs use case sits on the DialogsModule repository, separate
   * from the one DialogsFragment holds.
   */
  private DialogsFragment2 injectDialogsFragment2(DialogsFragment2 instance) {
    DialogsFragment2_MembersInjector.injectContactsUseCase(instance, provideContactsUseCaseProvider.get());
    DialogsFragment2_MembersInjector.injectNumbersUseCase(instance, provideNumbersUseCaseProvider.get());
    DialogsFragment2_MembersInjector.injectDialogsUseCase(instance, provideDialogsUseCaseProvider.get());
    DialogsFragment2_MembersInjector.injectSmsUseCase(instance, provideSmsUseCaseProvider.get());
    DialogsFragment2_MembersInjector.injectMessagesRepository(instance, provideMessagesRepositoryProvider.get());
    DialogsFragment2_MembersInjector.injectErrorUseCase(instance, provideErrorUseCaseProvider.get());
    DialogsFragment2_MembersInjector.injectFeatureDiscoveryUseCase(instance, provideFeatureDiscoveryUseCaseProvider.get());
    return instance;
  }

  /**
   * Receives the same cached VoipUseCase that App and the receivers hold.
   */
  private VoipCallActivity injectVoipCallActivity(VoipCallActivity instance) {
    VoipCallActivity_MembersInjector.injectErrorUseCase(instance, provideErrorUseCaseProvider.get());
    VoipCallActivity_MembersInjector.injectVoipUseCase(instance, provideVoipUseCaseProvider.get());
    return instance;
  }

  /**
   * Combines the shared MNP and error use cases with a fresh LoginUseCase.
   */
  private FillMnpTicketFragment injectFillMnpTicketFragment(FillMnpTicketFragment instance) {
    FillMnpTicketFragment_MembersInjector.injectMnpUseCase(instance, provideMnpUseCaseProvider.get());
    FillMnpTicketFragment_MembersInjector.injectLoginUseCase(instance, loginUseCase());
    FillMnpTicketFragment_MembersInjector.injectErrorUseCase(instance, provideErrorUseCaseProvider.get());
    return instance;
  }

  private FeatureDiscoveryFragment injectFeatureDiscoveryFragment(
      FeatureDiscoveryFragment instance) {
    FeatureDiscoveryFragment_MembersInjector.injectFeatureDiscoveryUseCase(instance, provideFeatureDiscoveryUseCaseProvider.get());
    return instance;
  }

  /**
   * The week and month workers receive the same cached NotificationUseCase that MainActivity and
   * the Voip and SMS use cases use.
   */
  private InstructionsNotificationWorker1Week injectInstructionsNotificationWorker1Week(
      InstructionsNotificationWorker1Week instance) {
    InstructionsNotificationWorker1Week_MembersInjector.injectNotificationsUseCase(instance, provideNotificationUseCaseProvider.get());
    return instance;
  }

  private InstructionsNotificationWorker1Month injectInstructionsNotificationWorker1Month(
      InstructionsNotificationWorker1Month instance) {
    InstructionsNotificationWorker1Month_MembersInjector.injectNotificationsUseCase(instance, provideNotificationUseCaseProvider.get());
    return instance;
  }

  /**
   * Collects module instances before the component exists. Each setter rejects null at once with
   * Preconditions.checkNotNull, and build() then fills in defaults or fails for missing required
   * modules.
   */
  public static final class Builder {
    /**
     * Each module field starts null, meaning not supplied, and build() resolves it.
     */
    private TagsModule tagsModule;

    private ContextModule contextModule;

    private SettingsModule settingsModule;

    private DbModule dbModule;

    private BalanceModule balanceModule;

    private ApiModule apiModule;

    private LogModule logModule;

    private NumbersModule numbersModule;

    private RoomModule roomModule;

    private SearchNumbersModule searchNumbersModule;

    private BuyNumberModule buyNumberModule;

    private LoginModule loginModule;

    private VerificationModule verificationModule;

    private FileModule fileModule;

    private PaymentModule paymentModule;

    private CallsModule callsModule;

    private ErrorModule errorModule;

    private VoipModule voipModule;

    private ContactsModule contactsModule;

    private NotificationsModule notificationsModule;

    private SmsModule smsModule;

    private MetricaModule metricaModule;

    private PlayerModule playerModule;

    private IncomeSpendingModule incomeSpendingModule;

    private ServicesModule servicesModule;

    private DialogsModule dialogsModule;

    private FeedbackModule feedbackModule;

    private MnpModule mnpModule;

    private FeatureDiscoveryModule featureDiscoveryModule;

    private InstructionsModule instructionsModule;

    /**
     * Private, so a builder can only be obtained through DaggerApplicationComponent.builder().
     */
    private Builder() {
    }

    /**
     * Stores the module after a null check and returns this for chaining. Setting the same module
     * twice keeps the last value, and every setter below follows this pattern.
     */
    public Builder tagsModule(TagsModule tagsModule) {
      this.tagsModule = Preconditions.checkNotNull(tagsModule);
      return this;
    }

    /**
     * Required: build() throws if this setter was never called, because it supplies the Context
     * that many bindings need.
     */
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Required as well, since the shared settings provider comes from this module.
     */
    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder dbModule(DbModule dbModule) {
      this.dbModule = Preconditions.checkNotNull(dbModule);
      return this;
    }

    public Builder balanceModule(BalanceModule balanceModule) {
      this.balanceModule = Preconditions.checkNotNull(balanceModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder logModule(LogModule logModule) {
      this.logModule = Preconditions.checkNotNull(logModule);
      return this;
    }

    public Builder numbersModule(NumbersModule numbersModule) {
      this.numbersModule = Preconditions.checkNotNull(numbersModule);
      return this;
    }

    public Builder roomModule(RoomModule roomModule) {
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }

    public Builder searchNumbersModule(SearchNumbersModule searchNumbersModule) {
      this.searchNumbersModule = Preconditions.checkNotNull(searchNumbersModule);
      return this;
    }

    public Builder buyNumberModule(BuyNumberModule buyNumberModule) {
      this.buyNumberModule = Preconditions.checkNotNull(buyNumberModule);
      return this;
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder verificationModule(VerificationModule verificationModule) {
      this.verificationModule = Preconditions.checkNotNull(verificationModule);
      return this;
    }

    public Builder fileModule(FileModule fileModule) {
      this.fileModule = Preconditions.checkNotNull(fileModule);
      return this;
    }

    public Builder paymentModule(PaymentModule paymentModule) {
      this.paymentModule = Preconditions.checkNotNull(paymentModule);
      return this;
    }

    public Builder callsModule(CallsModule callsModule) {
      this.callsModule = Preconditions.checkNotNull(callsModule);
      return this;
    }

    public Builder errorModule(ErrorModule errorModule) {
      this.errorModule = Preconditions.checkNotNull(errorModule);
      return this;
    }

    public Builder voipModule(VoipModule voipModule) {
      this.voipModule = Preconditions.checkNotNull(voipModule);
      return this;
    }

    public Builder contactsModule(ContactsModule contactsModule) {
      this.contactsModule = Preconditions.checkNotNull(contactsModule);
      return this;
    }

    public Builder notificationsModule(NotificationsModule notificationsModule) {
      this.notificationsModule = Preconditions.checkNotNull(notificationsModule);
      return this;
    }

    public Builder smsModule(SmsModule smsModule) {
      this.smsModule = Preconditions.checkNotNull(smsModule);
      return this;
    }

    public Builder metricaModule(MetricaModule metricaModule) {
      this.metricaModule = Preconditions.checkNotNull(metricaModule);
      return this;
    }

    public Builder playerModule(PlayerModule playerModule) {
      this.playerModule = Preconditions.checkNotNull(playerModule);
      return this;
    }

    public Builder incomeSpendingModule(IncomeSpendingModule incomeSpendingModule) {
      this.incomeSpendingModule = Preconditions.checkNotNull(incomeSpendingModule);
      return this;
    }

    public Builder servicesModule(ServicesModule servicesModule) {
      this.servicesModule = Preconditions.checkNotNull(servicesModule);
      return this;
    }

    public Builder dialogsModule(DialogsModule dialogsModule) {
      this.dialogsModule = Preconditions.checkNotNull(dialogsModule);
      return this;
    }

    public Builder feedbackModule(FeedbackModule feedbackModule) {
      this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
      return this;
    }

    public Builder mnpModule(MnpModule mnpModule) {
      this.mnpModule = Preconditions.checkNotNull(mnpModule);
      return this;
    }

    public Builder featureDiscoveryModule(FeatureDiscoveryModule featureDiscoveryModule) {
      this.featureDiscoveryModule = Preconditions.checkNotNull(featureDiscoveryModule);
      return this;
    }

    public Builder instructionsModule(InstructionsModule instructionsModule) {
      this.instructionsModule = Preconditions.checkNotNull(instructionsModule);
      return this;
    }

    /**
     * Resolves every module and then constructs the component, which wires its providers in the
     * constructor. ContextModule and SettingsModule have no default, and if either was not set,
     * checkBuilderRequirement throws IllegalStateException. Every other module falls back to its
     * no-argument constructor. Calling build() again on the same builder reuses the same module
     * objects but yields a new component with its own caches.
     */
    public ApplicationComponent build() {
      // Defaults are written back into the builder fields, so a later build() treats them as
      // already set.
      if (tagsModule == null) {
        this.tagsModule = new TagsModule();
      }
      // This order only decides which failure is reported first. A missing context module is
      // reported before a missing settings module, and TagsModule may already have been defaulted
      // when the exception is thrown.
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      Preconditions.checkBuilderRequirement(settingsModule, SettingsModule.class);
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      if (balanceModule == null) {
        this.balanceModule = new BalanceModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (logModule == null) {
        this.logModule = new LogModule();
      }
      if (numbersModule == null) {
        this.numbersModule = new NumbersModule();
      }
      if (roomModule == null) {
        this.roomModule = new RoomModule();
      }
      if (searchNumbersModule == null) {
        this.searchNumbersModule = new SearchNumbersModule();
      }
      if (buyNumberModule == null) {
        this.buyNumberModule = new BuyNumberModule();
      }
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (verificationModule == null) {
        this.verificationModule = new VerificationModule();
      }
      if (fileModule == null) {
        this.fileModule = new FileModule();
      }
      if (paymentModule == null) {
        this.paymentModule = new PaymentModule();
      }
      if (callsModule == null) {
        this.callsModule = new CallsModule();
      }
      if (errorModule == null) {
        this.errorModule = new ErrorModule();
      }
      if (voipModule == null) {
        this.voipModule = new VoipModule();
      }
      if (contactsModule == null) {
        this.contactsModule = new ContactsModule();
      }
      if (notificationsModule == null) {
        this.notificationsModule = new NotificationsModule();
      }
      if (smsModule == null) {
        this.smsModule = new SmsModule();
      }
      if (metricaModule == null) {
        this.metricaModule = new MetricaModule();
      }
      if (playerModule == null) {
        this.playerModule = new PlayerModule();
      }
      if (incomeSpendingModule == null) {
        this.incomeSpendingModule = new IncomeSpendingModule();
      }
      if (servicesModule == null) {
        this.servicesModule = new ServicesModule();
      }
      if (dialogsModule == null) {
        this.dialogsModule = new DialogsModule();
      }
      if (feedbackModule == null) {
        this.feedbackModule = new FeedbackModule();
      }
      if (mnpModule == null) {
        this.mnpModule = new MnpModule();
      }
      if (featureDiscoveryModule == null) {
        this.featureDiscoveryModule = new FeatureDiscoveryModule();
      }
      if (instructionsModule == null) {
        this.instructionsModule = new InstructionsModule();
      }
      // Every argument is non-null at this point, because each was either set through a
      // null-checked setter, defaulted above or checked as a requirement.
      return new DaggerApplicationComponent(tagsModule, contextModule, settingsModule, dbModule, balanceModule, apiModule, logModule, numbersModule, roomModule, searchNumbersModule, buyNumberModule, loginModule, verificationModule, fileModule, paymentModule, callsModule, errorModule, voipModule, contactsModule, notificationsModule, smsModule, metricaModule, playerModule, incomeSpendingModule, servicesModule, dialogsModule, feedbackModule, mnpModule, featureDiscoveryModule, instructionsModule);
    }
  }
}
