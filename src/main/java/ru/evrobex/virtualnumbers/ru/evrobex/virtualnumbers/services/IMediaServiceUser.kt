/*
 * Contract for a component bound to MediaPlayerService; MediaPlayerServiceConnection sets binder
 * and bound before it calls OnBind.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.services

interface IMediaServiceUser
{
	fun OnBind()
	var binder: MediaPlayerServiceBinder?
	var bound : Boolean
}
