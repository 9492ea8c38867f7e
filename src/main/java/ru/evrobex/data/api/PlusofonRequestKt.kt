/*
 * Extension turning any object into indented JSON with a new Gson per call.
 */
@file:JvmName("PlusofonRequestKt")

package ru.evrobex.data.api

import com.google.gson.GsonBuilder

fun Any.toJson(): String =  GsonBuilder().setPrettyPrinting().create().toJson(this)
