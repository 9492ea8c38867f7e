/*
 * Lead fields sent on update; the verify_mobapp_c status starts as "in_progress".
 */
package ru.evrobex.data.api.verification

class UpdateLeadParam() {

    var first_name: String = ""
    var last_name:String = ""
    var passport_serial_c:String = ""
    var passport_number_c:String = ""

    var verify_mobapp_c  = "in_progress"



}
