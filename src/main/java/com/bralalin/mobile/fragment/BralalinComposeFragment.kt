package com.bralalin.mobile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

/**
 * Base Fragment for the Compose screens: its view is a [ComposeView] that [composeLayout] fills.
 */
abstract class BralalinComposeFragment : BralalinFragment(0) {

    abstract fun composeLayout(view: ComposeView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        composeLayout(view as ComposeView)
    }
}
