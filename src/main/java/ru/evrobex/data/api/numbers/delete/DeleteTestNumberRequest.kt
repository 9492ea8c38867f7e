package ru.evrobex.data.api.numbers.delete

import ru.evrobex.data.api.PlusofonRequest

// region DeleteTestNumberRequest
class DeleteTestNumberRequest(val params: DeleteNumberRequest.Param) : PlusofonRequest("number/delete-test")
// endregion
