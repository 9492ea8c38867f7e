/*
 * Sync reply; syncContacts treats only a result of exactly true as success.
 */
package ru.evrobex.data.api.contacts

import ru.evrobex.data.api.PlusofonResponseBase

class SyncContactsResponse(val result: Boolean?) : PlusofonResponseBase()
