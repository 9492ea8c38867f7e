/*
 * Keeps the app's account, server, SIP, display-toggle and onboarding settings in one process-wide
 * object, backing each value with a private nullable cache field and a key in the
 * SharedPreferences file named after the package. A getter returns its cache field when set,
 * otherwise the stored preference read through getPreference, otherwise the property's default. A
 * setter updates the cache and then persists through writePreference, where a null plain value
 * removes the key. init must supply a Context before anything reaches disk: until then getters
 * return their cache or default, and setters only change the cache. The filter, the features and
 * the SMS number are stored as Gson JSON, the two timestamps as formatted strings, and
 * clearSettings wipes both the file and every cache field.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.featureDiscovery.FeatureDiscoveryUseCase
import ru.evrobex.lib.featureDiscovery.Features
import ru.evrobex.lib.numbers.Number
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls.Filter

/**
 * As a Kotlin object it has one instance per process, so every caller shares the same cache fields
 * and the single stored context.
 */
object Settings : ISettingsProvider {
    /**
     * Every preference read and write goes through this context, and init sets it. clearSettings
     * skips it by name, so the object keeps working after a wipe.
     */
    var _context: Context? = null
    /**
     * Cache fields: each one mirrors one property and is filled only by that property's setter,
     * because getters never store what they read. A null means nothing is cached and the getter
     * falls through to SharedPreferences. clearSettings finds these fields by their leading
     * underscore, so a new cache field needs the same prefix to be reset.
     */
    private var _loginServer: String? = null
    private var _clienId: String? = null
    private var _accessToken: String? = null
    private var _onboardShown: Boolean? = null
    private var _serverAddress: String? = null
    private var _role: String? = null
    private var _loginEmail: String? = null
    private var _userId: String? = null
    private var _testNumberBought: Boolean? = null
    private var _accountId: String? = null
    private var _customerId: String? = null
    private var _phoneNumber: String? = null
    private var _currentAon: String? = null
    private var _passportPhoto: String? = null
    private var _registrationPhoto: String? = null
    private var _selfy: String? = null
    private var _paymentEmail: String? = null
    /**
     * Cached as the deserialized object; on disk it is held as its Gson JSON text.
     */
    private var _currentAonForSms: Number? = null
    private var _blockIconCallsEnabled: Boolean? = null
    private var _notificationIconCallsEnabled: Boolean? = null
    private var _tagIconCallsEnabled: Boolean? = null
    private var _profileIconCallsEnabled: Boolean? = null
    private var _transcribationIconCallsEnabled: Boolean? = null
    private var _whatsappIconCallsEnabled: Boolean? = null
    private var _telegramIconCallsEnabled: Boolean? = null
    private var _listenIconCallsEnabled: Boolean? = null
    private var _smsIconCallsEnabled: Boolean? = null
    private var _callIconCallsEnabled: Boolean? = null
    private var _contactsSyncEnabled: Boolean? = null
    private var _firstName: String? = null
    private var _lastName: String? = null
    private var _testNumberTime: String? = null
    private var _balance: String? = null
    private var _testNumberExists: Boolean? = null
    private var _pushToken: String? = null
    private var _sipUser: String? = null
    private var _sipPassword: String? = null
    private var _sipServer: String? = null
    /**
     * Cached as the object; on disk it is JSON written with the LocalDateTime serializer nested in
     * Filter.
     */
    private var _filter: Filter? = null
    private var _verified: Boolean? = null
    private var _mobileRecords: Boolean? = null
    private var _mnpSent: Boolean? = null
    private var _mnpUser: Boolean? = null
    private var _notificationsEnabled: Boolean? = null
    private var _aonUpdated: Boolean? = null
    private var _showAonInfo: Boolean? = null
    private var _appOpened: Boolean? = null
    /**
     * Cached as a LocalDateTime but stored as a formatted string; see the property's getter for
     * the round trip.
     */
    private var _timeToNextFeedback: LocalDateTime? = null
    private var _newClientId: String? = null
    private var _testNumber: String? = null
    private var _features: Features? = null
    private var _showSyncInfo: Boolean? = null
    private var _instructionsNotificationsPlanned: Boolean? = null
    private var _firstOpenDate: LocalDateTime? = null
    /**
     * An Int, so getPreference and writePreference use getInt and putInt for it.
     */
    private var _wizardType: Int? = null
    private var _faqUrl: String? = null
    private var _internetCheckHost: String? = null


