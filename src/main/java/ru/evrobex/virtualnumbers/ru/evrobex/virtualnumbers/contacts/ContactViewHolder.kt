package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.contacts

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import ru.evrobex.lib.contacts.Contact
import ru.evrobex.lib.settings.SettingsUseCase
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls.CallItem

/**
 * A contact row: the name and the action buttons that the call options screen turned on. Each
 * button hands the bound contact and its action to actionClicked; tapping the row opens the
 * contact's card.
 */
class ContactViewHolder(
    val view: ViewGroup,
    val settings: SettingsUseCase,
    val actionClicked: (Contact, CallItem.Action) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val name: TextView = view.findViewById(R.id.name)
    private val call: ImageButton = view.findViewById(R.id.call)
    private val sms: ImageButton = view.findViewById(R.id.sms)
    private val telegram: ImageButton = view.findViewById(R.id.telegram)
    private val whatsapp: ImageButton = view.findViewById(R.id.whatsapp)
    private val block: ImageButton = view.findViewById(R.id.block)

    fun bind(contact: Contact) {
        name.text = contact.firstname

        call.visibility = visibleIf(settings.callIconCallsEnabled)
        sms.visibility = visibleIf(settings.smsIconCallsEnabled)
        telegram.visibility = visibleIf(settings.telegramIconCallsEnabled)
        whatsapp.visibility = visibleIf(settings.whatsappIconCallsEnabled)
        block.visibility = visibleIf(settings.blockIconCallsEnabled)

        call.setOnClickListener { actionClicked(contact, CallItem.Action.Call) }
        sms.setOnClickListener { actionClicked(contact, CallItem.Action.Sms) }
        telegram.setOnClickListener { actionClicked(contact, CallItem.Action.Telegram) }
        whatsapp.setOnClickListener { actionClicked(contact, CallItem.Action.Whatsapp) }
        block.setOnClickListener { actionClicked(contact, CallItem.Action.Block) }

        // The card reads the contact as JSON under "contact", as the other screens pass it.
        view.setOnClickListener {
            Navigation.findNavController(view).navigate(
                R.id.action_contactsFragment_to_contactDetailFragment,
                bundleOf("contact" to Gson().toJson(contact))
            )
        }
    }

    private fun visibleIf(visible: Boolean) = if (visible) View.VISIBLE else View.GONE
}
