/*
 * Carries the mobile-record reply; a non-null result counts as confirmation.
 */
package ru.evrobex.data.api.service

import ru.evrobex.data.api.PlusofonResponseBase

class MobileRecordResponse(val result: Int?): PlusofonResponseBase()
