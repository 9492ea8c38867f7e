/*
 * Declares the Dagger component that builds the app's object graph from the listed modules and
 * hands objects out in two ways. Provision methods return a ready object, and members-injection
 * methods fill the @Inject members of objects the platform creates itself: the application,
 * activities, fragments, services, receivers and workers. Dagger generates the implementation at
 * compile time, and any binding a method needs must come from these modules or their includes, or
 * the build fails. Because the component is @Singleton, each scoped provider yields one shared
 * instance per component instance, so code must reuse a single component to share them.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import android.content.Context

import dagger.Component

import javax.inject.Singleton

import ru.evrobex.lib.LoadTagsUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.AppFirebaseIIDService
import ru.evrobex.virtualnumbers.block.BlockedNumbersFragment
import ru.evrobex.virtualnumbers.calls.CallOptionsSetupFragment
import ru.evrobex.virtualnumbers.calls.CallsFragment
import ru.evrobex.virtualnumbers.calls.FilterFragment
import ru.evrobex.virtualnumbers.contacts.ContactActivityFragment
import ru.evrobex.virtualnumbers.contacts.ContactDetailFragment
import ru.evrobex.virtualnumbers.contacts.ContactInfoFragment
import ru.evrobex.virtualnumbers.contacts.ContactsFragment
import ru.evrobex.virtualnumbers.contacts.add.AddContactFragment
import ru.evrobex.virtualnumbers.contacts.select.SelectContactFragment
import ru.evrobex.virtualnumbers.dagger.ApiModule
import ru.evrobex.virtualnumbers.dagger.BalanceModule
import ru.evrobex.virtualnumbers.featureDiscovery.FeatureDiscoveryFragment
import ru.evrobex.virtualnumbers.finances.FinancesFragment
import ru.evrobex.virtualnumbers.finances.IncomeSpendingFragment
import ru.evrobex.virtualnumbers.login.LoginActivity
import ru.evrobex.virtualnumbers.login.LoginContinueActivity
import ru.evrobex.virtualnumbers.mnp.FillMnpTicketFragment
import ru.evrobex.virtualnumbers.numbers.AddAliasFragment
import ru.evrobex.virtualnumbers.numbers.AddNoteFragment
import ru.evrobex.virtualnumbers.numbers.BuyNumberErrorFragment
import ru.evrobex.virtualnumbers.numbers.BuyNumberStep5Fragment
import ru.evrobex.virtualnumbers.numbers.ChooseNumberFragment
import ru.evrobex.virtualnumbers.numbers.NumberDetailFragment
import ru.evrobex.virtualnumbers.numbers.NumbersFragment
import ru.evrobex.virtualnumbers.pad.PadFragment
import ru.evrobex.virtualnumbers.payment.PaymentFragment
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.exit.ExitFragment
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.help.InstructionsNotificationWorker1Month
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.help.InstructionsNotificationWorker1Week
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.help.InstructionsNotificationWorker3Hours
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainFragment
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.services.MediaPlayerNotificationReceiver
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.dialogs.DialogsFragment2
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.messages.MessagesFragment
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.verify.CameraFragmentBase
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip.HeadsetStateReceiver
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip.VoipCallActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip.VoipNotificationsReceiver
import ru.evrobex.virtualnumbers.services.ServicesFragment
import ru.evrobex.virtualnumbers.settings.SettingsFragment
import ru.evrobex.virtualnumbers.sms.DialogsFragment
import ru.evrobex.virtualnumbers.stats.RoundGraphPageFragment
import ru.evrobex.virtualnumbers.stats.StatsFragment
import ru.evrobex.virtualnumbers.tags.SetTagsFragment
import ru.evrobex.virtualnumbers.verify.PassportPhotoFragment
import ru.evrobex.virtualnumbers.verify.VerificationFaqFragment
import ru.evrobex.virtualnumbers.verify.VerifyEsiaFragment
import ru.evrobex.virtualnumbers.verify.VerifyProgressFragment
import ru.evrobex.virtualnumbers.verify.VerifyStartFragment
import ru.evrobex.virtualnumbers.voip.PortSipService
import ru.evrobex.virtualnumbers.voip.VoipCallFragment

@Singleton
@Component(modules = [TagsModule::class, ContextModule::class, SettingsModule::class,
    BalanceModule::class, NumbersModule::class, SearchNumbersModule::class, BuyNumberModule::class, LoginModule::class,
    VerificationModule::class, FileModule::class, DbModule::class, PaymentModule::class, ApiModule::class,
    CallsModule::class, VoipModule::class, PlayerModule::class, IncomeSpendingModule::class, NotificationsModule::class,
    SmsModule::class, ContactsModule::class, ErrorModule::class, ServicesModule::class, LogModule::class,
    DialogsModule::class, FeedbackModule::class, MnpModule::class, FeatureDiscoveryModule::class, InstructionsModule::class,
    MetricaModule::class])
/**
 * No builder or factory is declared, so Dagger generates a default builder that accepts an
 * instance of each module; modules it can construct itself may be left out of that builder.
 */
