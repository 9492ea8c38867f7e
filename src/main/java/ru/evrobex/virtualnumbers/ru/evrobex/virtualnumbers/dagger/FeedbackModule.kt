/*
 * Supplies one FeedbackUseCase per component, constructed from the graph's ISettingsProvider and
 * shared by every injection site.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.feedback.FeedbackUseCase

@Module(includes = [SettingsModule::class, ContextModule::class, LoginModule::class])
class FeedbackModule {
    @Provides
    @Singleton
    fun provideFeedbackUseCase(settings: ISettingsProvider): FeedbackUseCase {
        return FeedbackUseCase(settings)
    }
}
