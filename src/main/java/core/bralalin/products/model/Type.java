/*
 * Lists four constants, DROP_DOWN, IMAGE, SWATCH and LEGACY, which getEntries returns in
 * declaration order.
 */
package core.bralalin.products.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Type {
    DROP_DOWN,
    IMAGE,
    SWATCH,
    LEGACY;

    private static final EnumEntries<Type> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Type> getEntries() {
        return $ENTRIES;
    }
}
