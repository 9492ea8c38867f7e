/*
 * Builds a checkable tile from a LinearLayout. Its content is inflated into itself and filled from
 * IconButton style attributes. Its checked flag is pushed to its direct Checkable children and
 * into the drawable state, so state_checked selectors update. A click toggles the flag and reports
 * the new value to the listener set by setCheckedChangedListener, and the height always follows
 * the width.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.custom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.CheckedTextView
import android.widget.CompoundButton
import android.widget.LinearLayout

import androidx.core.view.children

import ru.evrobex.virtualnumbers.R

class BuyNumberTypeRadiobutton : LinearLayout, Checkable {
    companion object {
        val CHECKED_STATE_LIST = intArrayOf(android.R.attr.state_checked)
    }

    private var mOnCheckedChangeWidgetListener: CompoundButton.OnCheckedChangeListener? = null
    private var checked = false

    private var attrs: AttributeSet? = null

    /**
     * Inflation comes before reading the checked attribute so that setChecked finds the inflated
     * children. Attribute indices 2, 3, 1 and 0 supply the checked state, icon, label and text
     * colors.
     */
    fun init() {
        isClickable = true
        val v = LayoutInflater.from(context).inflate(R.layout.buy_number_type_radiobutton, this, true)
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.IconButton, 0, 0)
        isChecked = a.getBoolean(2, isChecked)
        v.findViewById<CheckableImageView>(R.id.icon).setImageDrawable(a.getDrawable(3))
        v.findViewById<CheckedTextView>(R.id.text).text = a.getText(1)
        val textColors: ColorStateList? = a.getColorStateList(0)
        a.getColor(0, Color.RED)
        textColors?.let {
            v.findViewById<CheckedTextView>(R.id.text).setTextColor(it)
        }
        a.recycle()
        // Inflating with attachToRoot true returns this view itself, so the background is set on
        // the tile.
        v.background = context.getDrawable(R.drawable.buy_number_type_background)

    }

    /**
     * Toggling first means the click listeners run by super already see the new state.
     */
    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    fun setOnCheckedChangeWidgetListener(listener: CompoundButton.OnCheckedChangeListener) {
        mOnCheckedChangeWidgetListener = listener
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for the state_checked entry merged in below.
        val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState,
                CHECKED_STATE_LIST)
        }
        return drawableState
    }

    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    override fun setChecked(value: Boolean) {
        this.checked = value
        // Only direct children are reached, so deeper Checkable views keep their own state.
        this.children.filter {
            it is Checkable
        }.forEach {
            (it as Checkable).isChecked = isChecked
        }
        refreshDrawableState()
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun toggle() {
        isChecked = !checked
        // The button argument is null because this view is not a CompoundButton.
        checkedChangeListener?.onCheckedChanged(null, isChecked)
    }

    fun setCheckedChangedListener(listener: CompoundButton.OnCheckedChangeListener) {
        this.checkedChangeListener = listener
    }

    constructor(context: Context) : super(context)
    /**
     * Only this constructor calls init, so only views built through it get the inflated content
     * and attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.attrs = attrs
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.attrs = attrs
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
        // The height is the width times 1.083, truncated: a width of 300 px gives 324 px. The
        // height spec is not consulted.
        setMeasuredDimension(desiredWidth, (desiredWidth * 1.083f).toInt())
    }
}
