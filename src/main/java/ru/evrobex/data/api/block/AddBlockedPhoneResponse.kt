/*
 * Reply to adding a blocked phone, with a nullable success flag.
 */
package ru.evrobex.data.api.block

import ru.evrobex.data.api.PlusofonResponseBase

internal class AddBlockedPhoneResponse(val result: Boolean?) : PlusofonResponseBase()
