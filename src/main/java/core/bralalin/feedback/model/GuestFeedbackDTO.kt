package core.bralalin.feedback.model

/**
 * Each value is a literal category label, so its spelling, spacing and capitals are part of the
 * data.
 */
const val RATING_LUMBERYARD_SERVICE = "Lumberyard Service"
const val RATING_CHECKOUT_SERVICE = "Check-Out Service"
const val RATING_SERVICE_DESK = "Service Desk"
const val RATING_PRICES = "Prices"
const val RATING_STORE_LAYOUT = "Store Layout"
const val RATING_SELECTION = "Selection"
const val RATING_QUALITY_OF_PRODUCTS = "Quality of Products"
const val RATING_SALES_HELP = "Sales Help"
