/*
 * Builds and shows a tap-target prompt on the activity, with the feature discovery red background
 * and the caller's title and description. The target can come from a view, a view id or both. A
 * rectangle focal is used when rect is true. The accepted callback runs when the listener sees
 * state 3.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.featureDiscovery

import android.app.Activity
import android.view.View

import ru.evrobex.virtualnumbers.R

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal

fun featureDiscovery(
    title: String,
    description: String,
    activity: Activity,
    accepted: ()->Unit,
    view: View? = null,
    viewId: Int? = null,
    rect: Boolean = false,
    force: Boolean = false
) {
    var builder = MaterialTapTargetPrompt.Builder(activity)
        .setBackgroundColour(activity.getColor(R.color.feature_discovery_red))
        .setPrimaryText(title)
        .setSecondaryText(description)
        .setPromptStateChangeListener { _, state ->
            when (state) {
                // the focal (target) area was pressed
                3 -> {
                    accepted()
                }
            }
        }

    if (view != null) {
        builder = builder.setTarget(view)
    }

    // If both view and viewId are passed, the id is set second, so it is the last target given to
    // the builder.
    if (viewId != null) {
        builder = builder.setTarget(viewId)
    }

    if (rect) {
        builder = builder.setPromptFocal(RectanglePromptFocal())
    }

    builder.show()
}
