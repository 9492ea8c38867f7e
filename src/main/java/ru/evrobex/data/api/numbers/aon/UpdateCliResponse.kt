package ru.evrobex.data.api.numbers.aon

import ru.evrobex.data.api.PlusofonResponseBase

// region UpdateCliResponse
class UpdateCliResponse(val result: Int?) : PlusofonResponseBase()
// endregion
