/*
 * Keeps a fixed list of eight tags in memory and stores a map from number to tags as JSON in IDb,
 * using Gson. loadTags and tagsForNumber push their results into BehaviorSubjects and return those
 * subjects, so a value arrives either at once or later on an io thread. setTagsForNumber rewrites
 * the whole stored map under a lock on db. Reads that fail fall back to an empty map.
 */
package ru.evrobex.data.api.tags

import android.graphics.Color
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import ru.evrobex.lib.ITagRepository
import ru.evrobex.lib.Tag
import ru.evrobex.lib.database.IDb

class TagRepositoryMock(val db: IDb) : ITagRepository {

    lateinit var tags: ArrayList<Tag>

    /**
     * Ids run from 0 to 7 in insertion order.
     */
    init {
        tags = arrayListOf()
        tags.add(Tag().apply {
            color = Color.RED
            name = "Важный"
            id = 0
        })
        tags.add(Tag().apply {
            color = Color.GREEN
            name = "Клиент"
            id = 1
        })
        tags.add(Tag().apply {
            color = Color.CYAN
            name = "Неважный"
            id = 2
        })
        tags.add(Tag().apply {
            color = Color.BLACK
            name = "Спаммер"
            id = 3
        })
        tags.add(Tag().apply {
            color = Color.YELLOW
            name = "Друзья"
            id = 4
        })
        tags.add(Tag().apply {
            color = Color.GREEN
            name = "Собутильники"
            id = 5
        })
        tags.add(Tag().apply {
            color = Color.GRAY
            name = "Работа"
            id = 6
        })
        tags.add(Tag().apply {
            color = Color.BLUE
            name = "Семья"
            id = 7
        })
    }

    override fun loadTags(): Observable<ArrayList<Tag>> {
        // Every call emits the same tags list again. Because a BehaviorSubject replays its latest
        // value, a subscriber that joins late still gets it.
        if (observableTags == null) {
            observableTags = subjectTags
        }
        subjectTags.onNext(tags)
        return observableTags!!
    }

    override fun pull() {
    }

    override fun loadTagsForNumbers(): Single<HashMap<String, ArrayList<Tag>>> {
        return Single.create {
            // Any exception while reading or parsing, including reading items from a null parse
            // result, produces an empty map instead of an error.
            try {
                it.onSuccess(Gson().fromJson(
                    db.getData(TagsForNumbers::class.java.name),
                    TagsForNumbers::class.java
                ).items)
            } catch (e: Exception) {
                it.onSuccess(hashMapOf())
            }
        }
    }

    private var observableTags: Observable<ArrayList<Tag>>? = null
    private var observableTagsForNumber: Observable<ArrayList<Tag>>? = null
    val subjectTags = BehaviorSubject.create<ArrayList<Tag>>()
    /**
     * One subject serves every number. A new subscriber first receives the list for whichever
     * number was requested last.
     */
    val subjectTagsForNumber = BehaviorSubject.create<ArrayList<Tag>>()

    override fun tagsForNumber(number: String): Observable<ArrayList<Tag>> {
        // The create block never emits; it only moves the lookup onto an io thread. The list
        // arrives on the subject after this method returns. For example, with a stored map {"123":
        // [tag 0]}, asking for "456" emits an empty list.
        Observable.create<Any> { emitter ->
            loadTagsForNumbers().subscribe { t1, t2 ->
                val result = t1[number] ?: arrayListOf()
                subjectTagsForNumber.onNext(result)
            }
        }.subscribeOn(Schedulers.io()).subscribe()
        return subjectTagsForNumber
    }

    override fun setTagsForNumber(number: String, tags: ArrayList<Tag>) {
        Observable.create<Any> { emitter ->
            synchronized(db) {
                val tagsForNumbers = try {
                    Gson().fromJson(
                        db.getData(TagsForNumbers::class.java.name),
                        TagsForNumbers::class.java
                    ).items
                } catch (e: Exception) {
                    // If the stored data cannot be read, it is replaced by a map that holds only
                    // this number.
                    hashMapOf()
                }
                // The number's list is replaced as a whole. An empty list is stored as an entry
                // rather than removed. Nothing is emitted on subjectTagsForNumber, so observers
                // only see the change after calling tagsForNumber again.
                tagsForNumbers.put(number, tags)
                db.putData(TagsForNumbers(tagsForNumbers))
            }
        }.subscribeOn(Schedulers.io()).subscribe()
    }
}
