/*
 * Request for the blocked-phones/list endpoint that sends no parameters.
 */
package ru.evrobex.data.api.block

import ru.evrobex.data.api.PlusofonRequest

internal class BlockedPhoneListRequest : PlusofonRequest("blocked-phones/list")
