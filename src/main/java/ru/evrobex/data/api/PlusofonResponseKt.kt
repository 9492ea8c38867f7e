/*
 * Inline reified extension parsing a JSON string into T with a new Gson.
 */
@file:JvmName("PlusofonResponseKt")

package ru.evrobex.data.api

import com.google.gson.GsonBuilder

inline fun <reified T> String.fromJson(): T = GsonBuilder().setPrettyPrinting().create().fromJson(this, T::class.java)
