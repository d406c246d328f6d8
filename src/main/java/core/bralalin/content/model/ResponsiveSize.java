/*
 * Lists five size constants, XS to XL, which getEntries returns in declaration order.
 */
package core.bralalin.content.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ResponsiveSize {
    XS,
    SM,
    MD,
    LG,
    XL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ResponsiveSize> getEntries() {
        return $ENTRIES;
    }
}
