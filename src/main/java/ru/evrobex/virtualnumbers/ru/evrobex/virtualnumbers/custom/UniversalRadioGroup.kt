/*
 * Gives radio-group behaviour to any child that implements ICheckedChangeProvider, not only to
 * platform radio buttons. The group listens to changes in its own hierarchy and gives each such
 * child an id and the shared tracker. When a child reports being checked, the group records that
 * child's id and unchecks every other Checkable child.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout

class UniversalRadioGroup : LinearLayout, ViewGroup.OnHierarchyChangeListener {
    private var checkedChangeListener: CheckedStateTracker
    /**
     * Id of the last child reported as checked, or -1 if none has been; unchecking a child never
     * resets it.
     */
    var mCheckedId: Int

    constructor(context: Context) : super(context) {
        this.setOnHierarchyChangeListener(this)
        checkedChangeListener = CheckedStateTracker()
        mCheckedId = -1
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        this.setOnHierarchyChangeListener(this)
        checkedChangeListener = CheckedStateTracker()
        mCheckedId = -1
    }

    override fun onChildViewAdded(parent: View?, child: View?) {
        // Only direct children get the listener; providers nested deeper are not connected.
        if (parent === this && child is ICheckedChangeProvider) {
            val id = child.id
            // generates an id if it's missing
            if (id == View.NO_ID) {
                // The child needs an id because mCheckedId identifies the checked child by its id.
                child.id = LinearLayout.generateViewId()
            }
            child.setCheckedChangeListener(checkedChangeListener)
        }
    }

    /**
     * Removing a child does nothing here, so mCheckedId may still hold the id of a child that was
     * removed.
     */
    override fun onChildViewRemoved(parent: View, child: View) {}

    private fun setCheckedStateForView(checkedView: View, checked: Boolean) {
        mCheckedId = checkedView.id
        val childCount: Int = childCount
        var i = 0
        while (i <= childCount) {
            val child: View? = getChildAt(i)
            if (child !== checkedView && child is Checkable) {
                (child as Checkable).setChecked(false)
            }
            i++
        }
    }

    /**
     * One tracker is shared by all children; its flag blocks nested checked reports that arrive
     * while the other children are being unchecked.
     */
    private inner class CheckedStateTracker : IOnCheckedChangeListener {
        var mProtectFromCheckedChange: Boolean = false

        override fun onCheckedChanged(buttonView: Checkable?, isChecked: Boolean) {
            if (!isChecked) return
            if (mProtectFromCheckedChange) return
            mProtectFromCheckedChange = true
            if (buttonView is View) {
                val checkedView: View = buttonView
                setCheckedStateForView(checkedView, true)
            }
            mProtectFromCheckedChange = false
        }
    }
}
