/*
 * Copies a SurfaceView's current contents into a bitmap with PixelCopy and hands it to a listener.
 * capture starts a HandlerThread that receives the result, and that result, or a failed request,
 * shuts the thread down again. One bitmap is made at construction and reused until Dispose
 * recycles it.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils

import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.SurfaceView

class ScreenshotHelper(val view: SurfaceView, val listener: IScreenshotListener) : PixelCopy.OnPixelCopyFinishedListener {
    var error = false
    /**
     * Sized from the view at construction, so the view must already have a nonzero width and
     * height or createBitmap throws.
     */
    private var _bitmap: Bitmap? = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    override fun onPixelCopyFinished(copyResult: Int) {
        if (copyResult == PixelCopy.SUCCESS){
            error = false
            // The listener gets the shared bitmap, which the next capture overwrites and Dispose
            // recycles.
            listener.onResult(_bitmap!!)
        }else{
            error = true
        }
        // Stopping joins this thread, so it runs on another thread to avoid blocking on
        // itself.
        Thread(Runnable {
            stopBackgroundThread()
        }).start()
    }
    private var backgroundThread: HandlerThread? =null
    private var backgroundHandler: Handler? = null
    private var _callback: ((Bitmap) -> () -> Unit)?=null
    private fun startBackgroundThread() {
        backgroundThread = HandlerThread("ScreeshotMakerBackground")
        backgroundThread!!.start()
        backgroundHandler = Handler(backgroundThread!!.looper)
    }
    private fun stopBackgroundThread() {
        try {
            if (backgroundThread != null) {
                backgroundThread!!.quitSafely()
            }
            backgroundThread?.join()

            backgroundThread = null
            backgroundHandler = null
        }
        catch(e:Exception){}
    }
    /**
     * After Dispose, the null bitmap makes this throw; the exception is caught and only stops the
     * thread.
     */
    fun capture(){
        try {
            startBackgroundThread()
            PixelCopy.request(view,_bitmap!!,this,backgroundHandler!!)
        }
        catch(e:Exception){
            this.toString()
            Thread(Runnable {
                stopBackgroundThread()
            }).start()
        }

    }

    fun Dispose() {
        _bitmap?.recycle()
        _bitmap = null
    }
}
