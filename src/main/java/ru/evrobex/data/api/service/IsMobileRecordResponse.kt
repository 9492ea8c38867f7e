/*
 * Carries the is-mobile-record reply; ServicesRepository treats result 1 as enabled.
 */
package ru.evrobex.data.api.service

import ru.evrobex.data.api.PlusofonResponseBase

class IsMobileRecordResponse(val result: Int?): PlusofonResponseBase()
