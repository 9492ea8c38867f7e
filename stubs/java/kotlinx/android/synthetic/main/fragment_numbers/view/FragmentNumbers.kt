// Replaces the kotlinx.android.synthetic (Kotlin Android Extensions) accessors for
// res/layout/fragment_numbers.xml that NumbersFragment uses on its inflated view.
package kotlinx.android.synthetic.main.fragment_numbers.view

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import ru.evrobex.virtualnumbers.R

val View.add_number: FloatingActionButton get() = findViewById(R.id.add_number)
val View.close_info: ImageButton get() = findViewById(R.id.close_info)
val View.numbers: RecyclerView get() = findViewById(R.id.numbers)
val View.numbers_info: LinearLayout get() = findViewById(R.id.numbers_info)
