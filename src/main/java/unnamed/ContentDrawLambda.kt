/*
 * Holds two unrelated functions, picked by constructor: the Rect constructor builds kind 0, a draw
 * step run on a ContentDrawScope, and the FloatArray constructor builds kind 1, a step run once
 * per ParagraphInfo. In kind 1 the IntRef and FloatRef are shared mutable state; each call reads
 * the write position and vertical offset the previous call left there and then advances both.
 */
package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextRangeKt
import java.io.Serializable
import kotlin.jvm.internal.Ref

/** Kind 0 draws the content and an image on top of it; kind 1 collects a paragraph's bounding boxes. */
public class ContentDrawLambda: Function1<Any?, Any?> {
    public final val `kind`: Int

    public final val dstOffset: Long

    /**
     * Holds the Rect in kind 0 and the output FloatArray in kind 1; the other fields change role
     * by kind in the same way, and invoke casts them without checks.
     */
    public final val dstSize: Any

    public final val imageBitmap: Serializable

    public final val filter: Any

    public constructor(dstOffset: Long, dstSize: FloatArray, imageBitmap: Ref.IntRef, filter: Ref.FloatRef) {
    	this.`kind` = 1
    	this.dstOffset = dstOffset
    	this.dstSize = dstSize
    	this.imageBitmap = imageBitmap
    	this.filter = filter
    }

    public constructor(dstSize: Rect, imageBitmap: Ref.ObjectRef<*>, dstOffset: Long, filter: BlendModeColorFilter) {
    	this.`kind` = 0
    	this.dstSize = dstSize
    	this.imageBitmap = imageBitmap
    	this.dstOffset = dstOffset
    	this.filter = filter
    }

    public override fun invoke(p1: Any?): Any? {
    	when (this.`kind`) {
    		0 -> {
    			val rect = dstSize as Rect
    			val imageRef = imageBitmap as Ref.ObjectRef<*>
    			val topLeft = dstOffset
    			val colorFilter = filter as ColorFilter
    			val scope = p1 as ContentDrawScope
    			// Content is drawn first so the image lands on top of it.
    			scope.drawContent()
    			scope.translate(rect.left, rect.top) {
    				DrawScope.A(scope, imageRef.element as ImageBitmap, topLeft, 0L, 0.0f, colorFilter, 0, 890)
    			}
    		}
    		else -> {
    			val positions = dstSize as FloatArray
    			val arrayStart = imageBitmap as Ref.IntRef
    			val currentY = filter as Ref.FloatRef
    			val info = p1 as ParagraphInfo
    			val startIndex = info.startIndex
    			val paragraph = info.paragraph
    			val endIndex = info.endIndex
    			val range = dstOffset
    			// Clamps the paragraph to the range: start is the larger of startIndex and
    			// TextRange.f(range), and end is the smaller of endIndex and TextRange.e(range).
    			val start = if (startIndex > TextRange.f(range)) info.startIndex else TextRange.f(range)
    			val end = if (endIndex >= TextRange.e(range)) TextRange.e(range) else endIndex
    			val localRange = TextRangeKt.a(info.d(start), info.d(end))
    			paragraph.d.a(TextRange.f(localRange), TextRange.e(localRange), positions, arrayStart.element)
    			// Each box takes four floats; shift its top and bottom by the paragraph's offset
    			val newStart = TextRange.d(localRange) * 4 + arrayStart.element
    			var index = arrayStart.element
    			// Example: with arrayStart 8 and TextRange.d(localRange) equal to 3, newStart is
    			// 20, and slots 9, 11, 13, 15, 17 and 19 get the offset.
    			while (index < newStart) {
    				val offset = currentY.element
    				positions[index + 1] = positions[index + 1] + offset
    				positions[index + 3] += offset
    				index += 4
    			}
    			arrayStart.element = newStart
    			// Adds b() to the running offset, so each paragraph's boxes are shifted by the sum
    			// over all earlier calls.
    			currentY.element = paragraph.b() + currentY.element
    		}
    	}
    	return Unit
    }
}
