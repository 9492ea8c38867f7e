/*
 * Builds an HSV colour picker from an inflated layout: a horizontal hue strip with a cursor and a
 * saturation/brightness square with a target marker. A touch on either area is clamped to that
 * area's measured size and turned into hue, or into saturation and brightness, written to the
 * shared currentColorHsv array. The matching marker is then moved by changing its RelativeLayout
 * margins. After each handled touch the optional listener receives the combined colour, which
 * merges the HSV array with the separately held alpha. Markers are first placed in a one-shot
 * global layout callback, because their positions depend on measured sizes and view positions that
 * exist only after layout.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.custom.PaletteViewSquare

class HsvView : FrameLayout {
    private var listener: IColorChangedListener? = null
    /**
     * Holds hue in degrees at index 0 and saturation and brightness at indexes 1 and 2; the
     * private hue, saturation and brightness properties read and write these slots directly, so
     * this array is the only store of the colour apart from alpha.
     */
    val currentColorHsv: FloatArray = FloatArray(3)
    /**
     * Alpha from 0 to 255, kept outside the HSV array and packed into the top byte by color.
     */
    private var alphaValue: Int
    val viewHue: View
    val viewSatVal: PaletteViewSquare
    val viewCursor: ImageView
    val viewTarget: ImageView
    val viewContainer: ViewGroup

    private var hue: Float
        get() = currentColorHsv[0]
        set(value) {
            currentColorHsv[0] = value
        }
    private var saturation: Float
        get() = currentColorHsv[1]
        set(value) {
            currentColorHsv[1] = value
        }
    private var brightness: Float
        get() = currentColorHsv[2]
        set(value) {
            currentColorHsv[2] = value
        }

    var colorAlpha: Int
        get() = this.alphaValue
        set(alpha) {
            this.alphaValue = alpha
        }

    /**
     * Takes the RGB from the HSV array, clears its top byte with the 0x00ffffff mask and puts
     * alphaValue there; with alphaValue 128 the result's top byte is 0x80 whatever the HSV values
     * are.
     */
    val color: Int
        get() = Color.HSVToColor(currentColorHsv) and 0x00ffffff or (alphaValue shl 24)

    constructor(context: Context) : super(context) {
        // Starts from a fixed packed colour converted into the HSV array; alpha comes separately
        // from Color.RED, which is fully opaque, so it starts at 255.
        Color.colorToHSV(-65536, this.currentColorHsv)
        this.alphaValue = Color.alpha(Color.RED)
        val view = LayoutInflater.from(context).inflate(R.layout.hsv_view, this, true)
        this.viewHue = view.findViewById(R.id.hue)
        // The lookup runs on viewHue itself with its own id, so it returns the strip, and the
        // clipping applies to the strip; the strip must be an ImageView for this call.
        this.viewHue.findViewById<ImageView>(R.id.hue).clipToOutline = true
        this.viewSatVal = view.findViewById<View>(R.id.view_sat_bri) as PaletteViewSquare
        this.viewSatVal.clipToOutline = true
        this.viewCursor = view.findViewById(R.id.hsv_cursor)
        this.viewTarget = view.findViewById(R.id.hsv_target)
        this.viewContainer = view.findViewById(R.id.hsv_view_container)
        // Gives the square its starting hue so that it matches the HSV array before any touch.
        this.viewSatVal.setHue(this.hue)
        // Handles down, move and up; any other action returns false, so the strip does not consume
        // it.
        this.viewHue.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP) {

                var x = event.x

                if (x < 0.0f) {
                    x = 0.0f
                }

                if (x > viewHue.measuredWidth) {
                    x = viewHue.measuredWidth - 0.001f // to avoid jumping the cursor from right to left side
                }

                // Maps x to hue from 360 at the left edge down towards 0 at the right edge; on a
                // 360 px strip, x = 90 gives 270, and x = 0 gives exactly 360, which paletteHue
                // folds to 0.
                val hue = 360f - 360f / viewHue.measuredWidth * x
                val paletteHue = if (hue == 360f) 0f else hue

                // the stored hue follows the touch position, the palette square gets the mirrored value
                this@HsvView.hue = 360 - paletteHue
                // With x = 90 on a 360 px strip, the stored hue becomes 90 and the square receives
                // 270; at x = 0 the stored hue is 360 and the square gets 0.
                this@HsvView.viewSatVal.setHue(paletteHue)

                // The cursor position is derived from the stored hue, so it must move after that
                // value is written.
                moveCursor()

                // The listener is optional; nothing is reported until setOnColorChangedListener
                // has been called.
                if (this@HsvView.listener != null) {
                    this@HsvView.listener!!.colorChanged(Color.valueOf(this@HsvView.color))
                }

                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }
        // Maps x to saturation, from 0 at the left edge to 1 at the right edge, and y to
        // brightness, from 1 at the top edge to 0 at the bottom edge; the hue is left unchanged.
        this.viewSatVal.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP) {
                var x = event.x
                var y = event.y

                if (x < 0.0f) {
                    x = 0.0f
                }
                if (x > this@HsvView.viewSatVal.measuredWidth) {
                    x = this@HsvView.viewSatVal.measuredWidth.toFloat()
                }
                if (y < 0.0f) {
                    y = 0.0f
                }
                if (y > this@HsvView.viewSatVal.measuredHeight) {
                    y = this@HsvView.viewSatVal.measuredHeight.toFloat()
                }

                // For a 200 by 100 px square, a touch at (50, 25) gives saturation 0.25 and
                // brightness 0.75; because the touch was clamped, both values stay between 0 and
                // 1, provided the square has already been measured.
                saturation = 1f / this@HsvView.viewSatVal.measuredWidth * x
                brightness = 1f - 1f / this@HsvView.viewSatVal.measuredHeight * y

                this@HsvView.moveTarget()

                if (this@HsvView.listener != null) {
                    this@HsvView.listener!!.colorChanged(Color.valueOf(this@HsvView.color))
                }

                return@setOnTouchListener true
            }
            false
        }

        // Runs once after the first layout pass, when measured sizes and left and top positions
        // exist, so the markers land on the starting colour; the callback then removes itself.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                this@HsvView.moveCursor()
                this@HsvView.moveTarget()
                view.viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
        })
    }

    /**
     * Used when the view is inflated from XML; it repeats the setup of the single-argument
     * constructor, so a change to one constructor must be made in the other as well.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        Color.colorToHSV(-65536, this.currentColorHsv)
        this.alphaValue = Color.alpha(Color.RED)
        val view = LayoutInflater.from(context).inflate(R.layout.hsv_view, this, true)
        this.viewHue = view.findViewById(R.id.hue)
        this.viewHue.findViewById<ImageView>(R.id.hue).clipToOutline = true
        this.viewSatVal = view.findViewById<View>(R.id.view_sat_bri) as PaletteViewSquare
        this.viewSatVal.clipToOutline = true
        this.viewCursor = view.findViewById(R.id.hsv_cursor)
        this.viewTarget = view.findViewById(R.id.hsv_target)
        this.viewContainer = view.findViewById(R.id.hsv_view_container)
        this.viewSatVal.setHue(this.hue)
        this.viewHue.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP) {

                var x = event.x

                if (x < 0.0f) {
                    x = 0.0f
                }

                if (x > viewHue.measuredWidth.toFloat()) {
                    x = viewHue.measuredWidth - 0.001f // to avoid jumping the cursor from right to left side
                }

                val hue = 360f - 360f / viewHue.measuredWidth * x
                val paletteHue = if (hue == 360f) 0f else hue
                // the stored hue follows the touch position, the palette square gets the mirrored value
                this@HsvView.hue = 360 - paletteHue
                this@HsvView.viewSatVal.setHue(paletteHue)

                moveCursor()

                if (this@HsvView.listener != null) {
                    this@HsvView.listener!!.colorChanged(Color.valueOf(this@HsvView.color))
                }

                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }

        this.viewSatVal.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP) {
                var x = event.x
                var y = event.y
                if (x < 0.0f) {
                    x = 0.0f
                }
                if (x > this@HsvView.viewSatVal.measuredWidth) {
                    x = this@HsvView.viewSatVal.measuredWidth.toFloat()
                }
                if (y < 0.0f) {
                    y = 0.0f
                }
                if (y > this@HsvView.viewSatVal.measuredHeight) {
                    y = this@HsvView.viewSatVal.measuredHeight.toFloat()
                }
                saturation = 1f / this@HsvView.viewSatVal.measuredWidth * x
                brightness = 1f - 1f / this@HsvView.viewSatVal.measuredHeight * y
                this@HsvView.moveTarget()
                if (this@HsvView.listener != null) {
                    this@HsvView.listener!!.colorChanged(Color.valueOf(this@HsvView.color))
                }
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                this@HsvView.moveCursor()
                this@HsvView.moveTarget()
                view.viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
        })
    }

    /**
     * Holds only one listener; a later call replaces the earlier one.
     */
    fun setOnColorChangedListener(listener: IColorChangedListener) {
        this.listener = listener
    }

    /**
     * Places the cursor over the hue strip at width × hue / 360, measured inside the container's
     * padding and centred on that point.
     */
    protected fun moveCursor() {
        // Simplifies to width × hue / 360, so on a 360 px strip hue 90 gives 90; hue 360 would
        // give the full width, so it is folded back to 0 and the cursor stays inside the strip.
        var offset = (viewHue.measuredWidth - viewHue.measuredWidth * (360 - this.hue) / 360f).toFloat()

        if (offset == viewHue.measuredWidth.toFloat()) {
            offset = 0.0f
        }

        val params = this.viewCursor.layoutParams as RelativeLayout.LayoutParams
        // Takes the strip's left edge plus the offset, subtracts half the cursor width (rounded
        // down) so the cursor's centre sits on the point, and subtracts the container's left
        // padding because the margin counts from inside that padding.
        params.leftMargin = (this.viewHue.left.toFloat() + offset - Math.floor((viewCursor.measuredWidth / 2).toDouble()).toFloat() - this.viewContainer.paddingLeft.toFloat()).toInt()
        params.topMargin = this.viewHue.top - this.viewContainer.paddingTop
        // Assigning the params again makes the view request a layout, so the new margins take
        // effect.
        this.viewCursor.layoutParams = params
    }

    /**
     * Places the target at saturation × width and (1 − brightness) × height inside the square, the
     * reverse of the touch mapping, centred by half the target's size and offset by the
     * container's padding.
     */
    protected fun moveTarget() {
        val offsetX = this.saturation * this.viewSatVal.measuredWidth.toFloat()
        val offsetY = (1f - this.brightness) * this.viewSatVal.measuredHeight.toFloat()
        val params = this.viewTarget.layoutParams as RelativeLayout.LayoutParams
        params.leftMargin = (this.viewSatVal.left.toFloat() + offsetX - Math.floor((viewTarget.measuredWidth / 2).toDouble()).toFloat() - this.viewContainer.paddingLeft.toFloat()).toInt()
        params.topMargin = (this.viewSatVal.top.toFloat() + offsetY - Math.floor((viewTarget.measuredHeight / 2).toDouble()).toFloat() - this.viewContainer.paddingTop.toFloat()).toInt()
        this.viewTarget.layoutParams = params
    }

    /**
     * Receives the full colour, including alpha, after each handled touch on the strip or the
     * square.
     */
    interface IColorChangedListener {
        fun colorChanged(color: Color)
    }
}
