package ru.evrobex.data.api.numbers.aon

// region Params
class Params(
    val user_id: String,
    val number: String
)
// endregion
