/*
 * Maps three horizontal alignment choices to android.view.Gravity constants. Each constant stores
 * its value and returns it from getAndroidValue, and getEntries returns the constants in
 * declaration order.
 */
package core.bralalin.content.model;

import android.view.Gravity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HorizontalGravity {
    LEFT(Gravity.LEFT),
    CENTER_H(Gravity.CENTER_HORIZONTAL),
    RIGHT(Gravity.RIGHT);

    /**
     * Built once from values(), so getEntries always hands back this same list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int androidValue;

    HorizontalGravity(int androidValue) {
        this.androidValue = androidValue;
    }

    public static EnumEntries<HorizontalGravity> getEntries() {
        return $ENTRIES;
    }

    public int getAndroidValue() {
        return androidValue;
    }
}