    /**
     * The override members implement ISettingsProvider. The key strings are what is written to
     * SharedPreferences, so changing one means values already stored under the old key are no
     * longer read.
     */
    override val loginServerDefault: String
        get() = "https://auth.telecom.example"
    override val loginServerKey: String
        get() = "login_server"
    override val clienIdDefault: String
        get() = "CLIENT_ID_PLACEHOLDER"
    override val clienIdKey: String
        get() = "client_id"
    /**
     * An empty string rather than null, so accessToken reads as "" both when nothing is stored and
     * after it has been set to null.
     */
    override val accessTokenDefault: String
        get() = ""
    override val accessTokenKey: String
        get() = "access_token"
    override val onboardShownDefault: Boolean
        get() = false
    override val onboardShownKey: String
        get() = "onboard_shown"
    override val serverAddressDefault: String
        get() = "https://api.telecom.example"
    override val serverAddressKey: String
        get() = "server_address"
    override val roleDefault: String
        get() = ""
    override val roleKey: String
        get() = "role"
    override val loginEmailDefault: String
        get() = ""
    override val loginEmailKey: String
        get() = "login_email"
    override val userIdDefault: String
        get() = ""
    override val userIdKey: String
        get() = "user_id"
    override val testNumberBoughtDefault: Boolean
        get() = false
    override val testNumberBoughtKey: String
        get() = "test_number_bought"
    override val accountIdDefault: String
        get() = ""
    override val accountIdKey: String
        get() = "account_id"
    override val customerIdDefault: String
        get() = ""
    override val customerIdKey: String
        get() = "customer_id"
    override val phoneNumberDefault: String
        get() = ""
    override val phoneNumberKey: String
        get() = "phone_number"

    /**
     * Among the icon toggles, call, SMS and listen default to true, while block, notification,
     * tag, profile, transcribation, whatsapp and telegram default to false further down.
     */
    private val callIconCallsEnabledDefault: Boolean
        get() = true
    private val callIconCallsEnabledKey: String
        get() = "call_icon_calls_enabled"
    private val smsIconCallsEnabledDefault: Boolean
        get() = true
    private val smsIconCallsEnabledKey: String
        get() = "sms_icon_calls_enabled"
    private val telegramIconCallsEnabledKey: String
        get() = "telegram_icon_calls_enabled"
    /**
     * Despite its name this is the key that both the getter and the setter of
     * whatsappIconCallsEnabled use.
     */
    private val whatsappIconCallsDefaultKey: String
        get() = "whatsapp_icon_calls_enabled"
    private val listenIconCallsEnabledDefault: Boolean
        get() = true
    private val listenIconCallsEnabledKey: String
        get() = "listen_icon_calls_enabled"
    private val notificationIconCallsEnabledKey: String
        get() = "notification_icon_calls_enabled"
    private val tagIconCallsEnabledKey: String
        get() = "tag_icon_calls_enabled"
    private val profileIconCallsEnabledKey: String
        get() = "profile_icon_calls_enabled"
    private val transcribationIconCallsEnabledKey: String
        get() = "transcribation_icon_calls_enabled"
    private val blockIconCallsEnabledKey: String
        get() = "block_icon_calls_enabled"
    private val currentAonDefault: String
        get() = ""
    private val currentAonKey: String
        get() = "current_aon"
    private val passportPhotoKey: String
        get() = "passport_photo"
    private val registrationPhotoKey: String
        get() = "registration_photo"
    private val selfyKey: String
        get() = "selfy"
    /**
     * Used as the key for paymentEmail in both directions; the matching null default is
     * paymentEmailDefault.
     */
    private val paymentEmailDefaultKey: String
        get() = "payment_email"
    /**
     * Built once when the object initialises and returned only when deserializing the stored
     * filter yields null.
     */
    private val filterDefault: Filter = Filter()
    private val filterKey: String
        get() = "filter"
    private val sipServerKey: String
        get() = "sip_server"
    private val sipUserKey: String
        get() = "sip_user"
    private val sipPasswordKey: String
        get() = "sip_password"
    private val pushTokenKey: String
        get() = "push_token"
    private val currentAonForSmsKey: String
        get() = "aon_for_sms"
    val contactsSyncEnabledDefault: Boolean
        get() = false
    val contactsSyncEnabledKey: String
        get() = "contacts_sync_enabled"
    private val blockIconCallsEnabledDefault: Boolean
        get() = false

    private val notificationIconCallsEnabledDefault: Boolean
        get() = false
    private val profileIconCallsEnabledDefault: Boolean
        get() = false
    private val tagIconCallsEnabledDefault: Boolean
        get() = false
    private val telegramIconCallsEnabledDefault: Boolean
        get() = false
    private val transcribationIconCallsEnabledDefault: Boolean
        get() = false
    private val whatsappIconCallsEnabledDefault: Boolean
        get() = false

