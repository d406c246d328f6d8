/*
 * Advances a ViewPager2 one page every 6000 ms, wrapping from the last page to the first, by
 * reposting itself on the pager. Each run stops rescheduling if there is no adapter, the pager is
 * detached, there is one page or fewer, or the offscreen limit is not Int.MAX_VALUE.
 */
package com.bralalin.mobile.view

import android.content.Context
import android.view.accessibility.AccessibilityManager

import androidx.viewpager2.widget.ViewPager2

internal class AutoPageCallback(private val viewPager: ViewPager2) : Runnable {
    private val accessibilityManager = viewPager.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

    override fun equals(other: Any?): Boolean =
        other is AutoPageCallback && viewPager == other.viewPager

    override fun run() {
        val adapter = viewPager.adapter ?: return
        val itemCount = adapter.itemCount
        when {
            !viewPager.isAttachedToWindow -> return
            itemCount <= 1 -> return
            viewPager.offscreenPageLimit != Int.MAX_VALUE -> return
            // A missing accessibility service gives null, which also ends the rotation, as does
            // touch exploration being on.
            accessibilityManager?.isTouchExplorationEnabled != false -> return
            // With 3 pages, page 2 goes to (2 + 1) % 3 = 0; a hidden pager skips the move but
            // still reschedules.
            viewPager.isShown -> viewPager.setCurrentItem((viewPager.currentItem + 1) % itemCount, true)
        }
        viewPager.postDelayed(this, 6000)
    }
}
