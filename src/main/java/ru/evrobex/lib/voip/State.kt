/*
 * Names the phases a call line passes through, from idle to hold.
 */
package ru.evrobex.lib.voip

enum class State {
    idle, incoming, outgoing, talk, hold;
}