    private val instructionsNotificationsPlannedDefault: Boolean
        get() = false
    private val instructionsNotificationsPlannedKey: String
        get() = "instructions_notifications_planned"

    /**
     * A null default makes getPreference take its String branch, because null matches is String?.
     * A missing key then reads as null and the property stays null.
     */
    private val currentAonForSmsDefault: String?
        get() = null
    private val passportPhotoDefault: String?
        get() = null
    private val registrationPhotoDefault: String?
        get() = null
    private val selfyDefault: String?
        get() = null
    private val paymentEmailDefault: String?
        get() = null
    private val pushTokenDefault: String?
        get() = null
    private val sipPasswordDefault: String?
        get() = null
    private val sipServerDefault: String?
        get() = null
    private val sipUserDefault: String?
        get() = null
    private val showSyncInfoDefault: Boolean
        get() = true
    private val showSyncInfoKey: String
        get() = "show_sync_info"
    /**
     * Computed once as the JSON of a fresh Features. As the read default, a missing key
     * deserializes to a default Features rather than to null.
     */
    private val featuresDefault: String = Gson().toJson(Features())
    private val featuresKey: String
        get() = "features"


    /**
     * Typed Nothing?, so the getters pass String? as the type argument to getPreference. At run
     * time the null default still lands in the String branch.
     */
    val firstNameDefault: Nothing?
        get() = null
    val firstNameKey: String
        get() = "first_name"

    val lastNameDefault: Nothing?
        get() = null
    val lastNameKey: String
        get() = "last_name"

    val testNumberTimeDefault: Nothing?
        get() = null
    val testNumberTimeKey: String
        get() = "test_number_time"

    val balanceDefault: Nothing?
        get() = null
    val balanceKey: String
        get() = "balance"


    val testNumberExistsDefault: Boolean
        get() = false
    val testNumberExistsKey: String
        get() = "test_number_exist"

    val verifiedDefault: Boolean
        get() = false
    val verifiedKey: String
        get() = "verified"

    val mobileRecordsDefault: Boolean
        get() = false
    val mobileRecordsKey: String
        get() = "mobile_records"

    val notificationsEnabledDefault: Boolean
        get() = true
    val notificationsEnabledKey: String
        get() = "notifications_enabled"


    val aonUpdatedDefault: Boolean
        get() = false
    val aonUpdatedKey: String
        get() = "aon_updated"

    val showAonInfoDefault: Boolean
        get() = true
    val showAonInfoKey: String
        get() = "show_aon_info"

    val appOpenedDefault: Boolean
        get() = true
    val appOpenedKey: String
        get() = "app_opened"

    val timeToNextFeedbackDefault: Nothing?
        get() = null
    /**
     * This key differs from firstOpenDateKey, so the two timestamps are stored separately.
     */
    val timeToNextFeedbackKey: String
        get() = "first_open_datetime"

    val newClientIdDefault: String
        get() = "NEW_CLIENT_ID_PLACEHOLDER"
    val newClientIdKey: String
        get() = "new_client_id"

    val testNumberDefault: String?
        get() = null
    val testNumberKey: String
        get() = "test_number"

    val mnpSentDefault: Boolean
        get() = false
    val mnpSentKey: String
        get() = "mnp_sent"

    val mnpUserDefault: Boolean
        get() = false
    val mnpUserKey: String
        get() = "mnp_user"

    /**
     * Taken from FeatureDiscoveryUseCase as an Int, so a missing key reads through getInt as that
     * value.
     */
    val wizardTypeDefault: Int
        get() = FeatureDiscoveryUseCase.FEATURE_NOT_SET
    val wizardTypeKey: String
        get() = "wizard_type"

    val firstOpenDateDefault: Nothing?
        get() = null
    val firstOpenDateKey: String
        get() = "first_open"

    /**
     * Clears the whole preferences file and applies the change, which commits to disk
     * asynchronously. It then nulls each underscore-prefixed field by reflection, so every getter
     * falls back to the now empty file and then to its default. Fields without the prefix, such as
     * filterDefault and featuresDefault, keep their values. Without a context the file step is
     * skipped, but the caches are still reset.
     */
    override fun clearSettings() {
        _context?.getSharedPreferences(_context!!.packageName, Context.MODE_PRIVATE)?.edit()?.clear()
            ?.apply()
        // The cached values go too, so nothing of the cleared account is read back.
        javaClass.declaredFields.filter { it.name.startsWith("_") && it.name != "_context" }
            .forEach { it.isAccessible = true; it.set(this, null) }
    }

