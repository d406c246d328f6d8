package com.bralalin.mobile.productcalculator.utils

/**
 * The units of the unit converter, smallest step first within each system: the length names
 * ([unitName]), their squares ([fullName], with acres after square yards) and their cubes
 * ([abbreviation]). An empty name means the unit has no form of that kind.
 */
enum class ConversionUnit(val unitName: String, val fullName: String, val abbreviation: String) {
    METER("Meters", "Square Meters", "Cubic Meters"),
    CENTIMETER("Centimeters", "Square Centimeters", "Cubic Centimeters"),
    MILLIMETER("Millimeters", "Square Millimeters", "Cubic Millimeters"),
    INCH("Inches", "Square Inches", "Cubic Inches"),
    FOOT("Feet", "Square Feet", "Cubic Feet"),
    YARD("Yards", "Square Yards", "Cubic Yards"),
    ACRE("", "Acres", "");

    companion object {
        /** Every unit, in the order the converter walks them. */
        val units: List<ConversionUnit> = entries

        /** The length names, for the converter's first measurement type. */
        fun getUnitNames(): ArrayList<String> = ArrayList(units.map { it.unitName }.filter { it.isNotEmpty() })
    }
}
