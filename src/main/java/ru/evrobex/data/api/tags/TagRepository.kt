/*
 * Implements ITagRepository with a Context and an ISettingsProvider. It declares loading of all
 * tags, a pull, and reading and writing the tags of a single number.
 */
package ru.evrobex.data.api.tags

import android.content.Context
import io.reactivex.Observable
import io.reactivex.Single
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.ITagRepository
import ru.evrobex.lib.Tag

class TagRepository(val context: Context, val settings: ISettingsProvider) : ITagRepository {

    override fun loadTags(): Observable<ArrayList<Tag>> {
        TODO("Not yet implemented")
    }

    override fun pull() {
        TODO("Not yet implemented")
    }

    override fun tagsForNumber(number: String): Observable<ArrayList<Tag>> {
        TODO("Not yet implemented")
    }

    override fun setTagsForNumber(number: String, tags: ArrayList<Tag>) {
        TODO("Not yet implemented")
    }

    override fun loadTagsForNumbers(): Single<HashMap<String, ArrayList<Tag>>> {
        TODO("Not yet implemented")
    }
}
