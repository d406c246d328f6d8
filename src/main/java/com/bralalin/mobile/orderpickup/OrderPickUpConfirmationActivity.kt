/*
 * Shows the confirmation for a pick-up session inside a modal flow, reading the session from the
 * launching extras through the shared OrderPickUpViewModel. Back starts TabbedActivity with
 * clear-top and single-top flags and then closes this screen. The primary button passes the
 * session to castToAccountPickUpListActivity, and the secondary button dismisses the flow.
 */
package com.bralalin.mobile.orderpickup

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.databinding.PickUpConfirmationBinding
import com.bralalin.mobile.fragment.ModalActivity
import core.bralalin.orders.model.PickUpSession
import core.utils.getAppContext

class OrderPickUpConfirmationActivity : ModalActivity() {
    private val binding: PickUpConfirmationBinding by lazy { PickUpConfirmationBinding.inflate(layoutInflater) }
    /**
     * Lazy, so it is first read only after loadFromBundle in onCreate has filled the view model.
     */
    private val pickUpSession: PickUpSession by lazy { viewModel.pickUpSession }
    private val viewModel: OrderPickUpViewModel
        get() = viewModelProvider.get(OrderPickUpViewModel::class.java)

    override fun onBackPressed() {
        startActivity(Intent(getAppContext(), TabbedActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        viewModel.loadFromBundle(extras)
        binding.viewModel = viewModel
        binding.session = pickUpSession
        setContentLayout(binding)
        // Posted so the scroll to the top and the accessibility focus happen after the content has
        // been laid out.
        binding.root.post {
            binding.scrollview.fullScroll(View.FOCUS_UP)
            binding.view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }
        binding.footerBinding.primaryButton.setOnClickListener { castToAccountPickUpListActivity(viewModel.pickUpSession) }
        binding.footerBinding.secondaryButton.setOnClickListener { dismissFlow() }
    }
}
