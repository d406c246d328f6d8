/*
 * Draws the enabled sides of a border onto a canvas as solid, dotted or dashed lines, with sizes
 * converted from dp to pixels once at construction. drawBorderOnCanvas checks each side's show
 * flag, the side methods compute line coordinates, and drawBorderSegment picks the line style.
 * Each side sits half a stroke inside the edge, so the stroke, which is centred on the line, stays
 * inside the canvas. The companion widens layout padding by the border size so content does not
 * overlap the drawn sides.
 */
package com.fenrolor.sfml.helpers

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

import com.fenrolor.injectablehelper.HelperManager
import com.fenrolor.injectablehelper.LayoutHelper
import com.fenrolor.sfml.styles.BorderStyle
import com.fenrolor.sfml.styles.BorderStyleType

internal class BorderDrawer(borderStyle: BorderStyle) {
    val borderStyle = borderStyle

    private var dashOffset = 0f
    private val layoutHelper = HelperManager.getService(LayoutHelper::class.java)
    private val paint: Paint = Paint()
    /**
     * borderWidth must be set, because the !! throws on null and construction fails. Integer
     * division drops odd pixels: a 5 px border gives a 2 px half width.
     */
    private val halfBorderWidth: Int = layoutHelper.dp2px((borderStyle.borderWidth!!).toFloat()) / 2
    private val borderWidth: Int = layoutHelper.dp2px((borderStyle.borderWidth!!).toFloat())
    /**
     * Dashes are three border widths long, e.g. 12 px for a 4 px border.
     */
    private val dashLength: Int = layoutHelper.dp2px((borderStyle.borderWidth!!).toFloat()) * 3

    init {
        // Color.parseColor throws IllegalArgumentException on a color string it cannot parse.
        this.paint.color = Color.parseColor(borderStyle.borderColor)
        this.paint.strokeWidth = layoutHelper.dp2px((borderStyle.borderWidth!!).toFloat()).toFloat()
    }

    private fun drawBottomBorder(canvas: Canvas) {
        // Example: with canvas height 100 and half width 2, the line runs at y 98 and its 4 px
        // stroke covers 96 to 100.
        this.drawBorderSegment(canvas, borderStyle.borderStyleType, 0f, (canvas.height - this.halfBorderWidth).toFloat(),
            canvas.width.toFloat(), (canvas.height - this.halfBorderWidth).toFloat())
    }

    private fun drawLeftBorder(canvas: Canvas) {
        this.drawBorderSegment(canvas, borderStyle.borderStyleType, (this.halfBorderWidth).toFloat(), 0f,
            (this.halfBorderWidth).toFloat(), canvas.height.toFloat())
    }

    private fun drawRightBorder(canvas: Canvas) {
        this.drawBorderSegment(canvas, borderStyle.borderStyleType,
            (canvas.width - this.halfBorderWidth).toFloat(),
            0f, (canvas.width - this.halfBorderWidth).toFloat(),
            canvas.height.toFloat())
    }

    private fun drawTopBorder(canvas: Canvas) {
        this.drawBorderSegment(canvas, borderStyle.borderStyleType, 0f, this.halfBorderWidth.toFloat(),
            canvas.width.toFloat(), this.halfBorderWidth.toFloat())
    }

    fun drawBorderOnCanvas(canvas: Canvas?) {
        // A null canvas draws nothing, and a null show flag counts as hidden.
        canvas?.let {
            if (borderStyle.showBorderLeft == true) {
                this.drawLeftBorder(canvas)
            }
            if (borderStyle.showBorderTop == true) {
                this.drawTopBorder(canvas)
            }
            if (borderStyle.showBorderRight == true) {
                this.drawRightBorder(canvas)
            }
            if (borderStyle.showBorderBottom == true) {
                this.drawBottomBorder(canvas)
            }
        }
    }

