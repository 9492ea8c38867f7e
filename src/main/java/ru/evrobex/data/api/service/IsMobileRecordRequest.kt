/*
 * Names the calls/is-mobile-record endpoint as a request without parameters.
 */
package ru.evrobex.data.api.service

import ru.evrobex.data.api.PlusofonRequest

class IsMobileRecordRequest(): PlusofonRequest("calls/is-mobile-record")
