package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils

import android.graphics.Bitmap

/**
 * Gets the bitmap that ScreenshotHelper copied from its SurfaceView.
 */
interface IScreenshotListener {
    fun onResult(b: Bitmap)
}
