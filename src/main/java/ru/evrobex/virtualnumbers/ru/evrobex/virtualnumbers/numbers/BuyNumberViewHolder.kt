/*
 * Binds a BuyNumberItem to the row's text view and highlights the part of the text that matches
 * the item's mask. It strips the asterisks from the mask and searches the text for the remaining
 * characters. When they are found, every occurrence is wrapped in red font HTML and rendered
 * through Html.fromHtml; otherwise the plain text is shown.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.numbers

import android.text.Html
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.evrobex.virtualnumbers.R

class BuyNumberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var text: TextView? = null

    init {
        this.text = itemView.findViewById(R.id.text)
    }

    fun bind(item: BuyNumberItem) {
        val span = SpannableString(item.text)
        val digits = item.mask.replace("*","")
        val startIndex = item.text.indexOf(digits)
        if (startIndex != -1 && digits.isNotEmpty()) {
            val digitsColor = item.text.replace(digits,"<font color='red'>${digits}</font>")
            span.setSpan(BackgroundColorSpan(itemView.context.getColor(R.color.colorPrimary)), startIndex, startIndex + digits.length, 0)
            text?.setText(Html.fromHtml(digitsColor))
        } else {
            text?.setText(item.text)
        }

    }
}
