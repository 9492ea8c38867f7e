package ru.evrobex.virtualnumbers
