package com.bralalin.mobile.augmentedreality

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Base of the door screens in AR (the camera page and the placing page): a plain activity that shows a
 * binding's root as its content.
 */
abstract class AugmentedRealityActivity : AppCompatActivity() {

    /** Shows [binding]'s root as this screen's content. */
    fun setBinding(binding: ViewBinding) {
        setContentView(binding.root)
    }

    /** The extras this screen was started with (empty when it got none). */
    val extras: Bundle
        get() = intent.extras ?: Bundle()
}