    /**
     * Persistence depends on this call: setters that run earlier change only the cache, so their
     * values are not in the file when the process restarts.
     */
    fun init(context: Context) {
        _context = context
    }

    // Reads a value of the default's type; a null default is read as a String.
    private fun <T> getPreference(key: String, defVal: T): T? {
        // Looked up on each call. The file name is the package name, and MODE_PRIVATE limits the
        // file to this app.
        val prefs = _context?.getSharedPreferences(_context!!.packageName, Context.MODE_PRIVATE)
        // The default's run-time type picks the typed SharedPreferences getter. A key must
        // therefore always be written with the same type it is read with, because a mismatch makes
        // SharedPreferences throw ClassCastException. Example: getPreference("verified", false)
        // calls getBoolean and returns false when the key is absent. With no context, prefs is
        // null and every branch yields null. A default of any other type, such as a Double,
        // throws.
        return when (defVal) {
            is String? -> prefs?.getString(key, defVal) as T?
            is Boolean -> prefs?.getBoolean(key, defVal) as T?
            is Int -> prefs?.getInt(key, defVal) as T?
            is Float -> prefs?.getFloat(key, defVal) as T?
            is Long -> prefs?.getLong(key, defVal) as T?
            else -> throw IllegalArgumentException("Type mismatch")
        }
    }

    // A null value removes the key.
    private fun <T> writePreference(key: String, value: T?) {
        // Each call opens its own editor and applies it, so the new value is visible to reads at
        // once while the disk write happens in the background.
        val editor =
            _context?.getSharedPreferences(_context!!.packageName, Context.MODE_PRIVATE)
                ?.edit()
        // A value whose type has no branch here is not put, and the editor is then applied
        // unchanged.
        when (value) {
            is String -> editor?.putString(key, value)
            is Boolean -> editor?.putBoolean(key, value)
            is Int -> editor?.putInt(key, value)
            is Long -> editor?.putLong(key, value)
            is Float -> editor?.putFloat(key, value)
            null -> editor?.remove(key)
        }
        editor?.apply()
    }

    /**
     * The pattern repeated below is cache, then stored value, then default. The final default only
     * matters when getPreference returns null, which for a non-null default happens only without a
     * context. Example: after loginServer = null the cache is null and the key is removed, so the
     * next read yields loginServerDefault.
     */
    override var loginServer: String?
        get() {
            return _loginServer ?: getPreference(loginServerKey, loginServerDefault) ?: loginServerDefault
        }
        set(value) {
            // The cache is set before the write, so a read right after a set returns the new value
            // even if init has not run.
            _loginServer = value
            writePreference(loginServerKey, value)
        }
    override var clienId: String?
        get() {
            return _clienId ?: getPreference(clienIdKey, clienIdDefault) ?: clienIdDefault
        }
        set(value) {
            _clienId = value
            writePreference(clienIdKey, value)
        }

    override var accessToken: String?
        get() {
            return _accessToken ?: getPreference(accessTokenKey, accessTokenDefault) ?: accessTokenDefault
        }
        set(value) {
            _accessToken = value
            writePreference(accessTokenKey, value)
        }

    override var onboardShown: Boolean?
        get() {
            return _onboardShown ?: getPreference(onboardShownKey, onboardShownDefault) ?: onboardShownDefault
        }
        set(value) {
            _onboardShown = value
            writePreference(onboardShownKey, value)
        }
    /**
     * The property setter already compiles to setOnboardShown with the same JVM signature, so this
     * function needs another JVM name to coexist. From Kotlin it is called as setOnboardShown and
     * only assigns the property.
     */
    @JvmName("onboardShownTo") fun setOnboardShown(value: Boolean?) { onboardShown = value }

    override var serverAddress: String?
        get() {
            return _serverAddress ?: getPreference(serverAddressKey, serverAddressDefault) ?: serverAddressDefault
        }
        set(value) {
            _serverAddress = value
            writePreference(serverAddressKey, value)
        }

    override var role: String?
        get() {
            return _role ?: getPreference(roleKey, roleDefault) ?: roleDefault
        }
        set(value) {
            _role = value
            writePreference(roleKey, value)
        }

    override var loginEmail: String?
        get() {
            return _loginEmail ?: getPreference(loginEmailKey, loginEmailDefault) ?: loginEmailDefault
        }
        set(value) {
            _loginEmail = value
            writePreference(loginEmailKey, value)
        }

    override var userId: String?
        get() {
            return _userId ?: getPreference(userIdKey, userIdDefault) ?: userIdDefault
        }
        set(value) {
            _userId = value
            writePreference(userIdKey, value)
        }

