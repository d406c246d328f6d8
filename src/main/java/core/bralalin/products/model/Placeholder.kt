/*
 * Serializable, parcelable text with action names, exposed as typed AvailabilityAction values.
 */
package core.bralalin.products.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Placeholder(
    val text: String? = null,
    val actions: List<String> = emptyList()
) : Parcelable {
    val availableActions: List<AvailabilityAction>
        get() = actions.mapNotNull {
            // Names with no exactly matching constant, including case mismatches, are dropped
            // instead of failing, and order is kept.
            try {
                AvailabilityAction.valueOf(it)
            } catch (e: Exception) {
                null
            }
        }
}
