/*
 * Checks the Room DAOs against a fresh in-memory database for each test. Rows go in through the
 * DAOs and come back through PagingSource pages or plain queries. The clear methods remove them,
 * per dialog where a DAO is keyed by dialog. Main-thread queries are allowed, so the test calls
 * the DAOs directly, while paging loads are suspend functions run under runBlocking.
 */
package ru.evrobex.data.db

import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evrobex.data.db.calls.CallEntity
import ru.evrobex.data.db.numbers.AliasEntity
import ru.evrobex.data.db.sms.dialogs.DialogEntity
import ru.evrobex.data.db.sms.dialogs.DialogRemoteKey
import ru.evrobex.data.db.sms.messages.MessageEntity
import ru.evrobex.data.db.sms.messages.MessageRemoteKey
import ru.evrobex.data.db.sms.messages.TmpMessage
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class RoomDbTest {
    private lateinit var db: RoomDb
    /**
     * One fixed timestamp, so entities compare equal after a round trip through the database.
     */
    private val time = LocalDateTime.of(2024, 1, 2, 3, 4, 5)

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), RoomDb::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    /**
     * Loads a first page with no key. The cast fails the test if the source returns an error or an
     * invalid result instead of a page.
     */
    private fun <T : Any> firstPage(source: PagingSource<Int, T>, size: Int) = runBlocking {
        source.load(PagingSource.LoadParams.Refresh(null, size, false)) as PagingSource.LoadResult.Page
    }

    @Test
    fun dialogsAreInsertedPagedAndCleared() {
        val dialogs = (1..3).map { DialogEntity(it, "d$it", "+7900$it", it % 2 == 0, time, "hi $it", false) }
        db.dialogDao().insertAll(dialogs)
        db.dialogRemoteKeyDao().insertAll(dialogs.map { DialogRemoteKey(it.id, null, 1) })

        // The ids are 1 to 3, so a page of size 2 holds dialogs 1 and 2, and no remote key exists
        // for id 4.
        val page = firstPage(db.dialogDao().pagingSource(), 2)
        assertEquals(dialogs.take(2), page.data)
        // Every remote key was stored with nextKey 1.
        assertEquals(1, db.dialogRemoteKeyDao().remoteKeyById(3)!!.nextKey)
        assertNull(db.dialogRemoteKeyDao().remoteKeyById(4))

        db.dialogDao().clearAll()
        db.dialogRemoteKeyDao().clearRemoteKeys()
        assertTrue(firstPage(db.dialogDao().pagingSource(), 2).data.isEmpty())
        assertNull(db.dialogRemoteKeyDao().remoteKeyById(3))
    }

    @Test
    fun messagesAndTmpMessagesAreStoredPerDialog() {
        val messages = listOf(
            MessageEntity(1, "d1", "+7900", true, time, "one", false, "+7800", null),
            MessageEntity(2, "d1", "+7900", false, time.plusMinutes(1), "two", true, "+7800", "j2", true),
            MessageEntity(3, "d2", "+7901", true, time, "other", false, "+7800", null))
        db.messageDao().insertAll(messages)
        db.messageRemoteKeyDao().insertAll(messages.map { MessageRemoteKey(it.id, null, 1, it.dialogId) })

        // Compared as sets, because the order within a page is not checked here. The d2 message
        // must not appear.
        assertEquals(messages.take(2).toSet(), firstPage(db.messageDao().pagingSource("d1"), 10).data.toSet())
        // The timestamp one minute later makes message 2 the last one in d1.
        assertEquals(messages[1], db.messageDao().getLastMessage("d1"))
        assertEquals("d2", db.messageRemoteKeyDao().remoteKeyById(3, "d2")!!.dialogId)
        // Remote keys are looked up by id and dialog together, so id 3 under d1 is absent.
        assertNull(db.messageRemoteKeyDao().remoteKeyById(3, "d1"))

        val tmp = TmpMessage("d1", "+7900", false, time, "sending", false, "+7800", TmpMessage.State.Sending, "2", null)
        val id = db.tmpMessageDao().insert(tmp).toInt()
        tmp.id = id
        tmp.state = TmpMessage.State.Sent
        db.tmpMessageDao().update(tmp)
        assertEquals(TmpMessage.State.Sent, db.tmpMessageDao().get(id)!!.state)
        // The pending row is found by the value "2" stored in it, limited to dialog d1.
        assertEquals(1, db.tmpMessageDao().getForMessage("2", "d1").size)
        db.tmpMessageDao().delete(id)
        assertTrue(db.tmpMessageDao().all().isEmpty())

        // Clearing d1 must leave d2's message untouched, as the last assert checks.
        db.messageDao().clearAll("d1")
        db.messageRemoteKeyDao().clearRemoteKeys("d1")
        assertTrue(db.messageDao().getAll("d1").isEmpty())
        assertEquals(listOf(messages[2]), db.messageDao().getAll("d2"))
    }

    @Test
    fun aliasesAndCalls() {
        db.aliasDao().insert(AliasEntity("+7900", "Mom"))
        // update replaces the alias of the row with the same number.
        db.aliasDao().update(AliasEntity("+7900", "Mother"))
        assertEquals("Mother", db.aliasDao().getByNumber("+7900")!!.alias)
        // The delete matches by number alone, since the alias given here differs from the stored
        // one.
        db.aliasDao().delete(AliasEntity("+7900", ""))
        assertTrue(db.aliasDao().getAll().isEmpty())

        val call = CallEntity("c1", null, "2024-01-02", "+7900", "03:04", "answered", true, null, 42, time)
        db.callDao().insertAll(listOf(call, call.copy(id = "c2")))
        // The copy differs only in id, so both rows are kept.
        assertEquals(2L, db.callDao().getCount())
        assertEquals(call, db.callDao().getAll().first { it.id == "c1" })
        // clearAllTables empties every table, calls included.
        db.clearAllTables()
        assertEquals(0L, db.callDao().getCount())
    }
}
