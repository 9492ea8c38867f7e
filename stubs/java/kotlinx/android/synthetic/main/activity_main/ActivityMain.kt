// Replaces the kotlinx.android.synthetic (Kotlin Android Extensions) accessors for
// res/layout/activity_main.xml that MainActivity uses: view lookups by id on the activity.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import ru.evrobex.virtualnumbers.R

val Activity.back_to_call: TextView get() = findViewById(R.id.back_to_call)
val Activity.error: LinearLayout get() = findViewById(R.id.error)
val Activity.error_button: Button get() = findViewById(R.id.error_button)
val Activity.error_text: TextView get() = findViewById(R.id.error_text)
