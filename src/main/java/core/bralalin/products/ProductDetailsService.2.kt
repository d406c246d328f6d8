package core.bralalin.products

import core.bralalin.store.StoreManager
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter

/**
 * The store number is read from StoreManager each time a request is built, so it targets whichever
 * store is current then. Every flag is sent, including false ones.
 */
internal fun HttpRequestBuilder.addProductParams(storeProduct: Boolean, rebate: Boolean, inventory: Boolean, availability: Boolean, servicePlan: Boolean) {
    parameter("n", StoreManager.currentStoreNumber())
    parameter("product", true)
    parameter("st-prod", storeProduct)
    parameter("rebate", rebate)
    parameter("inv", inventory)
    parameter("avail", availability)
    parameter("serv-pl", servicePlan)
}

internal fun HttpRequestBuilder.addAvailabilityParams(
    availabilityDetails: Boolean,
    options: Boolean,
    accessories: Boolean,
    promotions: Boolean,
    calculator: Boolean,
    variations: Boolean,
) {
    parameter("avail-det", availabilityDetails)
    parameter("opt", options)
    parameter("acc", accessories)
    parameter("promo", promotions)
    parameter("calc", calculator)
    parameter("var", variations)
}
