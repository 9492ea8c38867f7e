/*
 * Extends FrameLayout so its checked flag is copied to every Checkable descendant at any depth.
 * Each setChecked call also reports the flag to an optional IOnCheckedChangeListener, even when
 * the value does not change. Clicks toggle the flag when the view is clickable at construction.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout

class CheckableFrameLayout : FrameLayout, Checkable, ICheckedChangeProvider {
    override fun setCheckedChangeListener(listener: IOnCheckedChangeListener?) {
        this.listener = listener
    }

    override fun removeCheckedChangeListener() {
        this.listener = null
    }

    private var checked = false

    constructor(context: Context) : super(context) {
        // isClickable is read once here, so making the view clickable later installs no toggle
        // listener.
        if (isClickable) {
            setOnClickListener { toggle() }
        }
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        if (isClickable) {
            setOnClickListener { toggle() }
        }
    }


    override fun setChecked(value: Boolean) {
        checked = value
        setCheckedRecursive(value, this)
        listener?.onCheckedChanged(this, checked)
    }

    private fun setCheckedRecursive(checked: Boolean, view: View) {
        if (view is ViewGroup) {
            // The range includes childCount, where getChildAt gives null and the null check skips
            // it. Each child is recursed into so that nested Checkable views are reached.
            for (i in 0..view.childCount) {
                val cView = view.getChildAt(i)
                if (cView != null) {
                    if (cView is Checkable) {
                        cView.isChecked = checked
                    }
                    setCheckedRecursive(checked, cView)
                }
            }
        }
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun toggle() {
        isChecked = !checked
    }

    private var listener: IOnCheckedChangeListener? = null
}
