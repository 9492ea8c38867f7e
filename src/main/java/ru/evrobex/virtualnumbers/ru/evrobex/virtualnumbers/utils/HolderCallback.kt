package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils

import android.hardware.Camera
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.WindowManager

/**
 * Shows the camera preview on the holder's surface once it exists, turned to match the display
 * rotation, and restarts it when the surface changes. The camera itself is released by its owner.
 */
class HolderCallback(val camera: Camera, val windowManager: WindowManager) : SurfaceHolder.Callback {

    override fun surfaceCreated(holder: SurfaceHolder) {
        startPreview(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        try {
            camera.stopPreview()
        } catch (e: Exception) {
        }
        startPreview(holder)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    private fun startPreview(holder: SurfaceHolder) {
        try {
            val degrees = when (windowManager.defaultDisplay.rotation) {
                Surface.ROTATION_90 -> 90
                Surface.ROTATION_180 -> 180
                Surface.ROTATION_270 -> 270
                else -> 0
            }
            // The sensor of a back camera is mounted at 90 degrees to the natural orientation.
            camera.setDisplayOrientation((90 - degrees + 360) % 360)
            camera.setPreviewDisplay(holder)
            camera.startPreview()
        } catch (e: Exception) {
            Log.e("HolderCallback", "Could not start camera preview", e)
        }
    }
}
