/*
 * Binds one NumbersAdapter.NumberItem into a row of the number list and sends user actions back
 * through the two callbacks passed in by the adapter. bind resets the texts and every listener on
 * each call, so a recycled row always acts on the item it was last bound to. A tap on the row
 * reports the item's Number. A tap on the checkbox reports the item as chosen. A long press opens
 * a one-entry menu that copies the number.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.numbers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.vdurmont.emoji.EmojiParser

import ru.evrobex.virtualnumbers.R

class NumberViewHolder(
    val itemView: View,
    val checked: (NumbersAdapter.NumberItem, Boolean) -> Unit,
    val detailClicked: (ru.evrobex.lib.numbers.Number) -> Unit
): RecyclerView.ViewHolder(itemView) {

    val number: TextView
    val alias: TextView
    val paid_for: TextView
    val aliases: CheckBox
    val details: ImageButton
    val container: LinearLayout

    /**
     * Views are looked up once per holder and reused by every later bind call.
     */
    init {
        number = itemView.findViewById(R.id.number)
        alias = itemView.findViewById(R.id.alias)
        paid_for = itemView.findViewById(R.id.paid_for)
        aliases = itemView.findViewById(R.id.aliases)
        details = itemView.findViewById(R.id.details)
        container = itemView.findViewById(R.id.container)
    }

    fun bind(item: NumbersAdapter.NumberItem){
        number.text = item.text
        // The placeholder is shown only for an empty string. Any other alias goes through
        // EmojiParser.parseToUnicode, so emoji written as aliases or HTML entities show as emoji
        // characters.
        alias.text = if(item.alias.isEmpty()){"Задать алиас"}else{EmojiParser.parseToUnicode(item.alias)}
        paid_for.text = item.paidFor
        paid_for.visibility = View.GONE
        // apply returns its receiver, so isChecked gets item.isAon and the listener is attached as
        // a side effect. A click keeps the box checked and always reports true, never false.
        aliases.isChecked = item.isAon.apply {
            aliases.setOnClickListener {
                aliases.isChecked = true
                checked(item, true)
            }
        }
        container.setOnClickListener {
            detailClicked(item.number)
        }
        // Returning true consumes the long press, so the row's click listener does not also fire.
        container.setOnLongClickListener {
            menuClicked(item, container)
            return@setOnLongClickListener true
        }
    }

    private fun menuClicked(item: NumbersAdapter.NumberItem, container: LinearLayout) {
        // A new menu is built on every long press. It is anchored to the row and aligned to the
        // right.
        val menu = PopupMenu(itemView.context, container, Gravity.RIGHT)
        menu.menu.add(itemView.context.getString(R.string.copy))
        menu.setOnMenuItemClickListener {
            val clipboard = itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies item.number.number, not the formatted item.text shown in the row. The clip
            // label is empty.
            val clip = ClipData.newPlainText("", item.number.number)
            clipboard.setPrimaryClip(clip)
            return@setOnMenuItemClickListener true
        }
        menu.show()
    }
}
