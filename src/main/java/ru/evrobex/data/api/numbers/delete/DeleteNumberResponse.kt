package ru.evrobex.data.api.numbers.delete

import ru.evrobex.data.api.PlusofonResponseBase

// region DeleteNumberResponse
class DeleteNumberResponse(val result: Int?) : PlusofonResponseBase()
// endregion
