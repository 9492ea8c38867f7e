/*
 * Declares reading and writing file bytes by name, which may throw IOException, plus Base64
 * encoding of bytes.
 */
package ru.evrobex.lib.verification

import java.io.IOException

interface IFileRepository {
    @Throws(IOException::class)
    fun getFile(fileName: String): ByteArray

    @Throws(IOException::class)
    fun saveFile(fileName: String, bytes: ByteArray)

    fun toBase64(bytes: ByteArray): String
}
