package com.bralalin.mobile.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Makes the near-white background of a swatch or product image transparent, so the image sits on the
 * row's own background: a pixel whose red, green and blue are all at least [threshold] is cleared.
 */
class WhiteThreshold(private val threshold: Int = 240) : BitmapTransformation() {
  private val id = "com.bralalin.mobile.utils.WhiteThreshold.$threshold"

  override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
    val width = toTransform.width
    val height = toTransform.height
    val pixels = IntArray(width * height)
    toTransform.getPixels(pixels, 0, width, 0, 0, width, height)
    for (i in pixels.indices) {
      val p = pixels[i]
      if ((p shr 16 and 0xFF) >= threshold && (p shr 8 and 0xFF) >= threshold && (p and 0xFF) >= threshold) {
        pixels[i] = 0
      }
    }
    val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
    result.setHasAlpha(true)
    result.setPixels(pixels, 0, width, 0, 0, width, height)
    return result
  }

  override fun equals(other: Any?) = other is WhiteThreshold && other.threshold == threshold

  override fun hashCode() = id.hashCode()

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update(id.toByteArray(Key.CHARSET))
  }
}
