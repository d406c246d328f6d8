/*
 * Groups calculator product data into eight categories. Each category has a display label and the
 * ProductTypeData entries it offers, in the order listed. getList returns the stored array itself,
 * while getProductTypeData returns it as a List. getImageResource delegates to ProductTypesKt.
 */
package core.bralalin.productcalculator.model;

import java.util.List;

import dev.icerock.moko.resources.ImageResource;

import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProductTypes {
    /**
     * The display labels do not always follow the constant names; for example,
     * CONCRETE_LANDSCAPING shows as "Landscape Block" and PAINT_STAIN as "Interior Paint & Stain".
     */
    GROUND_COVER("Ground Cover Material", ProductTypeData.MULCH, ProductTypeData.SOIL, ProductTypeData.FERTILIZER_BAGS, ProductTypeData.ROCK),
    CONCRETE("Concrete", ProductTypeData.SIXTY_POUND, ProductTypeData.EIGHTY_POUND),
    ROOFING_SIDING("Roofing & Siding", ProductTypeData.SLIDING_SHINGLES, ProductTypeData.SIDING, ProductTypeData.ROOFING_NAILS, ProductTypeData.STEEL_SIDING_NAILS, ProductTypeData.VINYL_SIDING_NAILS),
    DRYWALL("Drywall", ProductTypeData.DRYWALL_COMPOUND, ProductTypeData.DRYWALL_SCREWS, ProductTypeData.DRYWALL_SHEETS),
    INSULATION("Insulation", ProductTypeData.FIBERGLASS, ProductTypeData.FIBERGLASS_BLOWN, ProductTypeData.CELLULOSE, ProductTypeData.STYRENE, ProductTypeData.SHAKE_AND_RAKE),
    PAINT_STAIN("Interior Paint & Stain", ProductTypeData.PAINT, ProductTypeData.STAIN, ProductTypeData.WALLPAPER, ProductTypeData.CEILING_TILE),
    CONCRETE_LANDSCAPING("Landscape Block", ProductTypeData.PAVERS, ProductTypeData.TREE_RING, ProductTypeData.RETAINING_WALL),
    FLOORING("Flooring", ProductTypeData.FLOORING);

    private final String displayName;
    private final ProductTypeData[] list;

    private static final EnumEntries<ProductTypes> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Through the varargs parameter, each constant can list any number of entries; the resulting
     * array is stored as given.
     */
    private ProductTypes(String displayName, ProductTypeData... list) {
        this.displayName = displayName;
        this.list = list;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final ImageResource getImageResource() {
        return ProductTypesKt.getImageResource(this);
    }

    /**
     * Returns the very array the constant holds, so any write to it is seen by every later caller
     * of getList and getProductTypeData.
     */
    public final ProductTypeData[] getList() {
        return this.list;
    }

    /**
     * Kotlin's toList builds a new List from the array's current contents.
     */
    public final List<ProductTypeData> getProductTypeData() {
        return ArraysKt.toList(this.list);
    }

    public static EnumEntries<ProductTypes> getEntries() {
        return $ENTRIES;
    }
}
