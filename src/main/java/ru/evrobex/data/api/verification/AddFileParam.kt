package ru.evrobex.data.api.verification

/**
 * Only the three file names below are accepted; any other name throws on construction.
 */
class AddFileParam(file: String, fileName: String) {


    var file: String = file
    var filename:String = fileName

    // Server-side document type for each known upload file name
    var document_name = when (fileName) {
        "selfie.jpg" -> "selfy"
        "registration.jpg" -> "registration"
        "passport.jpg" -> "passport"
        else -> throw Exception("Can't recognize filename")
    }


}
