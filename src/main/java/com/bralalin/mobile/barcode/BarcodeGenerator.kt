/*
 * Renders text as a barcode bitmap: ZXing's MultiFormatWriter builds a bit matrix using hints
 * chosen from the content and the format. Each set module then becomes a black pixel and each
 * clear one a white pixel.
 */
package com.bralalin.mobile.barcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import java.util.LinkedHashMap

object BarcodeGenerator {

    fun encode(content: String?, format: BarcodeFormat, width: Int, height: Int): Bitmap? {
        if (content == null) return null
        val hints: MutableMap<EncodeHintType, Any> = LinkedHashMap()
        // UTF-8 is requested only when some character lies above code 255. "café" gets no charset
        // hint, while "€" (code 8364) gets one.
        val encoding = if (content.any { it.code > 255 }) "UTF-8" else null
        encoding?.let { hints[EncodeHintType.CHARACTER_SET] = it }
        if (format == BarcodeFormat.QR_CODE) {
            // Only QR codes get a one-module margin; other formats keep the writer's default.
            hints[EncodeHintType.MARGIN] = 1
        }
        val writer = MultiFormatWriter()
        val result: BitMatrix =
            try {
                writer.encode(content, format, width, height, hints)
            } catch (iae: IllegalArgumentException) {
                // Unsupported format
                return null
            }
        // The bitmap takes the matrix's own size rather than the requested width and height.
        val matrixWidth = result.width
        val matrixHeight = result.height
        val pixels = IntArray(matrixWidth * matrixHeight)
        for (y in 0 until matrixHeight) {
            val offset = y * matrixWidth
            for (x in 0 until matrixWidth) {
                pixels[offset + x] = if (result.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight)
        return bitmap
    }
}
