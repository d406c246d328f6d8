package com.bralalin.mobile.augmentedreality

import androidx.viewbinding.ViewBinding
import com.melverix.MelveRixActivity

/**
 * Base of the door screens in AR (the camera page and the placing page): an app screen that shows a
 * binding's root as its content.
 */
abstract class AugmentedRealityActivity : MelveRixActivity() {

    /** The door screens set their content themselves, from their bindings ([setBinding]). */
    override fun setUpContent() {}

    /** Shows [binding]'s root as this screen's content. */
    fun setBinding(binding: ViewBinding) {
        setContentView(binding.root)
    }
}
