/*
 * Exposes stored on/off feature flags, and each one counts as shown only when its stored flag is
 * on and the stored wizard type matches the flag's group. The Features object is read from
 * settings once and cached in featureSingleton. Each setter changes that cached object and assigns
 * it back, so settings.features receives the change. wizardType and features are read with !!, so
 * settings must hold both before any show* getter runs.
 */
package ru.evrobex.lib.featureDiscovery

import java.time.LocalDateTime

import ru.evrobex.lib.ISettingsProvider

class FeatureDiscoveryUseCase(val settings: ISettingsProvider) {

    /**
     * Holds one of the companion constants, and reading it throws if settings has no wizard type.
     */
    var wizardType:Int
    get() = settings.wizardType!!
    set(value) {
        settings.wizardType = value
    }
    // Also called as getWizardType()/setWizardType(), getShowCall()/setShowCall() and setShowCalls().
    @JvmName("wizardTypeOf") fun getWizardType() = wizardType
    @JvmName("wizardTypeTo") fun setWizardType(value: Int) { wizardType = value }
    @JvmName("showCallOf") fun getShowCall() = showCall
    @JvmName("showCallTo") fun setShowCall(value: Boolean) { showCall = value }
    @JvmName("showCallsTo") fun setShowCalls(value: Boolean) { showCalls = value }

    /**
     * Only FEATURE_CALLS_SMS and FEATURE_SERVICES turn on any flag, so under FEATURE_NOT_SET or
     * FEATURE_NONE every show* getter returns false.
     */
    companion object {
        const val FEATURE_NOT_SET = 0

        const val FEATURE_NONE = 1

        const val FEATURE_CALLS_SMS = 2

        const val FEATURE_SERVICES = 3

    }

    /**
     * Filled on the first read of features and reused after that. Setting it to null makes the
     * next read load from settings again.
     */
    var featureSingleton: Features? = null

    // True during the first month after the first opening
    var shouldShowAttentionSettings: Boolean = false
        get() {
            // The first read of this property stamps the first-open date, so when none was stored
            // the month runs from that call.
            if (settings.firstOpenDate == null) {
                settings.firstOpenDate = LocalDateTime.now()
            }
            // For example, a first-open date 20 days ago gives true, and one 35 days ago gives
            // false.
            return settings.firstOpenDate!!.plusMonths(1).compareTo(LocalDateTime.now()) > 0
        }


    var features: Features
        get() {
            // The !! means settings.features must be non-null on the first read.
            if (featureSingleton == null) {
                featureSingleton = settings.features!!
            }
            return featureSingleton!!
        }
        set(value) {
            settings.features = value
        }

    /**
     * For example, a stored true with wizardType FEATURE_SERVICES reads as false.
     */
    var showSmsDialogs: Boolean
        get() = features.showSmsDialogs && (wizardType == FEATURE_CALLS_SMS)
        set(value) {
            // Changes the cached instance and reassigns it so the features setter writes it to
            // settings. Without the reassignment, settings would not receive the change.
            val f = features
            f.showSmsDialogs = value
            features = f
        }

    var showCall: Boolean
        get() = features.showCall && (wizardType == FEATURE_CALLS_SMS)
        set(value) {
            val newFeatures = features
            newFeatures.showCall = value
            features = newFeatures
        }

    var showRecords: Boolean
        get() = features.showRecords && (wizardType == FEATURE_CALLS_SMS)
        set(value) {
            val newFeatures = features
            newFeatures.showRecords = value
            features = newFeatures
        }

    /**
     * The two buy-number flags are gated on FEATURE_SERVICES, and every other flag here needs
     * FEATURE_CALLS_SMS.
     */
    var showBuyNumberNumbers: Boolean
        get() = features.showBuyNumberNumbers && (wizardType == FEATURE_SERVICES)
        set(value) {
            val newFeatures = features
            newFeatures.showBuyNumberNumbers = value
            features = newFeatures
        }

    var showBuyNumberMain: Boolean
        get() = features.showBuyNumberMain && (wizardType == FEATURE_SERVICES)
        set(value) {
            val newFeatures = features
            newFeatures.showBuyNumberMain = value
            features = newFeatures
        }

    var showTestNumber: Boolean
        get() = features.showTestNumber && (wizardType == FEATURE_CALLS_SMS)
        set(value) {
            val newFeatures = features
            newFeatures.showTestNumber = value
            features = newFeatures
        }

    var showServices: Boolean
        get() = features.showServices && (wizardType == FEATURE_CALLS_SMS)
        set(value) {
            val newFeatures = features
            newFeatures.showServices = value
            features = newFeatures
        }

    var showCalls: Boolean
        get() = features.showCalls && (wizardType == FEATURE_CALLS_SMS)
        set(value) {
            val newFeatures = features
            newFeatures.showCalls = value
            features = newFeatures
        }

    var showStats: Boolean
        get() = features.showStats && (wizardType == FEATURE_CALLS_SMS)
        set(value) {
            val newFeatures = features
            newFeatures.showStats = value
            features = newFeatures
        }

    var showSms: Boolean
        get() = features.showSms && (wizardType == FEATURE_CALLS_SMS)
        set(value) {
            val newFeatures = features
            newFeatures.showSms = value
            features = newFeatures
        }

    /**
     * Backed by Features.showChargeBalanceNumberBuy.
     */
    var showChareBalanceBuyNumber: Boolean
        get() = features.showChargeBalanceNumberBuy && (wizardType == FEATURE_CALLS_SMS)
        set(value) {
            val newFeatures = features
            newFeatures.showChargeBalanceNumberBuy = value
            features = newFeatures
        }

}
