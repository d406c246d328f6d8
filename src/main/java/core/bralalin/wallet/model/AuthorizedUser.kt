/*
 * Holds an authorized user's identity, PIN, access flags, permitted tenders and store list, and
 * carries it between Android components as a Parcel or through kotlinx serialization.
 * writeToParcel and the CREATOR's createFromParcel must handle fields in the same order, with
 * booleans stored as 0 or 1 ints and each list preceded by its size. Every construction,
 * unparcelling included, runs init, which empties the store list when all stores are authorized.
 * compareTo orders users by last name alone.
 */
package core.bralalin.wallet.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AuthorizedUser(
    val authorizedUserId: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val pin: String? = null,
    val onlineAccess: Boolean = false,
    val pinValidated: Boolean = false,
    val authorizedTenders: List<AuthorizedTender> = emptyList(),
    var storeNumbers: List<Int> = emptyList(),
    val taxExemptAccess: Boolean = false,
    val allStoresAuthorized: Boolean = false
) : Parcelable, Comparable<AuthorizedUser> {

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorizedUser> = object : Parcelable.Creator<AuthorizedUser> {

            // Reads fields in exactly the order writeToParcel writes them, so a change on one side
            // must be mirrored on the other or every later field is read from the wrong place.
            override fun createFromParcel(source: Parcel): AuthorizedUser {
                val authorizedUserId = source.readString()
                val email = source.readString()
                val firstName = source.readString()
                val lastName = source.readString()
                val pin = source.readString()
                val onlineAccess = source.readInt() != 0
                val pinValidated = source.readInt() != 0
                // Each list is preceded by its count: a count of 2 makes the loop below read two
                // tender records.
                val authorizedTendersSize = source.readInt()
                val authorizedTenders = ArrayList<AuthorizedTender>(authorizedTendersSize)
                repeat(authorizedTendersSize) {
                    authorizedTenders.add(AuthorizedTender.CREATOR.createFromParcel(source))
                }
                val storeNumbersSize = source.readInt()
                val storeNumbers = ArrayList<Int>(storeNumbersSize)
                repeat(storeNumbersSize) {
                    storeNumbers.add(source.readInt())
                }
                val taxExemptAccess = source.readInt() != 0
                val allStoresAuthorized = source.readInt() != 0
                // Building through the constructor runs init, so a user parcelled with
                // allStoresAuthorized true comes back with an empty store list.
                return AuthorizedUser(
                    authorizedUserId,
                    email,
                    firstName,
                    lastName,
                    pin,
                    onlineAccess,
                    pinValidated,
                    authorizedTenders,
                    storeNumbers,
                    taxExemptAccess,
                    allStoresAuthorized
                )
            }

            override fun newArray(size: Int): Array<AuthorizedUser?> = arrayOfNulls(size)
        }
    }

    /**
     * Runs only at construction; storeNumbers is a var, so a later assignment is not reset.
     */
    init {
        // Access to all stores makes an explicit store list redundant
        if (this.allStoresAuthorized) this.storeNumbers = emptyList()
    }

    /**
     * True when the user may act in at least one store, either through access to every store or
     * through a non-empty store list.
     */
    fun getAuthorizedForStores() = allStoresAuthorized || storeNumbers.isNotEmpty()

    override fun describeContents(): Int = 0

    val fullName: String
        get() = "$firstName $lastName"

    val nameAndEmail: String
        get() = "$fullName - $email"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.authorizedUserId)
        dest.writeString(this.email)
        dest.writeString(this.firstName)
        dest.writeString(this.lastName)
        dest.writeString(this.pin)
        dest.writeInt((if (this.onlineAccess) 1 else 0))
        dest.writeInt((if (this.pinValidated) 1 else 0))
        dest.writeInt(authorizedTenders.size)
        for (o in authorizedTenders) o.writeToParcel(dest, flags)
        dest.writeInt(storeNumbers.size)
        for (o in storeNumbers) dest.writeInt(o)
        dest.writeInt((if (this.taxExemptAccess) 1 else 0))
        dest.writeInt((if (this.allStoresAuthorized) 1 else 0))
    }

    // Users without a last name sort after all others
    override operator fun compareTo(other: AuthorizedUser): Int {
        val otherLastName = other.lastName
        if (lastName == null && otherLastName == null) return 0
        if (lastName == null) return 1
        if (null == otherLastName) return -1
        // String comparison is case-sensitive by character code, so "Zed" sorts before "adam", and
        // users with equal last names compare as 0 whatever their other fields.
        return lastName.compareTo(otherLastName)
    }
}
