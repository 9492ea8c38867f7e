/*
 * Holds a mutable list of number notes, empty by default.
 */
package ru.evrobex.data.api.numbers.note

import java.util.ArrayList

class NotesForNumbers(val notes:ArrayList<NoteForNumber> = ArrayList())
