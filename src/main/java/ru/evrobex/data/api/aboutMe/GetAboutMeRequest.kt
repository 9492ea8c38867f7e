/*
 * Request naming the method "user/about-me" with no extra parameters.
 */
package ru.evrobex.data.api.aboutMe

import ru.evrobex.data.api.PlusofonRequest

class GetAboutMeRequest: PlusofonRequest("user/about-me") {

}
