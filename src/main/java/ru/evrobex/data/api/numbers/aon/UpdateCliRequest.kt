package ru.evrobex.data.api.numbers.aon

import ru.evrobex.data.api.PlusofonRequest

// region UpdateCliRequest
class UpdateCliRequest(val params: Params) : PlusofonRequest("lk-user/update-cli-by-number")
// endregion