    /**
     * Only the line's fixed coordinate is used: a vertical line always runs from 0 to the canvas
     * height and a horizontal one from 0 to the canvas width. It is drawn in segments one border
     * width long with equal gaps. Example: width 4 on a 20 px wide canvas draws 0-4, 8-12 and
     * 16-20. A line that is neither vertical nor horizontal draws nothing.
     */
    private fun drawDottedLine(canvas: Canvas, startX: Float, startY: Float, stopX: Float, stopY: Float) {
        // dashOffset is shared with drawDashedLine, so it is reset before and after each use.
        this.dashOffset = 0f
        if (startX == stopX) {
            while (this.dashOffset < canvas.height) {
                canvas.drawLine(startX, this.dashOffset, startX, this.dashOffset + this.borderWidth, this.paint)
                this.dashOffset = this.dashOffset + this.borderWidth * 2
            }
        } else if (startY == stopY) {
            while (this.dashOffset < canvas.width) {
                canvas.drawLine(this.dashOffset, startY, this.dashOffset + this.borderWidth, startY, this.paint)
                this.dashOffset = this.dashOffset + this.borderWidth * 2
            }
        }
        this.dashOffset = 0f
    }

    /**
     * A null or unlisted style type draws nothing.
     */
    private fun drawBorderSegment(canvas: Canvas, borderStyleType: BorderStyleType?, startX: Float, startY: Float, stopX: Float, stopY: Float) {
        when (borderStyleType) {
            BorderStyleType.SOLID -> this.drawSolidLine(canvas, startX, startY, stopX, stopY)
            BorderStyleType.DOTTED -> this.drawDottedLine(canvas, startX, startY, stopX, stopY)
            BorderStyleType.DASHED -> this.drawDashedLine(canvas, startX, startY, stopX, stopY)
            else -> return
        }
    }

    private fun drawSolidLine(canvas: Canvas, startX: Float, startY: Float, stopX: Float, stopY: Float) {
        canvas.drawLine(startX, startY, stopX, stopY, this.paint)
    }

    /**
     * Same walk as drawDottedLine, but with dashes of dashLength and gaps of the same size. A 4 px
     * border gives dashes at 0-12, 24-36 and so on.
     */
    private fun drawDashedLine(canvas: Canvas, startX: Float, startY: Float, stopX: Float, stopY: Float) {
        this.dashOffset = 0f
        if (startX == stopX) {
            while (this.dashOffset < canvas.height) {
                canvas.drawLine(startX, this.dashOffset, startX, this.dashOffset + this.dashLength, this.paint)
                this.dashOffset = this.dashOffset + this.dashLength * 2
            }
        } else if (startY == stopY) {
            while (this.dashOffset < canvas.width) {
                canvas.drawLine(this.dashOffset, startY, this.dashOffset + this.dashLength, startY, this.paint)
                this.dashOffset = this.dashOffset + this.dashLength * 2
            }
        }
        this.dashOffset = 0f
    }

    companion object {
        /**
         * Returns a new RectF. Null padding counts as zero on every side, and each shown side adds
         * the border size in pixels.
         */
        fun addBorderWidthToPaddingRect(layoutPadding: RectF?, borderStyle: BorderStyle, isStorefrontImageView: Boolean = false): RectF {
            var leftPadding = layoutPadding?.left ?: 0f
            var topPadding = layoutPadding?.top ?: 0f
            var rightPadding = layoutPadding?.right ?: 0f
            var bottomPadding = layoutPadding?.bottom ?: 0f

            val layoutHelper = HelperManager.getService(LayoutHelper::class.java)
            val borderSize = layoutHelper.dp2px((borderStyle.borderWidth!!).toFloat())

            if (borderStyle.showBorderLeft == true) {
                leftPadding += borderSize
            }
            if (borderStyle.showBorderTop == true) {
                topPadding += borderSize
            }
            if (borderStyle.showBorderRight == true) {
                rightPadding += borderSize
            }
            if (borderStyle.showBorderBottom == true) {
                bottomPadding += borderSize
            }

            // Special case for storefront image view layout
            if (isStorefrontImageView) {
                // Example: a border size of 4 trims the right padding by 4/4+1 = 2 px, and integer
                // division makes sizes 4 to 7 all trim 2.
                leftPadding -= 1f
                topPadding -= 0.5f
                rightPadding -= (borderSize / 4 + 1)
            }

            return RectF(leftPadding, topPadding, rightPadding, bottomPadding)
        }
    }
}
