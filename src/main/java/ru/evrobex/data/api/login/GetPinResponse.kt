/*
 * Reply body of the login server's pin call; result is nullable.
 */
package ru.evrobex.data.api.login

internal class GetPinResponse(val result: Result?)
