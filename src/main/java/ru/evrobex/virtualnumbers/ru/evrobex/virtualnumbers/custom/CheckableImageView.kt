/*
 * Keeps a boolean checked flag and folds it into the image's drawable state whenever that state is
 * rebuilt.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatImageView

/**
 * An image whose checked state is merged into its drawable state, so state_checked selectors
 * apply. No listener is notified.
 */
class CheckableImageView : AppCompatImageView, Checkable {
	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet?) :
		super(context, attrs)

	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
		super(context, attrs, defStyle)

	private var mChecked = false

	override fun isChecked(): Boolean = mChecked

	override fun setChecked(c: Boolean) {
		mChecked = c
		// refreshDrawableState makes the view rebuild its drawable state through
		// onCreateDrawableState, so the change shows at once.
		refreshDrawableState()
	}

	override fun toggle() {
		// Assigning isChecked goes through setChecked, so toggling also refreshes the drawable.
		isChecked = !mChecked
	}

	override fun onCreateDrawableState(extraSpace: Int): IntArray {
		// One extra slot is requested to hold the merged state_checked entry; without it
		// mergeDrawableStates would have no room for it.
		val drawableState = super.onCreateDrawableState(extraSpace + 1)
		if (isChecked) {
			mergeDrawableStates(drawableState, CheckedStateSet)
		}
		return drawableState
	}

	companion object {
		private val CheckedStateSet = intArrayOf(
			android.R.attr.state_checked
		)
	}
}
