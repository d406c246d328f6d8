/*
 * Serializable search tracking event; eventType defaults to "CLICK" and solrCoreTypes to "ITEMS"
 * when not given.
 */
package core.bralalin.search.model

import kotlinx.serialization.Serializable

@Serializable
class SearchTrackingDTO(
    val searchKey: String?,
    val documentId: String?,
    val guestId: String?,
    val price: Double,
    val cost: Double,
    val eventType: String = "CLICK",
    val paramMap: Map<String, String>?,
    val solrCoreTypes: String = "ITEMS"
)
