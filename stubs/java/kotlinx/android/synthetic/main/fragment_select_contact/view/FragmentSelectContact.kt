// Replaces the kotlinx.android.synthetic (Kotlin Android Extensions) view properties of
// R.layout.fragment_select_contact that SelectContactFragment reads on its root view.
package kotlinx.android.synthetic.main.fragment_select_contact.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ru.evrobex.virtualnumbers.R

val View.list: RecyclerView get() = findViewById(R.id.list)
val View.call: FloatingActionButton get() = findViewById(R.id.call)
