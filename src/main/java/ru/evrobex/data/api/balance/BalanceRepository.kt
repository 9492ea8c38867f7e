/*
 * Holds the account balance as a replayable stream of strings. Each read of balanceObservable
 * first emits the balance cached in settings, then starts a network refresh. The refresh emits its
 * result and saves it back to settings.
 */
package ru.evrobex.data.api.balance

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import ru.evrobex.data.api.IApi
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.balance.IBalanceRepository
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.api.login.balance.GetBalanceRequest
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.api.login.balance.GetBalanceResponse

internal class BalanceRepository(
  val settings: ISettingsProvider,
  val api: IApi
) : IBalanceRepository {

  val balanceSubject = BehaviorSubject.create<String>()

  /**
   * Every access to this getter fires a new request through update(), so callers should read it
   * once and keep the returned subject.
   */
  override val balanceObservable: Observable<String> get() {
    val balance = settings.balance
    if (!balance.isNullOrEmpty()) balanceSubject.onNext(balance)
    update()
    return balanceSubject
  }

  override fun update() {
    api.request(GetBalanceRequest(), GetBalanceResponse::class.java)
        .subscribeOn(Schedulers.io())
        .subscribe({
          // The emitted value falls back from the server balance to the cached one, then to "0 ₽".
          // Only a non-null server value is saved.
          balanceSubject.onNext(
              it.result?.balance ?: settings.balance ?: "0 ₽")
          if (it.result?.balance != null) settings.balance = it.result?.balance
        }, {
        })
  }
}
