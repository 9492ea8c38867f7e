/*
 * Declares an empty class with no members or constructor parameters.
 */
package ru.evrobex.data

class TagRetrofitService
