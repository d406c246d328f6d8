/*
 * Holds six untyped values and a mode, then runs one of two jobs on whatever thread executes it.
 * Mode 0 reads the values as text style, layout direction, list, annotated string, density and
 * font resolver, and measures the text inside a trace section and a mutable snapshot. Any other
 * mode casts them to a DualSurfaceProcessorNode, two CameraInternal values, two SurfaceEdge values
 * and a Map.Entry, and passes them to the node's a method. The creator must store values whose
 * types match the chosen mode, or a cast throws ClassCastException before any work starts.
 */
package unnamed;

import android.os.Trace;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode;
import androidx.compose.foundation.text.BasicText_androidKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.MultiParagraphIntrinsics;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextStyleKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class TextMeasurementTask implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * The mode is the last constructor argument, while the six values fill the slots in argument
     * order.
     */
    public TextMeasurementTask(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.sixth = obj6;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                TextStyle textStyle = (TextStyle) first;
                LayoutDirection layoutDirection = (LayoutDirection) second;
                List list = (List) third;
                AnnotatedString annotatedString = (AnnotatedString) fourth;
                Density density = (Density) fifth;
                FontFamily.Resolver resolver = (FontFamily.Resolver) sixth;
                StaticProvidableCompositionLocal compositionLocal = BasicText_androidKt.a;
                // The trace section opens before the snapshot is taken, and the outer finally
                // closes it even when measurement throws, so begin and end calls stay paired.
                Trace.beginSection("BackgroundTextMeasurement");
                try {
                    Snapshot.Companion.getClass();
                    // Both null arguments mean the snapshot is taken with no read or write
                    // observers.
                    MutableSnapshot snapshot = Snapshot.Companion.takeMutableSnapshot(null, null);
                    try {
                        // The value returned by j is kept so that Snapshot.q in the finally block
                        // receives it whether measurement succeeds or fails.
                        Snapshot previous = snapshot.j();
                        try {
                            TextStyle resolvedStyle = TextStyleKt.resolveDefaults(textStyle, layoutDirection);
                            // A null list is replaced by an empty one, so MultiParagraphIntrinsics
                            // always receives a list.
                            if (list == null) {
                                list = CollectionsKt.emptyList();
                            }
                            // The c result is not kept, and run returns nothing, so the caller
                            // gets no measurement value back from this task.
                            new MultiParagraphIntrinsics(annotatedString, resolvedStyle, list, density, resolver).c();
                            Unit unit = Unit.INSTANCE;
                        } finally {
                            Snapshot.q(previous);
                        }
                    } catch (Throwable th) {
                        // a failed measurement disposes the snapshot without applying it
                        snapshot.c();
                        throw th;
                    }
                    // Reached only when measurement succeeded: w().a() runs on the snapshot, then
                    // c runs on it, while the catch above runs only c before rethrowing.
                    snapshot.w().a();
                    snapshot.c();
                } finally {
                    Trace.endSection();
                }
                return;
            default:
                ((DualSurfaceProcessorNode) first).a((CameraInternal) second, (CameraInternal) third, (SurfaceEdge) fourth, (SurfaceEdge) fifth, (Map.Entry) sixth);
                return;
        }
    }
}
