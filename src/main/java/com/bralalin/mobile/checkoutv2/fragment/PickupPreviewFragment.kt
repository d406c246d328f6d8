/*
 * Shows the item groups of a PickUpForm, taken from the fragment arguments under PICKUP_KEY, in a
 * single list with the default layout, under a fixed title and the checkout pickup screen config.
 * The form is read lazily on first binding, and a missing argument makes requireNotNull throw
 * then.
 */
package com.bralalin.mobile.checkoutv2.fragment

import android.view.View
import androidx.core.os.BundleCompat
import com.bralalin.mobile.R
import com.bralalin.mobile.checkoutv2.adapter.CheckoutGroupAdapter
import com.bralalin.mobile.databinding.RecyclerviewLayoutBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.applyDefaultLayout
import core.bralalin.checkout.modelv2.PickUpForm
import core.bralalin.utils.qubit.QubitScreenConfig

class PickupPreviewFragment : BralalinBoundFragment<RecyclerviewLayoutBinding>(R.layout.recyclerview_layout) {
    private val pickupForm: PickUpForm by lazy {
        requireNotNull(BundleCompat.getParcelable(extras, PICKUP_KEY, PickUpForm::class.java))
    }

    override val title: CharSequence
        get() = "Pick Up - Item Overview"

    override val qubitConfig: QubitScreenConfig
        get() = QubitScreenConfig.CHECKOUT_PICKUP

    override fun getBinding(view: View): RecyclerviewLayoutBinding {
        return RecyclerviewLayoutBinding.bind(view).also { binding ->
            binding.root.apply {
                applyDefaultLayout()
                adapter = CheckoutGroupAdapter(pickupForm.groups)
            }
        }
    }

    companion object {
        const val PICKUP_KEY = "pickup"
    }
}
