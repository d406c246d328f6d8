/*
 * Static one-call wrappers around platform render node, window, text and audio setters, each
 * passing its arguments straight through. None of them checks the platform version, so callers
 * must do that before calling.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.media.AudioTrack;
import android.text.TextPaint;
import android.view.Window;

public abstract class RenderNodeCompatHelper {
    public static void applyAlpha(RenderNode node, float value) {
        node.setAlpha(value);
    }

    /**
     * The paint is forwarded even though the layer is being switched off.
     */
    public static void disableCompositingLayer(RenderNode node, Paint paint) {
        node.setUseCompositingLayer(false, paint);
    }

    public static void disableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(false);
    }

    /**
     * This helper can only turn status bar contrast enforcement off, and the navigation bar helper
     * can only turn its enforcement on. Neither has an inverse here.
     */
    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void enableCompositingLayer(RenderNode node, Paint paint) {
        node.setUseCompositingLayer(true, paint);
    }

    public static void enableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }

    public static void enableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(true);
    }

    /**
     * Uses the context from index 0 up to contextEnd, left-to-right, with cursor option 0, the
     * platform's after mode. It returns the next valid cursor position past offset, so offset 3
     * just before an emoji surrogate pair gives 5.
     */
    public static int findCursorAfter(TextPaint textPaint, CharSequence text, int contextEnd, int offset) {
        return textPaint.getTextRunCursor(text, 0, contextEnd, false, offset, 0);
    }

    /**
     * Same as findCursorAfter but with cursor option 2, the platform's before mode. It steps back
     * to the previous valid position, so offset 5 after a surrogate pair gives 3.
     */
    public static int findCursorBefore(TextPaint textPaint, CharSequence text, int contextEnd, int offset) {
        return textPaint.getTextRunCursor(text, 0, contextEnd, false, offset, 2);
    }

    public static void setElevation(RenderNode node, float elevation) {
        node.setElevation(elevation);
    }

    public static void setOffloadedPlayback(AudioTrack.Builder builder, boolean offloadedPlayback) {
        builder.setOffloadedPlayback(offloadedPlayback);
    }

    public static void setScaleX(RenderNode node, float scaleX) {
        node.setScaleX(scaleX);
    }

    public static void setScaleY(RenderNode node, float scaleY) {
        node.setScaleY(scaleY);
    }

    public static void setClipToOutline(RenderNode node, boolean clipToOutline) {
        node.setClipToOutline(clipToOutline);
    }

    public static void setOutline(RenderNode node, Outline outline) {
        node.setOutline(outline);
    }
}
