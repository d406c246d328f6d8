/*
 * Holds pickup groups and an optional delegate, derives views over their lines, and parcels itself
 * by hand, so writeToParcel and CREATOR must write and read fields in the same order.
 */
package core.bralalin.checkout.modelv2

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class PickUpForm(
	val groups: List<PickUpGroup>,
	var orderPickUpDelegate: OrderPickUpDelegateV2? = null,
) : Parcelable {
	fun groupedValidations(): List<GroupedValidation> {
		val allLines = groups.flatMap { it.lines }
		// Lines with equal lists of redirect messages share a key, e.g. A and B with [m1], C with
		// [].
		val linesByValidation = allLines.groupBy { it.validationMessages.filter { msg -> msg.redirect } }
		// Dropping the empty key leaves one GroupedValidation, [m1] with lines A and B.
		return linesByValidation.filter { (validation, _) -> validation.isNotEmpty() }
			.map { (messages, lines) -> GroupedValidation(messages, lines) }
	}

	/** The services (delivery, installation...) that the pickup lines carry beside the items themselves. */
	fun additionalItems(): List<CheckoutDeliveryServiceV2> = groups.flatMap { it.lines }.flatMap { it.deliveryServices }

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The count tells CREATOR how many groups to read back.
		dest.writeInt(groups.size)
		for (group in groups) {
			group.writeToParcel(dest, flags)
		}
		// A leading 0/1 flag marks whether the delegate follows
		val delegate = orderPickUpDelegate
		if (delegate == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			delegate.writeToParcel(dest, flags)
		}
	}

	companion object {
		@Suppress("unused")
		@JvmField
		val CREATOR: Parcelable.Creator<PickUpForm> = object : Parcelable.Creator<PickUpForm> {

			override fun createFromParcel(parcel: Parcel): PickUpForm {
				return PickUpForm(
					groups = List(parcel.readInt()) { PickUpGroup.CREATOR.createFromParcel(parcel) },
					orderPickUpDelegate = if (parcel.readInt() == 0) null else OrderPickUpDelegateV2.CREATOR.createFromParcel(parcel)
				)
			}

			override fun newArray(size: Int): Array<PickUpForm?> = arrayOfNulls(size)

		}
	}
}