    override var testNumberBought: Boolean?
        get() {
            return _testNumberBought ?: getPreference(testNumberBoughtKey, testNumberBoughtDefault)
                ?: testNumberBoughtDefault
        }
        set(value) {
            _testNumberBought = value
            writePreference(testNumberBoughtKey, value)
        }

    override var accountId: String?
        get() {
            return _accountId ?: getPreference(accountIdKey, accountIdDefault) ?: accountIdDefault
        }
        set(value) {
            _accountId = value
            writePreference(accountIdKey, value)
        }

    override var customerId: String?
        get() {
            return _customerId ?: getPreference(customerIdKey, customerIdDefault) ?: customerIdDefault
        }
        set(value) {
            _customerId = value
            writePreference(customerIdKey, value)
        }

    override var phoneNumber: String?
        get() {
            return _phoneNumber ?: getPreference(phoneNumberKey, phoneNumberDefault) ?: phoneNumberDefault
        }
        set(value) {
            _phoneNumber = value
            writePreference(phoneNumberKey, value)
        }

    /**
     * Reads true when nothing is stored or when the value has been set to null, because removal
     * brings back the default.
     */
    override var callIconCallsEnabled: Boolean?
        get() {
            return _callIconCallsEnabled ?: getPreference(callIconCallsEnabledKey, callIconCallsEnabledDefault)
                ?: callIconCallsEnabledDefault
        }
        set(value) {
            _callIconCallsEnabled = value
            writePreference(callIconCallsEnabledKey, value)
        }

    override var smsIconCallsEnabled: Boolean?
        get() {
            return _smsIconCallsEnabled ?: getPreference(smsIconCallsEnabledKey, smsIconCallsEnabledDefault)
                ?: smsIconCallsEnabledDefault
        }
        set(value) {
            _smsIconCallsEnabled = value
            writePreference(smsIconCallsEnabledKey, value)
        }

    override var telegramIconCallsEnabled: Boolean?
        get() {
            return _telegramIconCallsEnabled
                ?: getPreference(telegramIconCallsEnabledKey, telegramIconCallsEnabledDefault)
                ?: telegramIconCallsEnabledDefault
        }
        set(value) {
            _telegramIconCallsEnabled = value
            writePreference(telegramIconCallsEnabledKey, value)
        }

    /**
     * The getter and the setter use the same oddly named key, so reads and writes stay on one
     * preference.
     */
    override var whatsappIconCallsEnabled: Boolean?
        get() {
            return _whatsappIconCallsEnabled
                ?: getPreference(whatsappIconCallsDefaultKey, whatsappIconCallsEnabledDefault)
                ?: whatsappIconCallsEnabledDefault
        }
        set(value) {
            _whatsappIconCallsEnabled = value
            writePreference(whatsappIconCallsDefaultKey, value)
        }

    override var listenIconCallsEnabled: Boolean?
        get() {
            return _listenIconCallsEnabled ?: getPreference(listenIconCallsEnabledKey, listenIconCallsEnabledDefault)
                ?: listenIconCallsEnabledDefault
        }
        set(value) {
            _listenIconCallsEnabled = value
            writePreference(listenIconCallsEnabledKey, value)
        }

    override var notificationIconCallsEnabled: Boolean?
        get() {
            return _notificationIconCallsEnabled
                ?: getPreference(notificationIconCallsEnabledKey, notificationIconCallsEnabledDefault)
                ?: notificationIconCallsEnabledDefault
        }
        set(value) {
            _notificationIconCallsEnabled = value
            writePreference(notificationIconCallsEnabledKey, value)
        }

    override var tagIconCallsEnabled: Boolean?
        get() {
            return _tagIconCallsEnabled ?: getPreference(tagIconCallsEnabledKey, tagIconCallsEnabledDefault)
                ?: tagIconCallsEnabledDefault
        }
        set(value) {
            _tagIconCallsEnabled = value
            writePreference(tagIconCallsEnabledKey, value)
        }

    override var profileIconCallsEnabled: Boolean?
        get() {
            return _profileIconCallsEnabled
                ?: getPreference(profileIconCallsEnabledKey, profileIconCallsEnabledDefault)
                ?: profileIconCallsEnabledDefault
        }
        set(value) {
            _profileIconCallsEnabled = value
            writePreference(profileIconCallsEnabledKey, value)
        }

    override var transcribationIconCallsEnabled: Boolean?
        get() {
            return _transcribationIconCallsEnabled
                ?: getPreference(transcribationIconCallsEnabledKey, transcribationIconCallsEnabledDefault)
                ?: transcribationIconCallsEnabledDefault
        }
        set(value) {
            _transcribationIconCallsEnabled = value
            writePreference(transcribationIconCallsEnabledKey, value)
        }

