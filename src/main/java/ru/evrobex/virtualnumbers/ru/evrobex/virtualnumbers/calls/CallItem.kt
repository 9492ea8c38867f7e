/*
 * List model for one call row: mutable display fields, the underlying Call, and a single callback
 * given at construction. Each ...Clicked method fires that callback with this item and its own
 * Action, so a view can report any tap through the item alone.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls

import ru.evrobex.lib.calls.Call

class CallItem(actionClicked: (CallItem, Action) -> Unit) {
    enum class Action{
        Play, Call, Sms, Telegram, Whatsapp, Block
    }

    var id: String? = null
    var aon: String? = null
    var name: String? = null
    var date: String? = null
    var time: String? = null
    /**
     * CallSwipeCallback draws swipe backgrounds only for rows whose type is 0.
     */
    var type = 0
    var call:Call? = null
    val actionClicked = actionClicked

    fun callClicked() {
        actionClicked.invoke(this, Action.Call)
    }

    fun playClicked(){
        actionClicked.invoke(this, Action.Play)
    }

    fun smsClicked(){
        actionClicked.invoke(this, Action.Sms)
    }

    fun telegramClicked(){
        actionClicked.invoke(this, Action.Telegram)
    }

    fun whatsappClicked(){
        actionClicked.invoke(this, Action.Whatsapp)
    }

    fun blockClicked(){
        actionClicked.invoke(this, Action.Block)
    }
}
