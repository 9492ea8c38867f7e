/*
 * Reformats text typed into a field into a spaced series and number layout. It keeps only the
 * first ten letters and digits, and it reformats only the inserted source without reading dest.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.mnp

import android.text.InputFilter
import android.text.Spanned

class PassportFilter : InputFilter{

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        var str = source!!.toString().replace(" ","")
        str = str.replace(Regex("[^A-Za-z0-9 ]"), "")
        if (str.length >= 10) str = str.substring(0,10)
        // For example, source "ab123456" gives "ab 12 3456", "ab12" gives "ab 12", and one or two
        // characters pass through unchanged.
        if (str.length in 3..4){
            val ser = str.substring(0, 2)
            val num = str.substring(2, str.length)
            return "$ser $num"
        } else if (str.length >= 5){
            val ser = str.substring(0, 2)
            val num1 = str.substring(2, 4)
            val num2 = str.substring(4, str.length)
            return "$ser $num1 $num2"
        }
        return str
    }

}
