package com.bralalin.mobile.fragment

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.melverix.BottomSheetFragment

/**
 * A version of [BottomSheetFragment] for Compose content: its layout is a [ComposeView] that
 * [composeLayout] fills.
 */
abstract class BralalinComposeBottomSheet : BottomSheetFragment(0) {

    abstract fun composeLayout(view: ComposeView)

    override fun createLayout(): View = ComposeView(requireContext()).also { composeLayout(it) }
}
