/*
 * Reply body of the login server's token call; result is nullable.
 */
package ru.evrobex.data.api.login

internal class GetTokenResponse(val result: Result?)
