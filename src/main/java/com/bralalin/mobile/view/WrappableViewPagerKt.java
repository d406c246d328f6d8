/*
 * Starts or stops timed automatic paging on a ViewPager2. Each pager's callback is kept in a weak
 * map so that disabling can find and cancel the one it posted. Enabling posts the callback after
 * 6000 ms, raises the offscreen limit to the maximum and attaches a pause-on-touch listener to the
 * pager's first child. Disabling removes the callback and restores the default limit of -1.
 */
package com.bralalin.mobile.view;

import androidx.viewpager2.widget.ViewPager2;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class WrappableViewPagerKt {
    private static final Map<ViewPager2, WeakReference<AutoPageCallback>> autoPageCallbacks = new WeakHashMap<>();
    public static final void setAutoScroll(ViewPager2 viewPager2, boolean enabled) {
        // Only the disable path reads and removes the stored entry; the enable path replaces any
        // earlier entry for the same pager.
        WeakReference<AutoPageCallback> posted = enabled ? null : autoPageCallbacks.remove(viewPager2);
        AutoPageCallback autoPageCallback = enabled ? new AutoPageCallback(viewPager2) : posted == null ? null : posted.get();
        if (enabled) {
            autoPageCallbacks.put(viewPager2, new WeakReference<>(autoPageCallback));
            viewPager2.setOffscreenPageLimit(Integer.MAX_VALUE);
            viewPager2.postDelayed(autoPageCallback, 6000L);
            viewPager2.getChildAt(0).setOnTouchListener(new PauseOnTouchListener(viewPager2, autoPageCallback));
            return;
        }
        viewPager2.removeCallbacks(autoPageCallback);
        viewPager2.setOffscreenPageLimit(-1);
    }
}
