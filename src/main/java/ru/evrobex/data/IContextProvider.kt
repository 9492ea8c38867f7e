/*
 * Declares a source that hands callers an Android Context.
 */
package ru.evrobex.data

import android.content.Context

interface IContextProvider {
    fun provideContext(): Context
}
