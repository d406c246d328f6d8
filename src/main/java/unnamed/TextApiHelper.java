/*
 * Static one-line wrappers around Android platform APIs: building a GraphemeClusterSegmentFinder,
 * adding visible line bounds to a CursorAnchorInfo.Builder, and creating a Gainmap from a bitmap.
 * Callers reach these APIs through plain static calls on this class. Each method forwards its
 * arguments directly to the platform call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Gainmap;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;
import android.view.inputmethod.CursorAnchorInfo;

public abstract class TextApiHelper {

    public static GraphemeClusterSegmentFinder createGraphemeClusterSegmentFinder(
            CharSequence text, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(text, textPaint);
    }

    public static SegmentFinder toSegmentFinder(Object finder) {
        // The cast throws ClassCastException when finder is not a SegmentFinder. A null finder is
        // returned as null.
        return (SegmentFinder)finder;
    }

    public static void noOp() {
    }

    public static void addVisibleLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        // The four coordinates are passed to the builder in left, top, right, bottom order.
        builder.addVisibleLineBounds(left, top, right, bottom);
    }

    public static Gainmap createGainmap(Bitmap gainmapContents) {
        return new Gainmap(gainmapContents);
    }
}
