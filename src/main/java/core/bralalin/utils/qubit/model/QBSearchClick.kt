/*
 * Records a click on a search result, tying the product to its originating query and list
 * position, with the pipeline under a prefixed key.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QBSearchClick(
    val product: QBSearchClickProduct,
    val query: QBSearchQuery,
    val position: Int,
    @SerialName("bralalin_queryPipeline")
    val queryPipeline: String?
)
