package ru.evrobex.lib.log

/**
 * Collects request and response lines of this process, one per line, so that they can be written
 * to a file and sent to support with an error report.
 */
class LogUseCase {
    private val log = StringBuilder()

    /**
     * All lines added so far, oldest first.
     */
    val text: String
        get() = synchronized(log) { log.toString() }

    /**
     * Called from the OkHttp logger and the io threads of Api, hence the lock.
     */
    fun add(line: String) {
        synchronized(log) { log.append(line).append('\n') }
    }
}
