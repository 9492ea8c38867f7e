/*
 * Body of the number/incoming reply, holding the list of NumberDto entries.
 */
package ru.evrobex.data.api.numbers

import java.util.ArrayList

class Result(
    val numbers: ArrayList<NumberDto>
)
