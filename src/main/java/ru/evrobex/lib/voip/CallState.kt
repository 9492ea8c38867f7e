/*
 * Chooses which sessions in a fixed array count as the active, second and incoming line. Each
 * property reads every session's idle flag, state and hold flag again on each access. Idle
 * sessions are ignored everywhere.
 */
package ru.evrobex.lib.voip

class CallState(val sessions: Array<Session>) {
    private var activeSessions: List<Session> = sessions.toList()

    private fun getActiveSessions(): List<Session> {
        return sessions.filter { session -> !session.IsIdle() }
    }

    /**
     * Priority goes to the first TRYING session, then the first one not on hold, then the first
     * non-idle one; e.g. two held sessions yield the first of them.
     */
    val activeLine: Session? get() {
        if (getActiveSessions().isEmpty())
            return null

        var activeSession = getActiveSessions().find { session ->
            session.state === Session.CALL_STATE_FLAG.TRYING
        }

        if (activeSession != null)
            return activeSession

        activeSession = getActiveSessions().find { session ->
            !session.bHold
        }

        return activeSession ?: getActiveSessions()[0]
    }

    val secondLine: Session? get() {
        if (getActiveSessions().size <= 1)
            return null

        // At least two sessions are non-idle here, so activeLine cannot be null; this returns the
        // first other non-idle session.
        return getActiveSessions().find { session -> session.sessionID != activeLine!!.sessionID }
    }

    val incomingLine: Session? get() {
        return getActiveSessions().find { session ->
            session.state === Session.CALL_STATE_FLAG.INCOMING
        }
    }
}
