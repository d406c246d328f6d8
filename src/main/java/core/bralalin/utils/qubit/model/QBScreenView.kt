/*
 * Models a screen-view event for serialization, with fixed defaults for language, site version,
 * country and currency.
 */
package core.bralalin.utils.qubit.model

import core.bralalin.networking.getEnvironment
import core.bralalin.store.StoreManager
import kotlinx.serialization.Serializable

/**
 * Defaults run at each construction, so environment and store reflect app state at that moment;
 * store is null when StoreManager returns no details.
 */
@Serializable
data class QBScreenView(
    val type: String,
    val subtypes: List<String> = emptyList(),
    val environment: String = getEnvironment().name,
    val store: QBStore? = StoreManager.getStoreDetails()?.let { QBStore(it) },
    val language: String = "en-us",
    val siteVersion: String = "Mobile App",
    val country: String = "US",
    val currency: String = "USD",
) {
}
