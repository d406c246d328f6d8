/*
 * Lets the user pick a checkout address from a list passed in the fragment's arguments.
 * buildArguments stores the list and a shipping group id in one Bundle, and the same group id is
 * forwarded when opening the add-address screen.
 */
package com.bralalin.mobile.checkout.fragment

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.bralalin.mobile.account.features.address.SelectAddressFragment
import core.bralalin.account.model.AccountAddress
import core.utils.toArrayListOrEmpty

class SelectCheckoutAddressFragment : SelectAddressFragment() {

    private val shippingGroupId by lazy { extras.getString("selectedShippingGroupId") }

    override fun addAddress() {
        val arguments = Bundle()
        arguments.putString("selectedShippingGroupId", shippingGroupId)
        startPresenter(AddCheckoutAddressFragment::class.java to arguments)
    }

    /**
     * A missing or absent list becomes an empty list rather than null.
     */
    override val addresses: List<AccountAddress> by lazy {
        BundleCompat.getParcelableArrayList(extras, ADDRESS_LIST, AccountAddress::class.java).orEmpty()
    }

    companion object {
        private const val ADDRESS_LIST = "ADDRESS_LIST"
        /**
         * A null group id is stored as is and read back as null by shippingGroupId.
         */
        fun buildArguments(shippingGroupId: String?, addresses: List<AccountAddress>) =
            SelectCheckoutAddressFragment::class.java to Bundle().apply {
                putParcelableArrayList(ADDRESS_LIST, addresses.toArrayListOrEmpty())
                putString("selectedShippingGroupId", shippingGroupId)
            }
    }
}
