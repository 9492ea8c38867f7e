/*
 * Declares an empty class with no properties, methods or constructor parameters.
 */
package ru.evrobex.lib

class MyClass
