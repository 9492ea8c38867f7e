/*
 * Holds eleven feature flags that all default to true, which FeatureDiscoveryUseCase reads, gates
 * by wizard type and saves.
 */
package ru.evrobex.lib.featureDiscovery

class Features {
    var showSmsDialogs:Boolean = true
    var showCalls:Boolean = true
    var showRecords:Boolean = true
    var showBuyNumberNumbers:Boolean = true
    var showBuyNumberMain:Boolean = true
    var showTestNumber:Boolean = true
    var showServices:Boolean = true
    var showCall:Boolean = true
    var showStats:Boolean  = true
    var showSms:Boolean  = true
    var showChargeBalanceNumberBuy:Boolean  = true
}
