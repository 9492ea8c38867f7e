/*
 * Wraps an optional Error object inside an error reply's result.
 */
package ru.evrobex.data.api.login

internal class ErrorResult(val error: Error?)
