package com.bralalin.mobile.utils

import android.app.Activity
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps a screen that shows payment or account data out of screenshots and the recent-apps
 * preview: its window is marked secure while the activity or fragment observed is started.
 */
class ScreenshotBlocker : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        window(owner)?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onStop(owner: LifecycleOwner) {
        window(owner)?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    private fun window(owner: LifecycleOwner) = when (owner) {
        is Activity -> owner.window
        is Fragment -> owner.activity?.window
        else -> null
    }
}
