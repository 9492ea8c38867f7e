// Replaces the kotlinx.android.synthetic (Kotlin Android Extensions) view properties of
// R.layout.fragment_messages that MessagesFragment reads on its root view.
package kotlinx.android.synthetic.main.fragment_messages.view

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.evrobex.virtualnumbers.R

/**
 * Each getter throws when no view with its id is found under the view; Kotlin Android Extensions
 * returned null there instead.
 */
val View.messages: RecyclerView get() = findViewById(R.id.messages)
val View.message: EditText get() = findViewById(R.id.message)
val View.send: ImageButton get() = findViewById(R.id.send)
val View.destination: EditText get() = findViewById(R.id.destination)
val View.destination_container: LinearLayout get() = findViewById(R.id.destination_container)
val View.contact_list: ListView get() = findViewById(R.id.contact_list)
val View.choose_contact: ImageButton get() = findViewById(R.id.choose_contact)
val View.cant_sent_text_numbers: TextView get() = findViewById(R.id.cant_sent_text_numbers)
