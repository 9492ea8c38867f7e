package ru.evrobex.lib.login

/**
 * Error body of a refused token request; result.error is the server's message, e.g.
 * "pin:Неверный код подтверждения.".
 */
class ErrorResult(val result: Result) {
    class Result(val error: String?)
}
