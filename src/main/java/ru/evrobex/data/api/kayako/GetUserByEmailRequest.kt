/*
 * Request to ticket/user-by-email; the constructor wraps the email in a Param and stores it as
 * params.
 */
package ru.evrobex.data.api.kayako

import ru.evrobex.data.api.PlusofonRequest

internal class GetUserByEmailRequest(email: String) : PlusofonRequest("ticket/user-by-email") {
	val params: Param

	init {
		this.params = Param(email)
	}
}
