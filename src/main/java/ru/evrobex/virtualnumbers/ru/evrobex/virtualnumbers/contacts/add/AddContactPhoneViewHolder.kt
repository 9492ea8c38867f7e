/*
 * Drives one editable phone row of the add-contact form and writes user changes straight into the
 * Phone object it is bound to. Text edits are formatted and copied into phone.phone, the type
 * spinner writes the chosen label into useType, and the delete button hands the bound Phone to
 * deleteClicked. bind must run before the text changes, because the watcher writes into the
 * lateinit phone.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.contacts.add

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import ru.evrobex.lib.contacts.Phone
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.virtualnumbers.R

class AddContactPhoneViewHolder(
    val itemView: View,
    val deleteClicked: (Phone) -> Unit
) :
    RecyclerView.ViewHolder(itemView) {

    val phoneText = itemView.findViewById<EditText>(R.id.phone)!!
    val type: Spinner = itemView.findViewById(R.id.type)
    val delete: ImageButton = itemView.findViewById(R.id.delete)

    init {
        // Formats the number as it is typed, following the conventions for the RU region.
        phoneText.addTextChangedListener(PhoneNumberFormattingTextWatcher("RU"))
        phoneText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                phone.phone = s.toString()
            }
        })
    }

    private lateinit var phone: Phone

    companion object {
        val TYPES = listOf(
            "Мобильный",
            "Домашний",
            "Работа",
            "Основной",
            "Дополнительный",
            "Рабочий факс",
            "Домашний факс",
            "Пейджер",
            "Другой"
        )
    }

    fun bind(phone: Phone) {
        // Set before setText, because setText fires afterTextChanged, which stores the shown,
        // pretty-printed text back into this Phone.
        this.phone = phone
        phoneText.setText(phone.phone.toPrettyNumber())
        val data = ArrayList<String>(TYPES)
        // A type outside TYPES is appended so the spinner can still show it, and so the indexOf
        // below never returns -1.
        if (!data.contains(phone.useType)) {
            data.add(phone.useType)
        }

        // Application of the Arrayadapter to the spinner
        val spinnerArrayAdapter =
            ArrayAdapter(itemView.context, R.layout.simple_spinner_item, data)
        type.adapter = spinnerArrayAdapter

        type.setSelection(data.indexOf(phone.useType))

        type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Reads this bind's own data list, which matches the spinner adapter's positions,
                // including any appended type.
                phone.useType = data[position]
            }
        }

        // Reassigned on each bind, so a recycled row reports the Phone from its latest bind.
        delete.setOnClickListener {
            deleteClicked(phone)
        }
    }
}
