/*
 * Draws an avatar: the base image stretched over the view, then the text centred in a rect that is
 * given in image pixels and scaled with the image. Every setter stores its value and calls
 * invalidate, so onDraw recomputes the scale, box and text size from the current state each time.
 * The stroke paint draws first and carries the shadow; the fill paint draws on top with the same
 * size and typeface. setBaseImage suspends while the image is fetched and decoded on the IO
 * dispatcher.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/** The avatar: the base image, with the name fitted into the text rect; stroke and shadow under the fill. */
class LastNameAvatarView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var baseImage: Bitmap? = null
    private val textRect = RectF()
    private val textBox = RectF()
    private val imageScale = Matrix()
    private var text = ""
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // FILL_AND_STROKE widens each glyph by half the stroke width on every side. The fill drawn
        // over it covers the inner half, so only the outer half shows as the outline.
        style = Paint.Style.FILL_AND_STROKE
        textAlign = Paint.Align.CENTER
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    /** Loads the image off the main thread; none is drawn when that fails. */
    suspend fun setBaseImage(url: String) {
        // A failed load assigns null, so any earlier image is dropped as well.
        baseImage = withContext(Dispatchers.IO) {
            // use closes the stream. A stream that cannot be decoded gives null from decodeStream,
            // and an I/O error gives null through runCatching.
            runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
        }
        invalidate()
    }

    fun setRect(x: Float, y: Float, w: Float, h: Float) {
        textRect.set(x, y, x + w, y + h)
        invalidate()
    }

    fun setStroke(width: Int, color: Int) {
        // The width is applied as pixels.
        strokePaint.strokeWidth = width.toFloat()
        strokePaint.color = color
        invalidate()
    }

    fun setFontColor(color: Int) {
        fillPaint.color = color
        invalidate()
    }

    fun setShadow(radius: Float, dx: Float, dy: Float, color: Int) {
        // Only the stroke paint casts the shadow, and it is drawn beneath the fill.
        strokePaint.setShadowLayer(radius, dx, dy, color)
        invalidate()
    }

    fun setCustomFont(path: String) {
        val typeface = Typeface.createFromFile(path)
        strokePaint.typeface = typeface
        fillPaint.typeface = typeface
        invalidate()
    }

    fun setText(text: String) {
        this.text = text
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val image = baseImage
        // Resetting first means that with no image the matrix is the identity, and textRect is
        // then read as view pixels.
        imageScale.reset()
        if (image != null) {
            // X and Y are scaled separately, so the image is stretched rather than letterboxed.
            // For example, a 100×100 image in a 240×240 view scales by 2.4 on both axes.
            imageScale.setScale(width / image.width.toFloat(), height / image.height.toFloat())
            canvas.drawBitmap(image, imageScale, null)
        }
        // textBox is reused, so onDraw allocates nothing. With scale 2.4, the rect (10, 20, 80,
        // 60) maps to left 24, top 48, right 216, bottom 192.
        val box = textBox.also { imageScale.mapRect(it, textRect) }
        // Nothing is drawn for empty text, or for a box of zero width or height, which is the case
        // until setRect is called.
        if (text.isEmpty() || box.isEmpty) return
        fillPaint.textSize = box.height()
        // Font metrics grow in proportion to the size, so one measurement at the box height is
        // enough. The size is then scaled by the smaller of two ratios: box height to line height
        // (descent minus ascent) and box width to text width. If the box is 144 tall and 192 wide,
        // and the text at size 144 has a line height of 168 and a width of 400, the factors are
        // 0.857 and 0.48, giving a size of about 69.
        fillPaint.textSize *= minOf(box.height() / (fillPaint.descent() - fillPaint.ascent()), box.width() / fillPaint.measureText(text))
        // The stroke gets the same size so its outline lines up with the fill.
        strokePaint.textSize = fillPaint.textSize
        // ascent is negative, so this puts the middle of the ascent-to-descent span on the box
        // centre. With ascent -50 and descent 14, the baseline lands 18 pixels below centerY.
        val baseline = box.centerY() - (fillPaint.descent() + fillPaint.ascent()) / 2
        canvas.drawText(text, box.centerX(), baseline, strokePaint)
        canvas.drawText(text, box.centerX(), baseline, fillPaint)
    }
}
