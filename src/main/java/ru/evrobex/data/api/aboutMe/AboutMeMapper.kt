/*
 * Converts a parsed about-me response into the AboutMe model, passing the result's fields in the
 * constructor's order and collapsing the role code into one of two labels.
 */
package ru.evrobex.data.api.aboutMe

import ru.evrobex.lib.login.AboutMe

class AboutMeMapper {
    companion object {
        fun map(result: GetAboutMeResponse): AboutMe {
            return AboutMe(
                    result.getResult().getPhone(),
                    result.getResult().getCustomer_id(),
                    result.getResult().getAccount_id(),
                    result.getResult().getTestnumber_exist(),
                    result.getResult().getUser_id(),
                    result.getResult().getEmail(),
                    when {
                        // The match is exact: "20" gives "owner", while "2", " 20" or any other
                        // code gives "employee".
                        result.getResult().getRole() == "20" -> "owner"
                        else -> "employee"
                    },
                    result.getResult().getFirst_name(),
                    result.getResult().getLast_name()
            )
        }
    }
}
