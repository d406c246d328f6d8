/*
 * Identifies a shopping list or a registry for passing in a Parcel. Outside code must use the two
 * factories, because the constructor is private, and each factory fixes the type string. Parceling
 * is hand-written, so the write order and the read order have to match field for field.
 */
package core.bralalin.cart.model

import android.os.Parcel
import android.os.Parcelable

class ListBundle private constructor(
    val shoppingListId: String?,
    val shoppingListType: String?,
    val registryOwnerId: String?
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes three nullable strings in declaration order; `createFromParcel` reads them back in
     * that same order, so reordering either side swaps fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(shoppingListId)
        out.writeString(shoppingListType)
        out.writeString(registryOwnerId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListBundle> = Creator()

        /**
         * A plain list bundle always has type "list" and never carries a registry owner.
         */
        fun shoppingList(shoppingListId: String) =
            ListBundle(
                shoppingListId = shoppingListId,
                shoppingListType = "list",
                registryOwnerId = null
            )

        fun registry(shoppingListId: String, registryOwnerId: String?) =
            ListBundle(
                shoppingListId = shoppingListId,
                shoppingListType = "registry",
                registryOwnerId = registryOwnerId
            )
    }

    class Creator : Parcelable.Creator<ListBundle> {
        /**
         * Each field is read back as a nullable string, so a null written earlier comes back as
         * null.
         */
        override fun createFromParcel(parcel: Parcel): ListBundle {
            return ListBundle(
                shoppingListId = parcel.readString(),
                shoppingListType = parcel.readString(),
                registryOwnerId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ListBundle?> {
            return arrayOfNulls(size)
        }
    }
}
