/*
 * Maps three vertical alignment choices to android.view.Gravity constants. Each constant stores
 * its value and returns it from getAndroidValue, and getEntries returns the constants in
 * declaration order.
 */
package core.bralalin.content.model;

import android.view.Gravity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VerticalGravity {
    TOP(Gravity.TOP),
    CENTER_V(Gravity.CENTER_VERTICAL),
    BOTTOM(Gravity.BOTTOM);

    /**
     * Built once from values(), so getEntries always hands back this same list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int androidValue;

    VerticalGravity(int androidValue) {
        this.androidValue = androidValue;
    }

    public static EnumEntries<VerticalGravity> getEntries() {
        return $ENTRIES;
    }

    public int getAndroidValue() {
        return androidValue;
    }
}
