/*
 * Makes a clickable LinearLayout act as a checkable button built from an inflated icon and label.
 * Its checked state lives in one field and is pushed down to any Checkable children. It is also
 * exposed to drawables as state_checked, so the icon background and the text color state list can
 * react to it. A click toggles the state and then notifies the registered listener.
 */
package ru.evrobex.virtualnumbers.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.children

import kotlinx.android.synthetic.main.icon_button_checkbox.view.*

import ru.evrobex.virtualnumbers.R

class IconButtonCheckbox : LinearLayout, Checkable {
    private var checked: Boolean = false
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    /**
     * Kept so that init can read the XML attributes after the superclass constructor has run.
     */
    private var attrs: AttributeSet? = null

    companion object {
        /**
         * Merged into the drawable state whenever the button is checked.
         */
        val CHECKED_STATE_LIST = intArrayOf(android.R.attr.state_checked)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.attrs = attrs
        // init() runs from the constructors that take attrs, after attrs is stored, because it
        // reads styled attributes from attrs.
        init()
    }

    constructor(context: Context) : super(context)

    fun init() {
        isClickable = true

        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.icon_button_checkbox, this, true)
        // Attributes are read by index within R.styleable.IconButton: index 2 gives the initial
        // checked value, 3 the icon drawable and 1 the label. When the checked attribute is
        // absent, the current value is kept.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.IconButton, 0, 0)
        try {
            isChecked = typedArray.getBoolean(2, isChecked)
            view.icon.setImageDrawable(typedArray.getDrawable(3))
            view.text.text = typedArray.getText(1)
        } finally {
            // The TypedArray is recycled even if one of the reads throws.
            typedArray.recycle()
        }

        view.icon.background = context.getDrawable(R.drawable.icon_background)
        view.text.setTextColor(
            ContextCompat.getColorStateList(context, R.color.icon_button_text_color)
        )
    }

    override fun performClick(): Boolean {
        // Toggling before super.performClick means any click listener already sees the new state.
        toggle()
        return super.performClick()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for the checked state merged in below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_LIST)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        // Keeps Checkable children in step so that their own checked drawables match the
        // container.
        children.filterIsInstance<Checkable>().forEach { it.isChecked = this.checked }
        refreshDrawableState()
    }

    override fun isChecked() = checked

    override fun toggle() {
        isChecked = !checked
        // The listener receives null as the button, since this view is not a CompoundButton.
        checkedChangeListener?.onCheckedChanged(null, isChecked)
    }

    fun setCheckedChangedListener(listener: CompoundButton.OnCheckedChangeListener) {
        checkedChangeListener = listener
    }
}
