/*
 * Connects Android service binding to an IMediaServiceUser. On connect, it stores the binder in
 * the user and marks it bound, then calls OnBind, so the binder is always set before OnBind runs.
 * On disconnect it only clears bound.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.services

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class MediaPlayerServiceConnection(val user: IMediaServiceUser) : ServiceConnection
{
	private var binder: MediaPlayerServiceBinder? = null

	override fun onServiceConnected(name: ComponentName?, service: IBinder?) 
	{
		(service as MediaPlayerServiceBinder).also {
			user.binder = it
			user.bound = true
			binder = it
			user.OnBind()
		}
	}

	override fun onServiceDisconnected(name: ComponentName)
	{
		user.bound = false
	}
}
