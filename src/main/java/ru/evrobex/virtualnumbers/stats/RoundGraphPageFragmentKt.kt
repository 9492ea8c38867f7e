/*
 * Holds two private argument key constants, visible only inside this file.
 */
@file:JvmName("RoundGraphPageFragmentKt")

package ru.evrobex.virtualnumbers.stats

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
