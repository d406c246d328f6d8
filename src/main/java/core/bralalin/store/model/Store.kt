package core.bralalin.store.model

import kotlinx.serialization.Serializable

/**
 * A picked store as the store picker hands it back (JSON).
 */
@Serializable
data class Store(val details: StoreDetails)
