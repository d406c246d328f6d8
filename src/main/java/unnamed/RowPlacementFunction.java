/*
 * Places rows of placeables that have already been measured, and is invoked with a
 * Placeable.PlacementScope. For each row it builds an array of sizes and has Arrangement.d fill a
 * positions array against totalSize. It then hands each placeable, its position and the row's
 * entry in rowYOffsets to PlacementScope.f.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class RowPlacementFunction implements Function1 {
    public final ArrayList<List<Placeable>> rows;
    public final MeasureScope scope;
    public final float spacing;
    public final int totalSize;
    /**
     * Holds one entry per row, read by row index, so it needs at least as many entries as rows or
     * the lookup throws IndexOutOfBoundsException.
     */
    public final ArrayList<Integer> rowYOffsets;

    public RowPlacementFunction(ArrayList<List<Placeable>> rows, MeasureScope scope, float spacing, int totalSize, ArrayList<Integer> rowYOffsets) {
        this.rows = rows;
        this.scope = scope;
        this.spacing = spacing;
        this.totalSize = totalSize;
        this.rowYOffsets = rowYOffsets;
    }

    // Arranges each row's placeables side by side, with spacing after all but the last one.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
        int size = this.rows.size();
        for (int i = 0; i < size; i++) {
            List<Placeable> list = this.rows.get(i);
            int count = list.size();
            int[] sizes = new int[count];
            for (int j = 0; j < count; j++) {
                // Example: a row whose placeables have a_2 values of 40, 60 and 30, where
                // scope.r0(spacing) returns 8, gives sizes [48, 68, 30].
                sizes[j] = list.get(j).a_2 + (j < CollectionsKt.getLastIndex(list) ? this.scope.r0(this.spacing) : 0);
            }
            Arrangement.a.getClass();
            Arrangement.Vertical arrangement = Arrangement.d;
            int[] positions = new int[count];
            // positions starts as zeros and is read back after this call, so it must be filled
            // here with one value per entry in sizes.
            arrangement.c(this.scope, this.totalSize, sizes, positions);
            int placedCount = list.size();
            for (int j = 0; j < placedCount; j++) {
                // Every placeable in row i gets the same rowYOffsets value, and its own slot of
                // positions.
                Placeable.PlacementScope.f(placementScope, list.get(j), positions[j], this.rowYOffsets.get(i).intValue());
            }
        }
        return Unit.INSTANCE;
    }
}
