/*
 * Bottom sheet that shows an entered address beside a validated suggestion and reports which one
 * the user picks. Both addresses come from the fragment's extras. Confirming returns the original
 * untouched, while choosing the suggestion first copies it into the original. Either way the
 * result goes to the parent fragment manager under CHOSEN_ADDRESS_KEY, and then the sheet closes.
 */
package com.bralalin.mobile.account.features.address

import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.SanitizedAddressBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet
import core.bralalin.account.model.AccountAddress
import core.bralalin.account.model.ValidatedAddress

class SanitizedAddressFragment :
    BralalinBoundBottomSheet<SanitizedAddressBinding>(R.layout.sanitized_address) {

    /**
     * Read lazily on first use in getBinding; a missing or wrong-type extra makes requireNotNull
     * throw IllegalArgumentException.
     */
    private val originalAddress: AccountAddress by lazy {
        requireNotNull(BundleCompat.getParcelable(extras, ORIGINAL_ADDRESS_KEY, AccountAddress::class.java))
    }
    private val suggestedAddress: ValidatedAddress by lazy {
        requireNotNull(BundleCompat.getParcelable(extras, SUGGESTED_ADDRESS_KEY, ValidatedAddress::class.java))
    }

    override fun getBinding(view: View): SanitizedAddressBinding {
        val binding = SanitizedAddressBinding.bind(view)
        binding.originalAddress.text = originalAddress.fullAddress(true)
        binding.suggestedAddress.text = suggestedAddress.fullAddress(true)
        binding.confirmButton.setOnClickListener {
            parentFragmentManager.setFragmentResult(
                CHOSEN_ADDRESS_KEY,
                bundleOf(CHOSEN_ADDRESS_KEY to originalAddress)
            )
            dismiss()
        }
        binding.suggestionButton.setOnClickListener {
            // Adopt the suggested address before handing it back
            originalAddress.updateAddress(suggestedAddress)
            // Sends the same originalAddress instance, now altered, under the same request and
            // bundle key as the confirm path.
            parentFragmentManager.setFragmentResult(
                CHOSEN_ADDRESS_KEY,
                bundleOf(CHOSEN_ADDRESS_KEY to originalAddress)
            )
            dismiss()
        }
        return binding
    }

    companion object {
        const val CHOSEN_ADDRESS_KEY = "chosen_address"
        const val ORIGINAL_ADDRESS_KEY = "original address"
        const val SUGGESTED_ADDRESS_KEY = "suggested address"
    }
}
