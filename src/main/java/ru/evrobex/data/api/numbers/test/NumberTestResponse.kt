/*
 * Wraps the number/test reply, whose result may be absent.
 */
package ru.evrobex.data.api.numbers.test

import ru.evrobex.data.api.PlusofonResponseBase

class NumberTestResponse(val result: Result?): PlusofonResponseBase()