    override var blockIconCallsEnabled: Boolean?
        get() {
            return _blockIconCallsEnabled ?: getPreference(blockIconCallsEnabledKey, blockIconCallsEnabledDefault)
                ?: blockIconCallsEnabledDefault
        }
        set(value) {
            _blockIconCallsEnabled = value
            writePreference(blockIconCallsEnabledKey, value)
        }

    override var currentAon: String?
        get() {
            return _currentAon ?: getPreference(currentAonKey, currentAonDefault) ?: currentAonDefault
        }
        set(value) {
            _currentAon = value
            writePreference(currentAonKey, value)
        }

    /**
     * With a null default, this property reads null when nothing is stored, and setting it to null
     * removes the key. The same holds for registrationPhoto, selfy, paymentEmail and the SIP and
     * push fields.
     */
    override var passportPhoto: String?
        get() {
            return _passportPhoto ?: getPreference(passportPhotoKey, passportPhotoDefault) ?: passportPhotoDefault
        }
        set(value) {
            _passportPhoto = value
            writePreference(passportPhotoKey, value)
        }

    override var registrationPhoto: String?
        get() {
            return _registrationPhoto ?: getPreference(registrationPhotoKey, registrationPhotoDefault)
                ?: registrationPhotoDefault
        }
        set(value) {
            _registrationPhoto = value
            writePreference(registrationPhotoKey, value)
        }

    override var selfy: String?
        get() {
            return _selfy ?: getPreference(selfyKey, selfyDefault) ?: selfyDefault
        }
        set(value) {
            _selfy = value
            writePreference(selfyKey, value)
        }

    override var paymentEmail: String?
        get() {
            return _paymentEmail ?: getPreference(paymentEmailDefaultKey, paymentEmailDefault) ?: paymentEmailDefault
        }
        set(value) {
            _paymentEmail = value
            writePreference(paymentEmailDefaultKey, value)
        }

    /**
     * Persisted as JSON whose LocalDateTime fields pass through the serializer and deserializer
     * nested in Filter, so the two must agree on a format for a stored filter to read back. An
     * uncached read deserializes a new Filter, and changes to that object are stored only when it
     * is assigned back through the setter.
     */
    var filter: Filter
        get() {
            // When no key is stored, this default, the JSON of a fresh Filter, is what gets parsed
            // below. Without a context the string is null, Gson.fromJson returns null for it, and
            // filterDefault is returned.
            val filtrString = getPreference(
                filterKey,
                GsonBuilder()
                    .registerTypeAdapter(
                        LocalDateTime::class.java, Filter.LocalDateTimeSerializer()
                    )
                    .create().toJson(Filter())
            )
            return _filter
                ?: GsonBuilder()
                    .registerTypeAdapter(
                        LocalDateTime::class.java, Filter.LocalDateTimeDeserializer()
                    )
                    .create().fromJson(filtrString, Filter::class.java)
                ?: filterDefault
        }
        set(value) {
            // The value is non-null here, so this setter never removes the key; only clearSettings
            // drops it.
            _filter = value
            writePreference(
                filterKey,
                GsonBuilder()
                    .registerTypeAdapter(
                        LocalDateTime::class.java, Filter.LocalDateTimeSerializer()
                    )
                    .create().toJson(value)
            )
        }

    override var sipServer: String?
        get() {
            return _sipServer ?: getPreference(sipServerKey, sipServerDefault) ?: sipServerDefault
        }
        set(value) {
            _sipServer = value
            writePreference(sipServerKey, value)
        }

    override var sipUser: String?
        get() {
            return _sipUser ?: getPreference(sipUserKey, sipUserDefault) ?: sipUserDefault
        }
        set(value) {
            _sipUser = value
            writePreference(sipUserKey, value)
        }

    override var sipPassword: String?
        get() {
            return _sipPassword ?: getPreference(sipPasswordKey, sipPasswordDefault) ?: sipPasswordDefault
        }
        set(value) {
            _sipPassword = value
            writePreference(sipPasswordKey, value)
        }

    override var pushToken: String?
        get() {
            return _pushToken ?: getPreference(pushTokenKey, pushTokenDefault) ?: pushTokenDefault
        }
        set(value) {
            _pushToken = value
            writePreference(pushTokenKey, value)
        }

    /**
     * There is no default fallback: a missing key reads as null, and Gson.fromJson turns that into
     * null. Setting null stores the JSON text "null" rather than removing the key, and that text
     * also deserializes back to null.
     */
    override var currentAonForSms: Number?
        get() {
            return _currentAonForSms ?: Gson().fromJson(
                getPreference(currentAonForSmsKey, currentAonForSmsDefault),
                Number::class.java
            )
        }
        set(value) {
            val aonString = Gson().toJson(value)
            _currentAonForSms = value
            writePreference(currentAonForSmsKey, aonString)
        }

