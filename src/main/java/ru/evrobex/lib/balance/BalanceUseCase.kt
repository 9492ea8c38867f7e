/*
 * Exposes the repository's balance stream and refresh, and tests the stored balance setting
 * against a threshold of 300.
 */
package ru.evrobex.lib.balance

import io.reactivex.Observable
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.utils.stringToDouble

class BalanceUseCase(private val balanceRepository: IBalanceRepository, private val settings: ISettingsProvider) {
    val balanceObservable: Observable<String>
        get() = balanceRepository.balanceObservable

    fun update() {
        balanceRepository.update()
    }
    fun hasEnoughToBuyTest() : Boolean {
        // Spaces and the ruble sign are removed before parsing, so a stored "1 250 ₽" is parsed as
        // "1250".
        return settings.balance?.replace(" ", "")?.replace("₽","").stringToDouble() >= 300.0
    }
}
