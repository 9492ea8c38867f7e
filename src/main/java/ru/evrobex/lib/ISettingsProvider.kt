/*
 * Declares the settings contract as a set of mostly nullable properties plus one clearSettings
 * call. Several settings come as a group: a nullable var, a non-null Default value and a Key
 * string. The others have only the nullable var.
 */
package ru.evrobex.lib

import java.time.LocalDateTime
import ru.evrobex.lib.featureDiscovery.Features

interface ISettingsProvider {


    /**
     * The nullable var next to a non-null default lets callers tell an unset value (null) from an
     * explicit false.
     */
    val testNumberBoughtDefault: Boolean
    var testNumberBought: Boolean?
    val testNumberBoughtKey: String

    val onboardShownDefault: Boolean
    var onboardShown: Boolean?
    val onboardShownKey: String

    /**
     * This setting has no Default or Key companions, so null is its only unset state.
     */
    var instructionsNotificationsPlanned: Boolean?

    var faqUrl: String?

    var notificationsEnabled: Boolean?

    var contactsSyncEnabled: Boolean?

    var aonUpdated: Boolean?

    var serverAddress: String?
    val serverAddressDefault: String
    val serverAddressKey: String


    var loginServer: String?
    val loginServerDefault: String
    val loginServerKey: String


    var accessToken: String?
    val accessTokenDefault: String
    val accessTokenKey: String


    /**
     * LocalDateTime carries no zone or offset, so these times are wall-clock values.
     */
    var timeToNextFeedback: LocalDateTime?

    var clienId: String?
    val clienIdDefault: String
    val clienIdKey: String


    var userId: String?
    val userIdDefault: String
    val userIdKey: String


    var accountId: String?
    val accountIdDefault: String
    val accountIdKey: String


    var loginEmail: String?
    val loginEmailDefault: String
    val loginEmailKey: String


    var phoneNumber: String?
    val phoneNumberDefault: String
    val phoneNumberKey: String


    var sipUser: String?
    var sipPassword: String?
    var sipServer: String?
    var pushToken: String?


    var paymentEmail: String?

    var newClientId: String?
    var mnpUser: Boolean?
    var mnpSent: Boolean?


    var role: String?
    val roleDefault: String
    val roleKey: String


    var customerId: String?
    val customerIdDefault: String
    val customerIdKey: String

    /**
     * The contract does not say which of the properties above this resets; that is left to
     * implementations.
     */
    fun clearSettings()

    /**
     * Of the test-number settings, only testNumberBought has Default and Key companions;
     * testNumber, testNumberExists and testNumberTime have none.
     */
    var testNumber: String?

    var testNumberExists: Boolean?
    var mobileRecords: Boolean?


    var showSyncInfo: Boolean?


    var testNumberTime: String?


    var verified: Boolean?

    var firstOpenDate: LocalDateTime?
    var firstName: String?
    var lastName: String?
    var registrationPhoto: String?
    var passportPhoto: String?
    var selfy: String?
    var wizardType: Int?

    var features : Features?

    var listenIconCallsEnabled: Boolean?
    var blockIconCallsEnabled: Boolean?
    var tagIconCallsEnabled: Boolean?
    var callIconCallsEnabled: Boolean?
    var smsIconCallsEnabled: Boolean?
    var profileIconCallsEnabled: Boolean?
    var whatsappIconCallsEnabled: Boolean?
    var telegramIconCallsEnabled: Boolean?
    var transcribationIconCallsEnabled: Boolean?
    var notificationIconCallsEnabled: Boolean?

    var currentAon : String?
    var currentAonForSms : ru.evrobex.lib.numbers.Number?

    var balance : String?
    var appOpened : Boolean?
    var showAonInfo : Boolean?


}
