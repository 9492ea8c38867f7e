/*
 * Creates the audio playback use case and connects it to MediaPlayerService. PlayerUseCase is
 * returned at once while bindService completes asynchronously; when OnBind is invoked, the service
 * obtained from the binder is handed to the use case through setMediaPlayer. The singleton scope
 * means the service is bound only once per component.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import android.content.Context
import android.content.Intent

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.evrobex.data.api.records.RecordsRepository
import ru.evrobex.lib.records.IRecordsRepository
import ru.evrobex.lib.records.PlayerUseCase
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.services.IMediaServiceUser
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.services.MediaPlayerService
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.services.MediaPlayerServiceBinder
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.services.MediaPlayerServiceConnection

@Module(includes = [ContextModule::class])
class PlayerModule {

    @Provides
    @Singleton
    fun providePlayerUseCase(context: Context, recordsRepository: IRecordsRepository): PlayerUseCase {
        val puc = PlayerUseCase(recordsRepository)
        // The anonymous IMediaServiceUser holds bound and binder for the connection; binder starts
        // null and OnBind dereferences it with !!, so binder must be assigned before OnBind runs.
        val connection = MediaPlayerServiceConnection(object : IMediaServiceUser {
            override var bound: Boolean = false
            override var binder: MediaPlayerServiceBinder? = null

            override fun OnBind() {
                puc.setMediaPlayer(binder!!.getMediaPlayerService())
            }

        })
        val intent = Intent(context, MediaPlayerService::class.java)
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        return puc
    }
    /**
     * Unscoped: each request builds a new RecordsRepository from the Context.
     */
    @Provides
    fun recordsRepository(context: Context): IRecordsRepository{
        return RecordsRepository(context)
    }
}
