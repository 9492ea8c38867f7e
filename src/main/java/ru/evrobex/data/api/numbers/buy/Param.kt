package ru.evrobex.data.api.numbers.buy

// region Param
class Param(
    val number: String,
    val porposal_id: String
)
// endregion
