/*
 * Parcelable, serializable layout whose getters flatten subscription groups into maps keyed by
 * Subscription with string values. Each getter recomputes from the lists on every access, so
 * nothing is cached.
 */
package core.bralalin.preferencecenter.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PreferenceLayout(
    val subscriptionGroups: List<SubscriptionGroup> = emptyList(),
    val unsubscribeChoices: List<SubscriptionGroup> = emptyList()
) : Parcelable {
    /**
     * The first unsubscribe choice offering two or more options, or null when no choice qualifies.
     */
    val unsubscribeOptions: SubscriptionGroup?
        get() = unsubscribeChoices.find { it.subscriptionOptions.size >= 2 }

    /**
     * Pairs each group, in the groups' sorted order, with its own subscriptions sorted into an
     * array.
     */
    val toMappedData: List<Pair<SubscriptionGroup, Array<Subscription>>>
        get() = subscriptionGroups.sorted().map { it.run {
            this to subscriptions.sorted().toTypedArray()
        } }

    val defaultValues: Map<Subscription, String>
        get() {
            val payload: MutableList<Subscription> = mutableListOf()
            for (item in subscriptionGroups) {
                payload.addAll(item.subscriptionOptions)
            }
            // A null default becomes the empty string, so every key gets a non-null value.
            return payload.associateWith { it.default ?: "" }
        }

    fun getUnsubscribingChanges(): Map<Subscription, String> {
        val payload: MutableList<Subscription> = mutableListOf()
        for (item in subscriptionGroups) {
            payload.addAll(item.subscriptionOptions.toList())
        }

        // Only BOOLEAN options are kept, each mapped to the string "false".
        return payload.filter{ it.type == SubscriptionType.BOOLEAN }.associateWith { false.toString() }
    }
    fun getResubscribeChanges(): Map<Subscription, String> {
        // Yields an empty map when unsubscribeOptions finds no qualifying choice.
        return unsubscribeOptions?.subscriptionOptions?.filter { it.type == SubscriptionType.BOOLEAN }?.associateWith { false.toString() } ?: emptyMap()
    }
}
