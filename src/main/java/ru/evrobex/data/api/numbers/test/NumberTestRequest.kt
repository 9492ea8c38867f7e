/*
 * Names the number/test endpoint as a request without parameters.
 */
package ru.evrobex.data.api.numbers.test

import ru.evrobex.data.api.PlusofonRequest

class NumberTestRequest(): PlusofonRequest("number/test")
