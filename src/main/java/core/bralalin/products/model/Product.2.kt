package core.bralalin.products.model

const val DEFAULT_PRICE_MAX = 2000
const val DEFAULT_PRICE_MIN = 5

// Product Properties
const val AR_IMAGE: String = "Augmented_Reality_Image"
/**
 * These property names are matched as exact strings, so spelling and case must stay as written.
 */
const val BRAND_LANDING: String = "Brand_Landing"
const val ASSEMBLED_WIDTH: String = "Assembled_Width"

const val MAX_QTY: String = "Maximum_Qty"

const val PRICE_MIN_PROPERTY: String = "Price_Min"
const val PRICE_MAX_PROPERTY: String = "Price_Max"

// Shipping properties
const val IS_TRAIN: String = "Is_Train"
const val FREIGHT_CHARGE: String = "Freight_Charge"
const val LINE_ITEM_FREIGHT: String = "Line_Item_Freight"
