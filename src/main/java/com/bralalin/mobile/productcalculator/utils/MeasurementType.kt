package com.bralalin.mobile.productcalculator.utils

/**
 * The kinds of measurement the unit converter converts, in the order of its category numbers.
 */
enum class MeasurementType(val displayName: String) {
    LENGTH("Length"),
    AREA("Area"),
    VOLUME("Volume");

    companion object {
        fun getMeasurementTypeNames(): ArrayList<String> = ArrayList(entries.map { it.displayName })
    }
}