    /**
     * Reads false when nothing is stored. Its key and default are public, unlike most of the
     * private icon keys.
     */
    override var contactsSyncEnabled: Boolean?
        get() {
            return _contactsSyncEnabled ?: getPreference(contactsSyncEnabledKey, contactsSyncEnabledDefault)
                ?: contactsSyncEnabledDefault
        }
        set(value) {
            _contactsSyncEnabled = value
            writePreference(contactsSyncEnabledKey, value)
        }

    /**
     * A missing key reads as null through the String branch, and the trailing default is also
     * null, so an unset name stays null.
     */
    override var firstName: String?
        get() {
            return _firstName ?: getPreference<String?>(firstNameKey, firstNameDefault) ?: firstNameDefault
        }
        set(value) {
            _firstName = value
            writePreference(firstNameKey, value)
        }

    override var lastName: String?
        get() {
            return _lastName ?: getPreference<String?>(lastNameKey, lastNameDefault) ?: lastNameDefault
        }
        set(value) {
            _lastName = value
            writePreference(lastNameKey, value)
        }

    override var testNumberTime: String?
        get() {
            return _testNumberTime ?: getPreference<String?>(testNumberTimeKey, testNumberTimeDefault)
                ?: testNumberTimeDefault
        }
        set(value) {
            _testNumberTime = value
            writePreference(testNumberTimeKey, value)
        }

    override var balance: String?
        get() {
            return _balance ?: getPreference<String?>(balanceKey, balanceDefault) ?: balanceDefault
        }
        set(value) {
            _balance = value
            writePreference(balanceKey, value)
        }

    override var testNumberExists: Boolean?
        get() {
            return _testNumberExists ?: getPreference(testNumberExistsKey, testNumberExistsDefault)
                ?: testNumberExistsDefault
        }
        set(value) {
            _testNumberExists = value
            writePreference(testNumberExistsKey, value)
        }

    override var verified: Boolean?
        get() {
            return _verified ?: getPreference(verifiedKey, verifiedDefault) ?: verifiedDefault
        }
        set(value) {
            _verified = value
            writePreference(verifiedKey, value)
        }

    override var mobileRecords: Boolean?
        get() {
            return _mobileRecords ?: getPreference(mobileRecordsKey, mobileRecordsDefault) ?: mobileRecordsDefault
        }
        set(value) {
            _mobileRecords = value
            writePreference(mobileRecordsKey, value)
        }

    override var notificationsEnabled: Boolean?
        get() {
            return _notificationsEnabled ?: getPreference(notificationsEnabledKey, notificationsEnabledDefault)
                ?: notificationsEnabledDefault
        }
        set(value) {
            _notificationsEnabled = value
            writePreference(notificationsEnabledKey, value)
        }

    override var aonUpdated: Boolean?
        get() {
            return _aonUpdated ?: getPreference(aonUpdatedKey, aonUpdatedDefault) ?: aonUpdatedDefault
        }
        set(value) {
            _aonUpdated = value
            writePreference(aonUpdatedKey, value)
        }

    override var showAonInfo: Boolean?
        get() {
            return _showAonInfo ?: getPreference(showAonInfoKey, showAonInfoDefault) ?: showAonInfoDefault
        }
        set(value) {
            _showAonInfo = value
            writePreference(showAonInfoKey, value)
        }

    override var appOpened: Boolean?
        get() {
            return _appOpened ?: getPreference(appOpenedKey, appOpenedDefault) ?: appOpenedDefault
        }
        set(value) {
            _appOpened = value
            writePreference(appOpenedKey, value)
        }

