/*
 * Shows a popup that closes itself three seconds after its binding is created.
 */
package com.bralalin.mobile.augmentedreality.mydesigns

import android.view.View
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.AuthenticatedPopupBinding
import com.melverix.PopupFragment

class DesignAuthorizedFragment : PopupFragment<AuthenticatedPopupBinding>(R.layout.authenticated_popup) {

    override fun getBinding(view: View): AuthenticatedPopupBinding {
        val binding = AuthenticatedPopupBinding.bind(view)
        // The isAdded check skips closing a popup that is already gone, and closing with state
        // loss allowed still works after state has been saved.
        binding.root.postDelayed({ if (isAdded) dismissAllowingStateLoss() }, 3000)
        return binding
    }
}
