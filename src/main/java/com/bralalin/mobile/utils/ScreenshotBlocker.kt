package com.bralalin.mobile.utils

import android.app.Activity
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps the screen of the activity or fragment it observes out of screenshots and the recent apps
 * preview (the window's FLAG_SECURE) while that screen is resumed.
 */
class ScreenshotBlocker : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        windowOf(owner)?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onPause(owner: LifecycleOwner) {
        windowOf(owner)?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    private fun windowOf(owner: LifecycleOwner) = when (owner) {
        is Activity -> owner.window
        is Fragment -> owner.activity?.window
        else -> null
    }
}
