/*
 * Decides when to ask for feedback. The constructor sets a due time one week ahead if none is
 * stored and marks feedback as needed once that time has passed. shouldFeedback then returns true
 * once and moves the due time two weeks out.
 */
package ru.evrobex.lib.feedback

import java.time.LocalDateTime

import ru.evrobex.lib.ISettingsProvider

class FeedbackUseCase(
    private val settings: ISettingsProvider
) {
    private var needFeedback = false

    init {
        if (settings.timeToNextFeedback == null) {
            settings.timeToNextFeedback = LocalDateTime.now().plusWeeks(1)
        }
        if ((settings.timeToNextFeedback ?: LocalDateTime.MAX).compareTo(LocalDateTime.now()) < 0) {
            needFeedback = true
        }
    }

    fun shouldFeedback(): Boolean {
        if (needFeedback) {
            needFeedback = false
            settings.timeToNextFeedback = LocalDateTime.now().plusWeeks(2)
            return true
        }
        return false
    }
}
