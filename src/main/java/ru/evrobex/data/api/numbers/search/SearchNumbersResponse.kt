/*
 * Search response body; result holds the numbers found and stays null if unset.
 */
package ru.evrobex.data.api.numbers.search

import java.util.ArrayList
import ru.evrobex.data.api.PlusofonResponseBase
import ru.evrobex.lib.numbers.NumberToBuy

class SearchNumbersResponse:PlusofonResponseBase() {
    var result: ArrayList<NumberToBuy>? = null

}
