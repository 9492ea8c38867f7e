/*
 * Logs the user out as soon as the fragment is created. It clears stored settings, wipes every
 * Room table on a background thread, and then restarts at LoginActivity in a fresh task.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.exit

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.evrobex.data.db.RoomDb
import ru.evrobex.lib.settings.SettingsUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.login.LoginActivity

class ExitFragment : Fragment() {

    private var disposable: Disposable? = null

    @Inject
    lateinit var roomDb: RoomDb

    @Inject
    lateinit var settingsUseCase: SettingsUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //inject
        val app = requireActivity().application as App
        app.applicationComponent.inject(this)

        //clear settings
        settingsUseCase.clearSettings()

        disposable?.dispose()
        // clearAllTables runs on the io scheduler because Room rejects it on the main thread;
        // navigation waits on the main thread until it completes.
        disposable = Completable.create {
            roomDb.clearAllTables()
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val intent = Intent(requireContext(), LoginActivity::class.java)
                // NEW_TASK together with CLEAR_TASK drops the existing back stack, so Back cannot
                // return to screens of the logged-out session.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }, {
            })
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing keeps the success callback from running after destruction, where
        // requireContext would throw.
        disposable?.dispose()
        disposable = null
    }

}
