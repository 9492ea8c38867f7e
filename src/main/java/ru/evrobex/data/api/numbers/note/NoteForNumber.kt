/*
 * Pairs a fixed number with note text that can be changed later.
 */
package ru.evrobex.data.api.numbers.note

class NoteForNumber(val number:String, var note:String)
