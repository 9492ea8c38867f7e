/*
 * Upload request built with "agreement/add-file", wrapping the Base64 file and name.
 */
package ru.evrobex.data.api.verification

import ru.evrobex.data.api.PlusofonRequest

class AddFileRequest( val file:String,val fileName:String): PlusofonRequest("agreement/add-file") {

    var params = AddFileParam(file,fileName)

}
