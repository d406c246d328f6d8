package core.bralalin.store.model

/**
 * A service a store offers, named in [StoreDetails.features] by its [text]; [link] is the page
 * that tells more about it, null when there is none.
 */
enum class StoreFeature(val text: String, val link: String? = null) {
    APPLIANCES("Appliances"),
    CARGOVANRENTAL("Cargo Van Rental"),
    GARDEN("Garden Center"),
    GROCERY("Grocery"),
    LIGHTINGSHOWROOM("Lighting Showroom"),
    PROPANEEXCHANGE("Propane Exchange"),
    PROPANEFUELING("Propane Fueling"),
    TOOLRENTAL("Tool Rental"),
    TRUCKRENTAL("Truck Rental");

    companion object {
        /** The feature named [text], ignoring case; null for a feature the app doesn't show. */
        fun fromText(text: String): StoreFeature? = entries.firstOrNull { it.text.equals(text.trim(), ignoreCase = true) }
    }
}
