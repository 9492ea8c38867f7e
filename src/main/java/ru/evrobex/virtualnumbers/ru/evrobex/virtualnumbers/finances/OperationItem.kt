package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.finances

/**
 * One row of the income/spending history: an operation made by OperationsMapper, or, with
 * isDate set, the header the adapter puts before each date group (only date is filled then).
 */
class OperationItem {
    var date = ""
    var time = ""
    var income = false
    var title = ""
    var description = ""
    var amount = ""
    var isDate = false
}
