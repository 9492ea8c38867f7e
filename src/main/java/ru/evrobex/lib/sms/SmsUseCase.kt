/*
 * Connects incoming SMS events to notifications and UI streams. A push shows a notification,
 * naming the contact when the lookup finds one, then emits the sender on the update subject so
 * observers can refresh that dialog. Message queries and read marking go straight to the
 * repository.
 */
package ru.evrobex.lib.sms

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.contacts.ContactsUseCase
import ru.evrobex.lib.notifications.NotificationUseCase
import ru.evrobex.lib.utils.isNumber

class SmsUseCase (
        val repository: ISmsRepository,
        val settings: ISettingsProvider,
        val notificationsManager: NotificationUseCase,
        val contactsUseCase: ContactsUseCase
) {

    /**
     * A PublishSubject keeps no history: observers get only titles emitted after they subscribe.
     */
    private val updateDialogSubject = PublishSubject.create<String>()
    val messageFromServiceSubject = PublishSubject.create<String>()

    fun setDialogRead (interlocutorNumber: String) {
        repository.setDialogRead(interlocutorNumber)
    }

    fun updateDialog(title: String?) {
        if (title != null && title.isNotEmpty()) {
            updateDialogSubject.onNext(title)
        }
    }

    var notificationEnabled: Boolean
        get() = settings.notificationsEnabled!!
        set(b) {settings.notificationsEnabled = b}

    fun getUpdateDialogSubject() = updateDialogSubject
    fun getUpdateDialogObservable() = updateDialogSubject as Observable<String>

    fun getMessagesObservable(dialogId: String) = repository.getMessagesObservable(dialogId)

    fun newMessage(title: String) {
        // Forwards only non-empty titles for which isNumber is false.
        if (!title.isNumber() && title.isNotEmpty()) {
            messageFromServiceSubject.onNext(title)
        }
    }

    val messageFromServiceObservable: PublishSubject<String> get() {
        return messageFromServiceSubject
    }

    fun onSmsPush (title: String, body: String) {
        // With notifications off, the push is dropped entirely, including the dialog update below.
        if (!notificationEnabled) return
        // The contact lookup runs on the io scheduler and completes asynchronously; a failed
        // lookup still shows the notification, just without a name.
        contactsUseCase.getContactForPhone(title)
                .subscribeOn(Schedulers.io())
                .subscribe({ contact ->
                    if (contact != null) {
                        notificationsManager.showMessage(title, body, contact.firstname)
                    } else {
                        notificationsManager.showMessage(title, body)
                    }
                }, {
                    notificationsManager.showMessage(title, body)
                })
        // Runs without waiting for the lookup, so observers may refresh before the notification
        // appears.
        updateDialog(title)
    }
}
