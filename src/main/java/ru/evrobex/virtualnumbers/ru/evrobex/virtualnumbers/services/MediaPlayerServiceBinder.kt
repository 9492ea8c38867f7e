/*
 * Binder returned by MediaPlayerService.onBind; bound clients use it to reach the service instance
 * directly.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.services

import android.os.Binder

class MediaPlayerServiceBinder(val service: MediaPlayerService) : Binder()
{
	fun getMediaPlayerService():  MediaPlayerService {
		return service
	}
}
