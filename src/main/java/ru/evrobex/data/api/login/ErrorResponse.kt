/*
 * Error reply wrapper whose result holds the error details and may be null.
 */
package ru.evrobex.data.api.login

internal class ErrorResponse(val result: ErrorResult?)
