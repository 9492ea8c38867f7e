/*
 * Source of the full alias list, delivered once as a Single.
 */
package ru.evrobex.lib.numbers

import io.reactivex.Single

interface IAliasRepository {
    fun getAliasesObservable() : Single<ArrayList<Alias>>
}
