/*
 * Holds a named group of subscriptions, ordered by sequence, that can be serialized with
 * kotlinx.serialization or passed through an Android Parcel. writeToParcel and
 * Creator.createFromParcel share a fixed field order: sequence, the two display strings, then
 * options and subscriptions, each as a count followed by its elements written by Subscription. A
 * field added on one side must be added at the same position on the other.
 */
package core.bralalin.preferencecenter.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionGroup(
    val sequence: Int = 0,
    val displayName: String? = null,
    val displayDescription: String? = null,
    val options: List<Subscription> = emptyList(),
    val subscriptions: List<Subscription> = emptyList()
) : Parcelable, Comparable<SubscriptionGroup> {

    /**
     * Lists subscriptions first, then options, with duplicates dropped by equality; for example
     * [a, b] and [b, c] give [a, b, c].
     */
    val subscriptionOptions: List<Subscription>
        get() = subscriptions.union(options).toList()

    override fun describeContents() = 0

    override fun compareTo(other: SubscriptionGroup): Int {
        // Lower sequence sorts first: sequence 2 against 5 gives -3.
        return sequence - other.sequence
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sequence)
        dest.writeString(displayName)
        dest.writeString(displayDescription)

        // Each list is written as its size followed by its elements
        dest.writeInt(options.size)
        options.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(subscriptions.size)
        subscriptions.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<SubscriptionGroup> {
        override fun createFromParcel(parcel: Parcel): SubscriptionGroup {
            val sequence = parcel.readInt()
            val displayName = parcel.readString()
            val displayDescription = parcel.readString()
            val optionCount = parcel.readInt()
            val options = ArrayList<Subscription>(optionCount)
            // Each element is read by Subscription's creator, so the count read just before
            // decides how much of the parcel is consumed.
            repeat(optionCount) { options.add(Subscription.CREATOR.createFromParcel(parcel)) }
            val subscriptionCount = parcel.readInt()
            val subscriptions = ArrayList<Subscription>(subscriptionCount)
            repeat(subscriptionCount) { subscriptions.add(Subscription.CREATOR.createFromParcel(parcel)) }
            return SubscriptionGroup(
                sequence = sequence,
                displayName = displayName,
                displayDescription = displayDescription,
                options = options,
                subscriptions = subscriptions
            )
        }

        override fun newArray(size: Int): Array<SubscriptionGroup?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionGroup> = Creator()
    }
}
