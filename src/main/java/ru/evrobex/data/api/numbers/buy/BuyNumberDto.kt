package ru.evrobex.data.api.numbers.buy

import java.util.ArrayList

import ru.evrobex.data.api.numbers.PorposalDto

// region BuyNumberDto
class BuyNumberDto(
    val city_code: String,
    val phone_number: String,
    val buy_price: String,
    val period_price: String,
    val porposals: ArrayList<PorposalDto>
)
// endregion
