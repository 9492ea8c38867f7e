/*
 * Request without parameters, built with the "agreement/mob-app-verified" string.
 */
package ru.evrobex.data.api.verification

import ru.evrobex.data.api.PlusofonRequest

class MobappVerifiedRequest() :PlusofonRequest("agreement/mob-app-verified") {


}
