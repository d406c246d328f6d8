package com.bralalin.mobile.augmentedreality

import android.view.View
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.FragmentInfoOverlayBinding
import com.melverix.PopupFragment

class InfoOverlayFragment : PopupFragment<FragmentInfoOverlayBinding>(R.layout.fragment_info_overlay) {
    /**
     * Outside taps never dismiss the overlay; only a tap on its root view does.
     */
    override val cancelOnTouchOutside get() = false
    override fun getBinding(view: View): FragmentInfoOverlayBinding {
        val binding = FragmentInfoOverlayBinding.bind(view)

        // Set up click listener on the overlay image to dismiss the fragment
        binding.root.setOnClickListener { dismiss() }
        return binding
    }
}
