// Replaces the kotlinx.android.synthetic (Kotlin Android Extensions) accessors for
// res/layout/icon_button_checkbox.xml that IconButtonCheckbox uses on its inflated view.
package kotlinx.android.synthetic.main.icon_button_checkbox.view

import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView

import ru.evrobex.virtualnumbers.R

// a CheckableImageView (an ImageView) in the layout
val View.icon: ImageView get() = findViewById(R.id.icon)
val View.text: CheckedTextView get() = findViewById(R.id.text)
