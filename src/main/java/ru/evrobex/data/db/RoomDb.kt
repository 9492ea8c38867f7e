/*
 * Declares the Room database over seven entity classes: dialogs, messages, their paging remote
 * keys, number aliases, calls and temporary messages. Each table is reached through its own DAO
 * accessor. Room generates the implementation, and callers get DAOs from the built instance. Every
 * LocalDateTime field in these entities is stored as text through DateTimeConverter.
 */
package ru.evrobex.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ru.evrobex.data.db.calls.CallDao
import ru.evrobex.data.db.calls.CallEntity
import ru.evrobex.data.db.numbers.AliasDao
import ru.evrobex.data.db.numbers.AliasEntity
import ru.evrobex.data.db.sms.dialogs.DialogDao
import ru.evrobex.data.db.sms.dialogs.DialogEntity
import ru.evrobex.data.db.sms.dialogs.DialogRemoteKey
import ru.evrobex.data.db.sms.dialogs.DialogRemoteKeyDao
import ru.evrobex.data.db.sms.messages.MessageDao
import ru.evrobex.data.db.sms.messages.MessageEntity
import ru.evrobex.data.db.sms.messages.MessageRemoteKey
import ru.evrobex.data.db.sms.messages.MessageRemoteKeyDao
import ru.evrobex.data.db.sms.messages.TmpMessageDao
import ru.evrobex.data.db.sms.messages.TmpMessage

/**
 * If any listed entity's columns change, the version must be raised, or Room rejects the schema
 * already on disk.
 */
@Database(entities = arrayOf(
    DialogEntity::class, DialogRemoteKey::class,
    MessageRemoteKey::class, AliasEntity::class, CallEntity::class, TmpMessage::class, MessageEntity::class), version = 1)
@TypeConverters(DateTimeConverter::class)
abstract class RoomDb : RoomDatabase() {
    abstract fun dialogDao(): DialogDao

    abstract fun dialogRemoteKeyDao(): DialogRemoteKeyDao

    abstract fun messageDao(): MessageDao

    abstract fun messageRemoteKeyDao(): MessageRemoteKeyDao

    abstract fun aliasDao(): AliasDao

    abstract fun callDao(): CallDao

    abstract fun tmpMessageDao(): TmpMessageDao
}
