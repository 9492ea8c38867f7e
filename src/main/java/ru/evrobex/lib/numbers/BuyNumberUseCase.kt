/*
 * Runs the repository's purchase Single on the io scheduler and fans outcomes out to two
 * PublishSubjects: results to one, BuyError values to the other, whether they arrive as success
 * values or as errors.
 */
package ru.evrobex.lib.numbers

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class BuyNumberUseCase(val repository: IBuyNumberRepoitory) {

    /**
     * Publish subjects replay nothing and are fed only while the returned Single is subscribed, so
     * listeners must subscribe first.
     */
    private val buyNumberSubj = PublishSubject.create<BuyNumberResult>()
    private val buyNumberErrorSubj = PublishSubject.create<BuyError>()

    fun getBuyNumberSingle(
        number: NumberToBuy, porposal: Porposal,
        cost: String, searchParams: BuyError.SearchParams
    ) = repository.getBuyNumberSingle(number, porposal, cost, searchParams)
        .subscribeOn(Schedulers.io())
        .doOnSuccess {
            if (it is BuyNumberResult)
                buyNumberSubj.onNext(it)
            if (it is BuyError)
                buyNumberErrorSubj.onNext(it)
        }
        .doOnError {
            if (it is BuyError)
                buyNumberErrorSubj.onNext(it)
        }

    fun getBuyNumberObservable() = buyNumberSubj

    fun getBuyNumberErrorObservable() = buyNumberErrorSubj
}

/**
 * Unlisted codes, such as OnlyOneMobile, share the generic cannot-buy message.
 */
fun getError(error: EError): String {
    return when(error) {
        EError.InsufficientFunds -> "Недостаточно средств для покупки номера"
        EError.CantFind -> "Номер не найден"
        EError.ServerError -> "Ошибка сервера"
        else -> "Невозможно купить номер"
    }
}
