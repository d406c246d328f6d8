/*
 * Shows a bottom sheet for editing the job name or PO number held in the GuestInfo parcelable from
 * the fragment's extras. The field is filled from that value when the view is bound. Saving sends
 * the field text and clearing sends null, both through the parent's
 * CheckoutViewModelV2.updateJobInformation, which calls back() when done. The view model also acts
 * as the request handler, and the save button is disabled between startProgress and endProgress.
 */
package com.bralalin.mobile.checkoutv2.fragment

import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import com.bralalin.mobile.R
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.bralalin.mobile.databinding.CheckoutBusinessInfoBottomSheetBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.setOnEditorAction
import com.bralalin.mobile.view.setText
import com.bralalin.mobile.view.showKeyboard
import com.bralalin.mobile.view.text
import com.melverix.RequestHandler
import core.bralalin.checkout.modelv2.GuestInfo

class CheckoutBusinessInfoFragment() :
    BralalinBoundFragment<CheckoutBusinessInfoBottomSheetBinding>(R.layout.checkout_business_info_bottom_sheet) {
    private val viewModel by lazy { parentViewModel(CheckoutViewModelV2::class.java) }
    private val guestInfo by lazy {
        // Extras must carry a GuestInfo under GUEST_INFO, or requireNotNull throws on first
        // access, which happens in getBinding.
        requireNotNull(BundleCompat.getParcelable(extras, GUEST_INFO, GuestInfo::class.java))
    }

    override val title: CharSequence
        get() = "Business Information"

    override val requestingLiveDataHandler: RequestHandler
        get() = viewModel

    /**
     * Disabling save here and re-enabling it in endProgress keeps the button unusable while a
     * request is in progress.
     */
    override fun startProgress() {
        super.startProgress()
        binding?.saveButton?.isEnabled = false
    }

    override fun endProgress() {
        super.endProgress()
        binding?.saveButton?.isEnabled = true
    }

    override fun getBinding(view: View): CheckoutBusinessInfoBottomSheetBinding {
        return CheckoutBusinessInfoBottomSheetBinding.bind(view).apply {
            jobNamePoNumber.setText(guestInfo.jobNameOrPoNumber)
            // With no saved value (null or empty), the clear button is hidden and the field takes
            // focus with the keyboard shown, so the user can type at once.
            clearJobInfoButton.isVisible = !guestInfo.jobNameOrPoNumber.isNullOrEmpty()
            if (guestInfo.jobNameOrPoNumber.isNullOrEmpty()) {
                jobNamePoNumber.editText?.run {
                    requestFocus()
                    showKeyboard(this)
                }
            }
            // The editor action goes through performClick, so it follows the same save path as
            // tapping the button.
            jobNamePoNumber.setOnEditorAction {
                saveButton.performClick()
            }
            saveButton.setOnClickListener { onSaveClick(this, it) }
            clearJobInfoButton.setOnClickListener(::onClearJobInfoClick)
        }
    }

    internal fun onSaveClick(binding: CheckoutBusinessInfoBottomSheetBinding, view: View) {
                viewModel.updateJobInformation(binding.jobNamePoNumber.text) { back() }
    }

    internal fun onClearJobInfoClick(view: View) {
                viewModel.updateJobInformation(null) { back() }
    }

    companion object {
        private const val GUEST_INFO = "guest info"
    }
}