interface ApplicationComponent {

    /**
     * Returns the LoadTagsUseCase binding directly, for code that pulls the object instead of
     * having it field-injected. Whether repeated calls return the same object depends on the scope
     * of the providing module.
     */
    fun getLoadTagsUseCase(): LoadTagsUseCase

    /**
     * Exposes the Context bound in the graph, the same object that providers asking for a Context
     * receive, such as DbModule, ContactsModule and InstructionsModule.
     */
    fun getContext(): Context

    fun inject(app: App)
    fun inject(appFirebaseIIDService: AppFirebaseIIDService)

    fun inject(blockedNumbersFragment: BlockedNumbersFragment)

    fun inject(fragment: CallOptionsSetupFragment)

    fun inject(fragment: CallsFragment)

    fun inject(filterFragment: FilterFragment)

    fun inject(contactActivityFragment: ContactActivityFragment)

    fun inject(contactDetailFragment: ContactDetailFragment)

    fun inject(contactInfoFragment: ContactInfoFragment)

    fun inject(contactsFragment: ContactsFragment)

    fun inject(addContactFragment: AddContactFragment)

    fun inject(selectContactFragment: SelectContactFragment)

    fun inject(featureDiscoveryFragment: FeatureDiscoveryFragment)

    fun inject(financesFragment: FinancesFragment)

    fun inject(incomeSpendingFragment: IncomeSpendingFragment)

    fun inject(loginActivity: LoginActivity)

    fun inject(activity: LoginContinueActivity)
    fun inject(fillMnpTicketFragment: FillMnpTicketFragment)

    fun inject(addAliasFragment: AddAliasFragment)


    fun inject(addNoteFragment: AddNoteFragment)

    fun inject(buyNumberErrorFragment: BuyNumberErrorFragment)
    fun inject(buyNumberStep5Fragment: BuyNumberStep5Fragment)
    fun inject(chooseNumberFragment: ChooseNumberFragment)
    fun inject(numberDetailFragment: NumberDetailFragment)
    fun inject(numbersFragment: NumbersFragment)

    fun inject(padFragment: PadFragment)

    fun inject(paymentFragment: PaymentFragment)

    fun inject(exitFragment: ExitFragment)

    /**
     * Each worker class has its own entry point because members injection is resolved against the
     * declared parameter type. A single method for a shared supertype would inject only that
     * supertype's members.
     */
    fun inject(instructionsNotificationWorker1Month: InstructionsNotificationWorker1Month)
    fun inject(instructionsNotificationWorker1Week: InstructionsNotificationWorker1Week)
    fun inject(instructionsNotificationWorker3Hours: InstructionsNotificationWorker3Hours)

    fun inject(mainActivity: MainActivity)

    fun inject(mainFragment: MainFragment)

    /**
     * A broadcast receiver is instantiated by the system rather than by Dagger, so it cannot take
     * constructor injection and has to pass itself to one of these methods.
     */
    fun inject(mediaPlayerNotificationReceiver: MediaPlayerNotificationReceiver)

    fun inject(dialogsFragment2: DialogsFragment2)

    fun inject(messagesFragment: MessagesFragment)


    fun inject(cameraFragmentBase: CameraFragmentBase)

    fun inject(headsetStateReceiver: HeadsetStateReceiver)

    fun inject(voipCallActivity: VoipCallActivity)

    fun inject(voipNotificationsReceiver: VoipNotificationsReceiver)

    fun inject(servicesFragment: ServicesFragment)
    fun inject(settingsFragment: SettingsFragment)
    fun inject(dialogsFragment: DialogsFragment)
    fun inject(roundGraphPageFragment: RoundGraphPageFragment)
    fun inject(statsFragment: StatsFragment)
    fun inject(setTagsFragment: SetTagsFragment)
    fun inject(passportPhotoFragment: PassportPhotoFragment)
    fun inject(verificationFaqFragment: VerificationFaqFragment)
    fun inject(verifyEsiaFragment: VerifyEsiaFragment)
    fun inject(verifyProgressFragment: VerifyProgressFragment)
    fun inject(verifyStartFragment: VerifyStartFragment)
    fun inject(portSipService: PortSipService)
    fun inject(voipCallFragment: VoipCallFragment)
}
