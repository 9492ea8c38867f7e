/*
 * Playback snapshot for one track; PlayerUseCase fills in hasPrev and hasNext afterwards.
 */
package ru.evrobex.lib.records

class PlayerState (
        val playing: Boolean,
        val title: String,
        val seconds: String,
        val progress: Int,
        val url: String,
        val id: String
) {
        var hasPrev: Boolean = false
        var hasNext: Boolean = false
}
