/*
 * Response for the file upload; callers treat result 1 as success.
 */
package ru.evrobex.data.api.verification

import ru.evrobex.data.api.PlusofonResponseBase

class AddFileResponse :PlusofonResponseBase() {
    var result:Int? = null
}
