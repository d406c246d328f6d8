package core.bralalin.products.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CalculatedMainImageBanner {
    WHILE_SUPPLIES_LAST,
    TOP_SELLER,
    CLEARANCE,
    NEWLY_ADDED,
    NONE;

    /**
     * Built once at class load; getEntries always returns this same instance.
     */
    private static final EnumEntries<CalculatedMainImageBanner> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CalculatedMainImageBanner> getEntries() {
        return $ENTRIES;
    }
}
