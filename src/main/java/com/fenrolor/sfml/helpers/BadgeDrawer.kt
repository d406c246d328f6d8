/*
 * Draws a remote badge image over a view, placed at fractional coordinates of the view's bounds
 * and shifted by an anchor offset. The constructor hands the badge URL to ImageLoader with this
 * object as target. onBitmapLoaded stores the bitmap and notifies the listener, and until then
 * drawBadgeOnCanvas draws nothing. Offsets and fractions are read from the badge once, in init,
 * but width and height are read from it on every draw.
 */
package com.fenrolor.sfml.helpers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF

import com.fenrolor.injectablehelper.HelperManager
import com.fenrolor.sfml.AnchorPosition
import com.fenrolor.sfml.SFBadge

class BadgeDrawer(badge: SFBadge) : ImageLoader.ImageTarget {
    var badge = badge

    private var badgeBitmap: Bitmap? = null

    private var anchorOffsetX: Float = 0f
    private var anchorOffsetY: Float = 0f

    private var horizontalPosition: Double = 0.0
    private var verticalPosition: Double = 0.0

    private var viewWidth: Float = 0f
    private var viewHeight: Float = 0f

    private val badgeRect = RectF()

    var bitmapLoadedListener: BitmapLoadedListener? = null

    init {
        badge.url?.let {
            loadBadgeImage(it)
        }
        computeAnchorOffsets()
    }

    private fun loadBadgeImage(url: String) {
        HelperManager.getService(ImageLoader::class.java).loadInto(url, this)
    }

    /**
     * Draws the badge on the canvas with the dimensions specified
     * inside of badge config.
     */
    fun drawBadgeOnCanvas(canvas: Canvas?, viewBounds: RectF?) {
        // Example: hPos 0.5, bounds from left 10 to right 210, CENTER anchor, width 40: the offset
        // is 20, so left = 0.5*200+10-20 = 90 and right = 130.
        badgeBitmap?.let { bitmap ->
            if (canvas != null && viewBounds != null) {
                viewWidth = viewBounds.right - viewBounds.left
                viewHeight = viewBounds.bottom - viewBounds.top

                badgeRect.left = (horizontalPosition * viewWidth + viewBounds.left - anchorOffsetX).toFloat()
                badgeRect.top = (verticalPosition * viewHeight + viewBounds.top - anchorOffsetY).toFloat()
                badgeRect.right = badgeRect.left + badge.width
                badgeRect.bottom = badgeRect.top + badge.height

                // A null source rect draws the whole bitmap scaled into badgeRect.
                canvas.drawBitmap(bitmap, null, badgeRect, null)
            }
        }
    }

    override fun onBitmapFailed() {
    }

    /**
     * A null bitmap is ignored: the previous bitmap stays and the listener is not called.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?) {
        if (bitmap != null) {
            badgeBitmap = bitmap
            bitmapLoadedListener?.onBadgeBitmapLoaded()
        }
    }

    private fun computeAnchorOffsets() {
        // CENTER moves the left edge back by half the width so the position marks the badge's
        // middle, and RIGHT moves it back by the full width. Any other value, including null,
        // keeps the position as the left edge.
        when (badge.x) {
            AnchorPosition.CENTER -> anchorOffsetX = anchorOffsetX + badge.width / 2f
            AnchorPosition.RIGHT -> anchorOffsetX = anchorOffsetX + badge.width
            else -> anchorOffsetX = 0f
        }

        when (badge.y) {
            AnchorPosition.CENTER -> anchorOffsetY = anchorOffsetY + badge.height / 2f
            AnchorPosition.RIGHT -> anchorOffsetY = anchorOffsetY + badge.height
            else -> anchorOffsetY = 0f
        }

        // Missing fractions default to 0.0, the view's left or top edge.
        horizontalPosition = badge.hPos ?: 0.0
        verticalPosition = badge.vPos ?: 0.0
    }

    interface BitmapLoadedListener {
        fun onBadgeBitmapLoaded()
    }
}
