package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Hands the application context, given when the component is built, to every module that
 * includes this one.
 */
@Module
class ContextModule(private val context: Context) {
    @Provides
    @Singleton
    fun provideContext(): Context {
        return context
    }
}
