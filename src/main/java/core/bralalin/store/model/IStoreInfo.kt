/*
 * Adapts a store record to the Address contract. Implementers supply the name, the number and the
 * address parts. The defaults here take the addressee from the normalized name, fix the country as
 * US and leave the second street line empty.
 */
package core.bralalin.store.model

import core.utils.Address
import core.utils.expandSaintAndMount
import core.utils.normalize

interface IStoreInfo : Address {
    override val addressee: String
        get() = storeName

    override val streetAddressLine2: String?
        get() = null

    val storeNumber: String

    override val streetAddress: String?

    override val city: String?

    override val state: String?

    override val zip: String?

    val name: String

    /**
     * Passes abbreviate as false, so addressDisplay shows the unabbreviated form, while
     * cityStateZip asks for the abbreviated one.
     */
    override fun fullAddress(includeCountry: Boolean): String {
        return fullAddress(includeCountry, false)
    }

    override val cityStateZip: String? get() = getCityStateZip(true)

    override val countryCode: String
        get() = "US"

    override val addressDisplay: String
        get() = fullAddress(true)

    override val accessibleAddressee: String
        get() = accessibleStoreName

    override val accessibleAddressDisplay: String?
        get() = accessibleFullAddress(true)

    val storeName: String
        get() = name.normalize()

    /**
     * Builds on storeName, so the spoken form is normalized first and then gets the saint and
     * mount expansion.
     */
    val accessibleStoreName: String
        get() = storeName.expandSaintAndMount()

}
