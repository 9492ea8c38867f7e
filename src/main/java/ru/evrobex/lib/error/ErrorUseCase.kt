/*
 * Sends app errors and clear-error signals to subscribers through two RxJava PublishSubjects. Each
 * submitError overload wraps its input in an AppError and emits it. Subscribers get only what is
 * emitted after they subscribe, because a PublishSubject does not replay.
 */
package ru.evrobex.lib.error

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ErrorUseCase {
    val errorSubject = PublishSubject.create<AppError>()
    val errorObservable: Observable<AppError>
        get() {
            return errorSubject
        }
    @JvmName("errorObservableOf") fun getErrorObservable() = errorObservable

    fun submitError(e: Exception) {
        // e.message can be null, which is why AppError.e is nullable.
        errorSubject.onNext(AppError(e.message))
    }

    fun submitError(e: String) {
        errorSubject.onNext(AppError(e))
    }

    fun submitError(e: String, buttonText:String, buttonClick:(()->Unit)) {
        errorSubject.onNext(AppError(e, buttonText,buttonClick))
    }

    private val clearErrorSubject = PublishSubject.create<Any>()

    fun clearErrors() {
        clearErrorSubject.onNext(Any())
    }

    fun getClearErrorObservable(): Observable<Any> = clearErrorSubject

    /**
     * The button label and click handler fall back to a fixed label and a no-op lambda.
     */
    class AppError(val e: String?, val buttonText: String = "Понятно", val buttonClick:(()->Unit) = {   }){

    }
}
