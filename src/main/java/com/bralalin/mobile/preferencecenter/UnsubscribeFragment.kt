/*
 * Bottom sheet that lists unsubscribe options from a PreferenceLayout passed in extras under
 * "subs". It gives a SimplePreferenceAdapter one section: the unsubscribeOptions object as its
 * header and its subscriptionOptions as rows. The adapter and the button share the same
 * PreferenceCenterViewModel instance, so rows record their edits in that model's pendingChanges.
 * The button then calls updateSubscriptions with UNSUBSCRIBE. The sheet opens fully expanded.
 */
package com.bralalin.mobile.preferencecenter

import android.view.View
import androidx.core.os.BundleCompat
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.UnsubscribeLayoutBinding
import com.bralalin.mobile.view.setUp
import com.melverix.BottomSheetFragment
import core.bralalin.preferencecenter.model.PreferenceLayout

class UnsubscribeFragment : BottomSheetFragment<UnsubscribeLayoutBinding>(R.layout.unsubscribe_layout) {
    companion object

    private val preferenceLayout by lazy {
        // Read on first use, which happens in getBinding. It throws if the extras hold no
        // PreferenceLayout under "subs".
        requireNotNull(BundleCompat.getParcelable(extras, "subs", PreferenceLayout::class.java))
    }
    private val viewModel by lazy {
        presenter.viewModelProvider.get(PreferenceCenterViewModel::class.java)
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getBinding(view: View): UnsubscribeLayoutBinding? {
        val binding = UnsubscribeLayoutBinding.bind(view)
        val recyclerView = binding.optionList
        recyclerView.setUp()
        // Throws if the layout carries no unsubscribe options, before any adapter is attached.
        val unsubscribeOptions = requireNotNull(preferenceLayout.unsubscribeOptions)
        val subScriptionAdapter = listOf(unsubscribeOptions to unsubscribeOptions.subscriptionOptions.toList())
        recyclerView.adapter = SimplePreferenceAdapter(subScriptionAdapter, viewModel, true)
        binding.unsubscribeButton.setOnClickListener {
            viewModel.updateSubscriptions(presenter, SubscribeType.UNSUBSCRIBE)
        }
        return binding
    }

    override fun getDefaultBehavior() = BottomSheetBehavior.STATE_EXPANDED
}
