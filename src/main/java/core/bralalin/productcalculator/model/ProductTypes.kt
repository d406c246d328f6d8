package core.bralalin.productcalculator.model

/**
 * FLOORING is never offered. Other entries keep their declaration order.
 */
fun getDisplayValues(): List<ProductTypes> = ProductTypes.entries.filterNot {
    it == ProductTypes.FLOORING
}
