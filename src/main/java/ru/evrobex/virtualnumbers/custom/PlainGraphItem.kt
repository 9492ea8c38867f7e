package ru.evrobex.virtualnumbers.custom

/**
 * One line of PlainStatisticsGraph: its colour and the values plotted left to right.
 */
class PlainGraphItem {
    var values: FloatArray = FloatArray(0)
        private set
    var color: Int = 0

    /**
     * The graph normalizes the array in place when it draws.
     */
    fun setValues(values: FloatArray) {
        this.values = values
    }
}
