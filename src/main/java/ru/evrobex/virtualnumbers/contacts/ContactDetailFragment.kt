/*
 * Shows one contact on a collapsing-toolbar screen with tabbed pages, an overflow menu for
 * sharing, deleting, editing and blocking, and a small audio player bar. The contact arrives as a
 * JSON string in the fragment arguments, is parsed in onCreate and is given to the pager adapter
 * when the view is built. Results from the edit screen come back through the current back stack
 * entry's saved state under the same key and replace the held contact. The delete and player Rx
 * subscriptions are kept in fields and disposed in onDestroyView.
 */
package ru.evrobex.virtualnumbers.contacts

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.gson.Gson
import com.yandex.metrica.YandexMetrica
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_contact_detail.view.*
import ru.evrobex.lib.calls.Call
import ru.evrobex.lib.contacts.Contact
import ru.evrobex.lib.contacts.ContactsUseCase
import ru.evrobex.lib.error.ErrorUseCase
import ru.evrobex.lib.finances.IncomeSpendingUseCase
import ru.evrobex.lib.records.PlayerUseCase
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.finances.IncomeSpendingAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.chooseNumber
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.showBuyService

class ContactDetailFragment : Fragment() {

    @Inject
    lateinit var contactsUseCase: ContactsUseCase
    /**
     * Assigned only when arguments exist, so a fragment created without them throws on first
     * access to this lateinit field.
     */
    private lateinit var contact: Contact
    @Inject
    lateinit var playerUseCase: PlayerUseCase
    @Inject
    lateinit var errorUseCase: ErrorUseCase
    @Inject
    lateinit var incomeSpendingUseCase: IncomeSpendingUseCase
    private var contactAdapter: ContactPagerAdapter? = null
    private var adapter: IncomeSpendingAdapter? = null
    private var oldSupportActionBar: ActionBar? = null
    private var deleteContactDisposable: Disposable? = null
    private var playerDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as App).applicationComponent.inject(this)
        arguments?.let {
            contact = Gson().fromJson(it.getString(PARAM_CONTACT), Contact::class.java)

        }
        // Built with the child fragment manager so the page fragments belong to this fragment.
        contactAdapter = ContactPagerAdapter(requireContext(), childFragmentManager)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_contact_detail, container, false)
        view.pager.adapter = contactAdapter
        // The contact is set after the adapter is attached and then notifyDataSetChanged is
        // called, so the pages are rebuilt with this contact.
        contactAdapter?.contact = contact
        contactAdapter?.notifyDataSetChanged()
        view.pager.invalidate()
        // The true flag lets the tabs refresh themselves whenever the adapter's data changes.
        view.tabs.setupWithViewPager(view.pager, true)
        view.toolbar.setTitle(contact.firstname)
        view.toolbar_layout.setCollapsedTitleTextColor(requireContext().getColor(R.color.dark_gray2))
        view.toolbar_layout.setExpandedTitleColor(requireContext().getColor(R.color.pure_white))
        // An offset of 0 means the bar is fully expanded, so icons turn white and the light status
        // bar flag is cleared; any other offset, such as -1 once collapsing starts, switches to
        // black icons and sets the flag.
        view.app_bar.addOnOffsetChangedListener { appBarLayout, i ->
            if (i == 0) {
                view.back.setColorFilter(Color.WHITE)
                view.menu.setColorFilter(Color.WHITE)
                requireActivity().window.decorView.systemUiVisibility =
                    requireActivity().window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                view.back.setColorFilter(Color.BLACK)
                view.menu.setColorFilter(Color.BLACK)
                requireActivity().window.decorView.systemUiVisibility =
                    requireActivity().window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        view.back.setOnClickListener {
            Navigation.findNavController(view).navigateUp()
        }
        // Menu items are matched by title against the string resources, so the four titles must
        // stay distinct.
        view.menu.setOnClickListener {
            val menu = PopupMenu(requireContext(), view.menu, Gravity.RIGHT)
            menu.menu.add(getString(R.string.share))
            menu.menu.add(getString(R.string.delete))
            menu.menu.add(getString(R.string.edit))
            menu.menu.add(getString(R.string.block))
            menu.setOnMenuItemClickListener {
                if (it.title == getString(R.string.share)) {
                    share()
                }
                if (it.title == getString(R.string.delete)) {
                    deleteConfirm()
                }
                if (it.title == getString(R.string.edit)) {
                    YandexMetrica.reportEvent("edit_contact")
                    edit()
                }
                if (it.title == getString(R.string.block)) {
                    block()
                }
                // Returning true marks every click as handled, even one that matches no title.
                true
            }
            menu.show()
        }
        setupPlayer(view)
        return view
    }

    private fun setupEditUpdate(view: View) {
        // Any earlier observers are removed from this entry's LiveData before observing again, so
        // repeated view creation does not stack observers; each value the edit screen posts is
        // parsed and replaces the contact.
        Navigation.findNavController(view).currentBackStackEntry?.savedStateHandle?.getLiveData<String>(
            PARAM_CONTACT
        )?.also { it.removeObservers(Navigation.findNavController(view).currentBackStackEntry!!) }?.observe(Navigation.findNavController(view).currentBackStackEntry!!, { contactJson ->
            contact = Gson().fromJson(contactJson, Contact::class.java)
        })
    }

    private fun edit() {
        val bundle = Bundle()
        bundle.putString(PARAM_CONTACT, Gson().toJson(contact))
        // The edit flag and the contact JSON go under the same keys the add contact screen is
        // opened with.
        bundle.putBoolean(PARAM_EDIT, true)
        Navigation.findNavController(requireView())
            .navigate(R.id.addContactFragment, bundle)
    }

    private fun block() {
        try {
            // The user first picks one of the contact's numbers; blocking runs only after the
            // confirm action of the dialog.
            contact.chooseNumber(requireContext()) { number ->
                requireActivity().showBuyService(
                    "${getString(R.string.shure_block)} ${number.toPrettyNumber()}?",
                    getString(R.string.confirm), {
                        contactsUseCase.blockNumber(number)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // A success message is also sent through errorUseCase, which
                                // serves here as the general message channel.
                                errorUseCase.submitError(getString(R.string.number_block_success))
                            }, {
                                errorUseCase.submitError(getString(R.string.cant_block_number))
                            })
                    }, {

                    })
            }
        } catch (e: Exception) {
            //just do nothing
        }
    }

    private fun deleteConfirm() {
        // The second lambda is the cancel action and does nothing.
        requireActivity().showBuyService(
            getString(R.string.shure_delete_contact),
            getString(R.string.confirm),
            {
                delete()
            },
            {

            }
        )
    }

    private fun delete() {
        // Kept in a field so onDestroyView can cancel a delete still in progress; on success the
        // screen navigates up.
        deleteContactDisposable =
            contactsUseCase.deleteContact(contact)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Navigation.findNavController(requireView()).navigateUp()
                }, {
                    errorUseCase.submitError(getString(R.string.cant_delete_contact))
                })
    }

    private fun share(): Boolean {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                "${contact.firstname}\n${contact.phones?.map { "${it.phone.toPrettyNumber()} ${it.useType}" }
                    ?.joinToString("\n") ?: ""}"
            )
            type = "text/plain"
            // Needed if the intent is ever started from a non-activity context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(sendIntent)
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here, after the view exists, because the nav controller is looked up from the
        // view.
        setupEditUpdate(view)
    }

    private fun setupPlayer(view: View) {
        // The bar stays hidden until the first player state arrives.
        view.player.visibility = View.GONE
        view.pause.setOnClickListener {
            playerUseCase.pause()
        }
        view.play.setOnClickListener {
            playerUseCase.unpause()
        }
        playerDisposable = playerUseCase.mediaPlayerObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Log.d(
                    "Player",
                    "Progress: ${it.progress} Playing: ${it.playing} HasPrev: ${it.hasPrev} HasNext: ${it.hasNext}"
                )
                // Each emission shows the bar again, even after the close button hid it.
                view.player.visibility = View.VISIBLE
                // Play and pause are toggled so exactly one of them is visible for a given playing
                // state.
                view.player.findViewById<View>(R.id.pause).visibility =
                    if (it.playing) View.VISIBLE else View.GONE
                view.player.findViewById<View>(R.id.play).visibility =
                    if (it.playing) View.GONE else View.VISIBLE
                view.player.findViewById<TextView>(R.id.dateTime).text = it.title
                view.player.findViewById<TextView>(R.id.timer).text = "${it.seconds}"
                // Back and forward are enabled only when the player reports a previous or next
                // item.
                view.player.findViewById<View>(R.id.bwd).isEnabled = it.hasPrev
                view.player.findViewById<View>(R.id.fwd).isEnabled = it.hasNext
                view.player.findViewById<SeekBar>(R.id.seekbar)
                    .setProgress(it.progress, true)
            }
        view.player.findViewById<ImageButton>(R.id.pause).setOnClickListener {
            playerUseCase.pause()

        }
        view.player.findViewById<ImageButton>(R.id.bwd).setOnClickListener {
            playerUseCase.playPrev()
        }

        view.player.findViewById<ImageButton>(R.id.fwd).setOnClickListener {
            playerUseCase.playNext()
        }
        view.player.findViewById<ImageButton>(R.id.close).setOnClickListener {
            // Stops playback and hides the bar until the next player state arrives.
            playerUseCase.stop()
            view.player.visibility = View.GONE

        }

    }

    private fun playClicked(item: Call) {
        // The stored date is read in UTC and printed in UTC, so the day cannot shift with the
        // device time zone; a date string in another format makes parse throw.
        val dateFmt = SimpleDateFormat("yyyy-MM-dd")
        dateFmt.timeZone = TimeZone.getTimeZone("UTC")
        val date = dateFmt.parse(item.date)
        // The printed form is the unpadded day then the short month name in the default locale.
        val datePrintFmt = SimpleDateFormat("d MMM")
        datePrintFmt.timeZone = TimeZone.getTimeZone("UTC")
        val dateStr = datePrintFmt.format(date)
        // The player title becomes the short date, a comma, then the call time.
        playerUseCase.play(item.id, "$dateStr, ${item.time}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both subscriptions touch views or navigation, so they are cut when the view is
        // destroyed.
        deleteContactDisposable?.dispose()
        playerDisposable?.dispose()
    }

    companion object {
        const val PARAM_CONTACT = "contact"
        const val PARAM_EDIT = "edit"
        @JvmStatic
        fun newInstance(contact: String) =
            ContactDetailFragment().apply {
                arguments = Bundle().apply {
                    // Stores the JSON string under the key onCreate reads it back from.
                    putString(PARAM_CONTACT, contact)
                }
            }
    }
}
