/*
 * Measures a string's paragraph intrinsics inside a new MutableSnapshot, so that state touched
 * while measuring is kept apart from the current snapshot. The work runs in a trace section and
 * enters the snapshot before measuring. It then leaves the snapshot and finishes it with w().a()
 * and c() on success, or with c() alone on failure.
 */
package unnamed;

import android.os.Trace;

import androidx.compose.foundation.text.BasicText_androidKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextStyleKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.collections.CollectionsKt;

// Measures paragraph intrinsics for a text inside its own snapshot.
public final class BackgroundTextMeasurer implements Runnable {

    public final TextStyle style;
    public final LayoutDirection direction;
    public final String text;
    public final Density density;
    public final FontFamily.Resolver fontResolver;

    public BackgroundTextMeasurer(
            TextStyle style,
            LayoutDirection direction,
            String text,
            Density density,
            FontFamily.Resolver fontResolver) {
        this.style = style;
        this.direction = direction;
        this.text = text;
        this.density = density;
        this.fontResolver = fontResolver;
    }

    @Override
    public void run() {
        StaticProvidableCompositionLocal compositionLocal = BasicText_androidKt.a;
        // The section is closed in the outer finally, so it ends even when measuring or snapshot
        // handling throws.
        Trace.beginSection("BackgroundTextMeasurement");
        try {
            MutableSnapshot snapshot =
                    Snapshot.Companion.g(/* readObserver= */ null, /* writeObserver= */ null);
            try {
                // The value returned here goes to Snapshot.q in the finally block below, so that
                // call runs whether or not measurement throws.
                Snapshot previous = snapshot.j();
                try {
                    TextStyle mergedStyle = TextStyleKt.a(style, direction);
                    // The intrinsics are built with empty span and placeholder lists, and the
                    // result of c() is discarded; only the measuring work done here matters.
                    new AndroidParagraphIntrinsics(
                            text,
                            mergedStyle,
                            CollectionsKt.emptyList(),
                            CollectionsKt.emptyList(),
                            fontResolver,
                            density)
                            .c();
                } finally {
                    Snapshot.q(previous);
                }
            } catch (Throwable t) {
                // Dispose without applying when measurement fails
                snapshot.c();
                // Rethrowing after cleanup keeps the failure visible to whoever runs this
                // Runnable.
                throw t;
            }
            // Reached only after measurement succeeded; w().a() runs before the same c() call the
            // failure path uses.
            snapshot.w().a();
            snapshot.c();
        } finally {
            Trace.endSection();
        }
    }
}
