/*
 * Serializable pairing of one basket with one transaction, both required.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.Serializable

@Serializable
class QBTransactionSummary(val basket: QBBasket, val transaction: QBTransaction)
