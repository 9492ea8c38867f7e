package ru.evrobex.data.db.sms.messages

/**
 * Table names of the message entities, shared by their @Entity declarations and the DAO SQL.
 */
const val MESSAGE_TABLE = "messages"
const val MESSAGE_REMOTE_KEY_TABLE = "message_remotekey"
const val TMP_MESSAGE_TABLE = "tmp_messages"
