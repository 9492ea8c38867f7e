/*
 * Resolves a call's url into the string handed to the media player.
 */
package ru.evrobex.lib.records

import io.reactivex.Single

interface IRecordsRepository {

    fun getCallSingle(url: String): Single<String>

}