    // Stored as "yyyy-MM-dd HH:mm:ss"; null when missing or unparsable.
    override var timeToNextFeedback: LocalDateTime?
        get() {

            // A cached value is also formatted and parsed back, so the result keeps only whole
            // seconds, which matches what the stored string would give after a restart.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            try {
                // An absent key yields "", which parse rejects; that exception is caught below and
                // becomes null.
                val ttnfString = _timeToNextFeedback?.format(formatter) ?: getPreference(
                    timeToNextFeedbackKey,
                    ""
                )
                return LocalDateTime.parse(ttnfString, formatter) ?: timeToNextFeedbackDefault

            } catch (ex: Exception) {
                return null
            }

        }
        set(value) {
            _timeToNextFeedback = value
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            // A null value formats to null, which makes writePreference remove the key.
            writePreference(timeToNextFeedbackKey, value?.format(formatter))


        }

    /**
     * Unlike most string settings, this one falls back to a non-empty default.
     */
    override var newClientId: String?
        get() {
            return _newClientId ?: getPreference(newClientIdKey, newClientIdDefault) ?: newClientIdDefault
        }
        set(value) {
            _newClientId = value
            writePreference(newClientIdKey, value)
        }

    override var testNumber: String?
        get() {
            return _testNumber ?: getPreference(testNumberKey, testNumberDefault) ?: testNumberDefault
        }
        set(value) {
            _testNumber = value
            writePreference(testNumberKey, value)
        }

    override var mnpSent: Boolean?
        get() {
            return _mnpSent ?: getPreference(mnpSentKey, mnpSentDefault) ?: mnpSentDefault
        }
        set(value) {
            _mnpSent = value
            writePreference(mnpSentKey, value)
        }

    override var mnpUser: Boolean?
        get() {
            return _mnpUser ?: getPreference(mnpUserKey, mnpUserDefault) ?: mnpUserDefault
        }
        set(value) {
            _mnpUser = value
            writePreference(mnpUserKey, value)
        }
    /**
     * A missing key returns the FEATURE_NOT_SET default, so callers can tell an unset wizard from
     * a chosen one only by comparing against that value.
     */
    override var wizardType: Int?
        get() {
            return _wizardType ?: getPreference(wizardTypeKey, wizardTypeDefault) ?: wizardTypeDefault
        }
        set(value) {
            _wizardType = value
            writePreference(wizardTypeKey, value)
        }

    /**
     * A missing key reads as the JSON of a fresh Features. Setting null stores "null", which reads
     * back as null and then falls to a new Features(), so this getter never returns null. Each
     * uncached read builds a new object, and changes to it persist only through the setter.
     */
    override var features: Features?
        get() {
            return _features
                ?: Gson().fromJson(getPreference(featuresKey, featuresDefault), Features::class.java)
                ?: Features()
        }
        set(value) {
            val featuresString = Gson().toJson(value)
            _features = value
            writePreference(featuresKey, featuresString)
        }

    /**
     * Reads true until set, like showAonInfo and appOpened.
     */
    override var showSyncInfo: Boolean?
        get() {
            return _showSyncInfo ?: getPreference(showSyncInfoKey, showSyncInfoDefault) ?: showSyncInfoDefault
        }
        set(value) {
            _showSyncInfo = value
            writePreference(showSyncInfoKey, value)
        }

    // Stored as "yyyy-MM-dd HH:mm:ss"; null when missing or unparsable.
    override var firstOpenDate: LocalDateTime?
        get() {
            // The round trip matches timeToNextFeedback under the separate key "first_open".
            // Cached values lose sub-second precision, and a missing or malformed string becomes
            // null.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            try {
                val fodString = _firstOpenDate?.format(formatter) ?: getPreference(
                    firstOpenDateKey,
                    ""
                )
                return LocalDateTime.parse(fodString, formatter) ?: firstOpenDateDefault

            } catch (ex: Exception) {
                return null
            }
        }
        set(value) {
            // Setting null clears the cache and removes the key, so the next read returns null.
            _firstOpenDate = value
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            writePreference(firstOpenDateKey, value?.format(formatter))
        }

    /** Where the verification FAQ (a JSON list of FaqItem) is fetched from. */
    override var faqUrl: String?
        get() = _faqUrl ?: getPreference("faq_url", "https://docs.app.example/legal/faq.json")
        set(value) {
            // There is no trailing default in the getter. After the key is removed, a read returns
            // the built-in URL when a context exists and null when it does not.
            _faqUrl = value
            writePreference("faq_url", value)
        }

    /** The host whose DNS lookup tells hasInternet that the network is up. */
    var internetCheckHost: String?
        get() = _internetCheckHost ?: getPreference("internet_check_host", "www.google.com")
        set(value) {
            // Same behaviour as faqUrl: setting null removes the key, and the next read falls back
            // to the built-in host when a context exists.
            _internetCheckHost = value
            writePreference("internet_check_host", value)
        }

    /**
     * Reads false until set. clearSettings resets both the cache field and the stored key, so the
     * flag reads false again after a wipe.
     */
    override var instructionsNotificationsPlanned: Boolean?
        get() {
            return _instructionsNotificationsPlanned
                ?: getPreference(instructionsNotificationsPlannedKey, instructionsNotificationsPlannedDefault)
                ?: instructionsNotificationsPlannedDefault
        }
        set(value) {
            _instructionsNotificationsPlanned = value
            writePreference(instructionsNotificationsPlannedKey, value)
        }
}
