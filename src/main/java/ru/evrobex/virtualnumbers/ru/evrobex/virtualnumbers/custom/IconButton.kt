/*
 * Inflates a vertical, centred button with an icon above its text, taking the image and the label
 * from XML attributes; once the button is attached to a window, it also adjusts its grid cell
 * layout.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.custom

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ru.evrobex.virtualnumbers.R

class IconButton : LinearLayout {
    private var attrs: AttributeSet? = null
    private var defStyleAttr: Int? = null

    constructor(context: Context) : super(context) {
        this.init()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        this.attrs = attributeSet
        this.init()
    }

    /**
     * Called from both constructors after super; when there are no attributes, the icon and text
     * stay as the inflated layout defines them.
     */
    private fun init() {
        val view = LayoutInflater.from(this.context).inflate(R.layout.icon_button, this, true)
        this.orientation = LinearLayout.VERTICAL
        this.gravity = Gravity.CENTER
        val array: TypedArray
        if (this.attrs != null) {
            // Reads the attributes by index from the IconButton styleable and recycles the
            // TypedArray once they have been read.
            array = this.context.obtainStyledAttributes(this.attrs, R.styleable.IconButton)
            view.findViewById<ImageView>(R.id.icon).setImageDrawable(array.getDrawable(3))
            view.findViewById<TextView>(R.id.text).text = array.getString(1)
            array.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Requires the parent to be a GridLayout, since the params of any other parent fail this
        // cast; the margins are in pixels, and weight 1 lets this column share spare width with
        // the other weighted columns.
        val params = this.layoutParams as GridLayout.LayoutParams
        params.setGravity(119)
        params.topMargin = 18
        params.bottomMargin = 18
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1.0f)
        this.layoutParams = params
    }
}
