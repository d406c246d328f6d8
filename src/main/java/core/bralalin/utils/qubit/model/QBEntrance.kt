/*
 * Serializable wrapper that nests one QBReferrer under a referrer key.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.Serializable

@Serializable
class QBEntrance(
    val referrer: QBReferrer
)
