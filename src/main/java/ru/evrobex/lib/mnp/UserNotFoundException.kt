package ru.evrobex.lib.mnp

/**
 * An error type for a missing user that extends Throwable directly.
 */
class UserNotFoundException : Throwable()
