/*
 * Lists item types with two flags, where requiresMeasurementBefore defaults to the value of modal.
 * fromString maps text to a constant.
 */
package core.bralalin.products.model

import core.bralalin.utils.logException

enum class ItemType(
    val modal: Boolean = true,
    val requiresMeasurementBefore: Boolean = modal
) {
    WINDOW_TREATMENT(),
    CUSTOM_MEASUREMENT(),
    MILLWORK(),
    CUSTOM_MEASUREMENT_ONE_DIMENSION_AFTER(requiresMeasurementBefore = false),
    GIFT_CARD(modal = false),
    ZIP_SKU(),
    CUSTOM_NO_MEASUREMENT(requiresMeasurementBefore = false),
    STEEL_SQUARE(requiresMeasurementBefore = false),
    ROPE_LIGHT(),
    STEEL_COIL(),
    CARPET_CUT(requiresMeasurementBefore = false),
    MILLWORK_ALUMAVENT_ACCESSORY(),
    ;

    companion object {
        fun fromString(value: String?): ItemType? {
            return try {
                value?.let {
                    ItemType.valueOf(value)
                }
            } catch (e: Exception) {
                when {
                    // A failed lookup retries once per leading "S", so "SGIFT_CARD" becomes
                    // GIFT_CARD. Any other failure is logged and gives null, and null input gives
                    // null without logging.
                    value != null && value.startsWith("S") -> {
                        fromString(value.removePrefix("S"))
                    }
                    else -> {
                        logException(RuntimeException(e))
                        null
                    }
                }
            }
        }
    }
}
