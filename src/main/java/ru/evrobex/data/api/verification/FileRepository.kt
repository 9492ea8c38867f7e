/*
 * Reads a whole file from a path into memory, turns byte arrays into Base64 text and writes bytes
 * back to a path.
 */
package ru.evrobex.data.api.verification

import android.util.Base64
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import ru.evrobex.lib.verification.IFileRepository

class FileRepository : IFileRepository {


    override fun getFile(fileName: String): ByteArray {
        val f = File(fileName)
        // The buffer size comes from the file length at call time, converted to Int.
        val bytes = ByteArray(f.length().toInt())
        val input = BufferedInputStream(FileInputStream(f))
        input.read(bytes, 0, bytes.count())
        input.close()

        return bytes
    }

    override fun toBase64(bytes: ByteArray): String {
        // Android's DEFAULT flag wraps the output with line breaks every 76 characters.
        return Base64.encodeToString(bytes,Base64.DEFAULT)
    }

    override fun saveFile(fileName:String,bytes: ByteArray) {
        // FileOutputStream replaces any existing content, and use closes the stream even when
        // write throws.
        FileOutputStream(fileName).use { stream ->
            stream.write(bytes)

        }


    }
}
