/*
 * Copies an input stream into the wrapped output stream in 1024-byte chunks and returns the total
 * bytes copied; closing the writer closes that output.
 */
package ru.evrobex.data.api.records

import java.io.BufferedInputStream
import java.io.InputStream
import java.io.OutputStream

class BinaryFileWriter(val outputStream: OutputStream): AutoCloseable
{
    private val CHUNK_SIZE = 1024
    override fun close()
    {
        outputStream.close()
    }

    fun write(inputStream: InputStream): Long
    {

        BufferedInputStream(inputStream).use { input ->
            var read = -1
            var total = 0L
            val tmpBuf = ByteArray(CHUNK_SIZE)
            // The lambda assigns read and yields it, so the loop ends when read returns -1 at end
            // of stream.
            while ({read = input.read(tmpBuf); read}() != -1) {
                total += read
                outputStream.write(tmpBuf, 0, read)
            }
            return total
        }
    }
}
