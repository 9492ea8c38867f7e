/*
 * Contract for tag storage. pull refreshes the data, while tagsForNumber and loadTags emit tag
 * lists as RxJava Observables. loadTagsForNumbers returns a single map keyed by number.
 */
package ru.evrobex.lib

import io.reactivex.Observable
import io.reactivex.Single

interface ITagRepository {
    fun pull()
    fun tagsForNumber(number: String): Observable<ArrayList<Tag>>
    fun setTagsForNumber(number: String, tags: ArrayList<Tag>)
    fun loadTags(): Observable<ArrayList<Tag>>
    fun loadTagsForNumbers(): Single<HashMap<String, ArrayList<Tag>>>
}
