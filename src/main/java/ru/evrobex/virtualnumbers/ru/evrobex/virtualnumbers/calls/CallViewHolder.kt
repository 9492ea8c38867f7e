/*
 * Binds one CallItem into a row's views, reading the six icon switches from SettingsUseCase anew
 * at each bind so a changed option shows on the next bind.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import ru.evrobex.lib.calls.Call
import ru.evrobex.lib.settings.SettingsUseCase
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.virtualnumbers.R

/**
 * A call row: direction icon, name or number, the caller ID it came through, the time, and the
 * action buttons that the call options screen turned on. Each button hands the bound item to its
 * *Clicked method.
 */
class CallViewHolder(itemView: View, val settings: SettingsUseCase) : CallViewHolderBase(itemView) {

    /**
     * Set on every bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var call: CallItem

    /**
     * Views are looked up once per holder and reused across every later bind.
     */
    private val icon: ImageView = itemView.findViewById(R.id.icon)
    private val name: TextView = itemView.findViewById(R.id.name)
    private val aon: TextView = itemView.findViewById(R.id.aon)
    private val time: TextView = itemView.findViewById(R.id.time)
    private val play: ImageButton = itemView.findViewById(R.id.play)
    private val callButton: ImageButton = itemView.findViewById(R.id.call)
    private val sms: ImageButton = itemView.findViewById(R.id.sms)
    private val telegram: ImageButton = itemView.findViewById(R.id.telegram)
    private val whatsapp: ImageButton = itemView.findViewById(R.id.whatsapp)
    private val block: ImageButton = itemView.findViewById(R.id.block)

    override fun bind(call: CallItem) {
        this.call = call
        // When name or aon is null, the safe call sets the text to null, which a TextView shows as
        // empty, so a recycled row does not keep the previous item's text.
        name.text = call.name?.toPrettyNumber()
        aon.text = call.aon?.toPrettyNumber()
        time.text = call.time

        // Any other state, including a null call, falls through to the failed icon; a CallItem
        // whose call is null shows R.drawable.failed.
        icon.setImageResource(when (call.call?.state) {
            Call.State.outgoing -> R.drawable.outgoing
            Call.State.incoming -> R.drawable.incoming
            Call.State.missed -> R.drawable.missed
            else -> R.drawable.failed
        })

        // Listening needs a recording as well as the option.
        play.visibility = visibleIf(settings.listenIconCallsEnabled && !call.call?.url.isNullOrEmpty())
        // Each visibility is set both ways on every bind because holders are recycled; skipping
        // the false case would leave a button shown from an earlier row.
        callButton.visibility = visibleIf(settings.callIconCallsEnabled)
        sms.visibility = visibleIf(settings.smsIconCallsEnabled)
        telegram.visibility = visibleIf(settings.telegramIconCallsEnabled)
        whatsapp.visibility = visibleIf(settings.whatsappIconCallsEnabled)
        block.visibility = visibleIf(settings.blockIconCallsEnabled)

        // Each bind replaces these listeners, and each captures the bound item, so a click acts on
        // the item bound most recently.
        play.setOnClickListener { call.playClicked() }
        callButton.setOnClickListener { call.callClicked() }
        sms.setOnClickListener { call.smsClicked() }
        telegram.setOnClickListener { call.telegramClicked() }
        whatsapp.setOnClickListener { call.whatsappClicked() }
        block.setOnClickListener { call.blockClicked() }
    }

    /**
     * GONE rather than INVISIBLE, so hidden buttons take no space in the row.
     */
    private fun visibleIf(visible: Boolean) = if (visible) View.VISIBLE else View.GONE
}
