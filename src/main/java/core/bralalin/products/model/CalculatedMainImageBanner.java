/*
 * Pairs each banner kind shown over a product's main image with its image from the shared MR image
 * set; NONE has no image.
 */
package core.bralalin.products.model;

import core.bralalin.MR;
import dev.icerock.moko.resources.ImageResource;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CalculatedMainImageBanner {
    WHILE_SUPPLIES_LAST(MR.images.INSTANCE.getWhileSuppliesLastBanner()),
    TOP_SELLER(MR.images.INSTANCE.getTopSellerBanner()),
    CLEARANCE(MR.images.INSTANCE.getClearanceBanner()),
    NEWLY_ADDED(MR.images.INSTANCE.getNewlyAddedBanner()),
    /**
     * Callers of getImage must handle null for this entry before drawing anything.
     */
    NONE(null);

    private final ImageResource image;

    CalculatedMainImageBanner(ImageResource image) {
        this.image = image;
    }

    /** The banner shown over the product's main image; none for NONE. */
    public final ImageResource getImage() {
        return image;
    }

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries<CalculatedMainImageBanner> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CalculatedMainImageBanner> getEntries() {
        return $ENTRIES;
    }
}
