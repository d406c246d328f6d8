/*
 * Lists the calculator categories offered for display and maps each category to its icon image.
 */
package core.bralalin.productcalculator.model

import core.bralalin.MR
import dev.icerock.moko.resources.ImageResource

/**
 * Recomputed on each read; drops FLOORING and keeps the rest in enum declaration order.
 */
val displayValues: List<ProductTypes>
    get() = ProductTypes.entries.filterNot {
        it == ProductTypes.FLOORING
    }

/**
 * The icon of a calculator category.
 */
val ProductTypes.imageResource: ImageResource
    get() = when (this) {
        ProductTypes.GROUND_COVER -> MR.images.calculatorGroundCover
        ProductTypes.CONCRETE -> MR.images.calculatorConcrete
        ProductTypes.ROOFING_SIDING -> MR.images.calculatorRoofingSiding
        ProductTypes.DRYWALL -> MR.images.calculatorDrywall
        ProductTypes.INSULATION -> MR.images.calculatorInsulation
        ProductTypes.PAINT_STAIN -> MR.images.calculatorPaintStain
        ProductTypes.CONCRETE_LANDSCAPING -> MR.images.calculatorLandscapeBlock
        ProductTypes.FLOORING -> MR.images.calculatorFlooring
    }
