package ru.evrobex.lib.finances

import io.reactivex.Observable
import java.text.NumberFormat
import java.time.LocalDate
import java.util.Locale

class IncomeSpendingUseCase(val repository: IIncomeSpendingRepository) {
    /**
     * Money spent since the first day of the current month, formatted as currency of the device
     * locale. Spending has a positive amount (OperationsMapper shows it negated).
     */
    val monthSpend: Observable<String>
        get() = repository.getIncomeSpindingObservable().map { operations ->
            val monthStart = LocalDate.now().withDayOfMonth(1)
            val spent = operations
                .filter { it.amount > 0.0 && !it.date.isBefore(monthStart) }
                .sumOf { it.amount }
            NumberFormat.getCurrencyInstance(Locale.getDefault()).format(spent)
        }
}
