package com.bralalin.mobile.store.features.map

/**
 * The extras of the store map screens.
 */
object Intents {
    /** The stores that the world map shows, as the store finder hands them over. */
    const val stores = "storeSearchInformationKey"
}
