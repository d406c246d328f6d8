package com.bralalin.mobile.view;

import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds an auto-scrolling pager's page turns while a finger is on its pages, and turns them on
 * again 6000 ms after the finger lifts.
 */
final class PauseOnTouchListener implements View.OnTouchListener {
    private final ViewPager2 viewPager;
    private final Runnable autoPageCallback;

    PauseOnTouchListener(ViewPager2 viewPager, Runnable autoPageCallback) {
        this.viewPager = viewPager;
        this.autoPageCallback = autoPageCallback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                viewPager.removeCallbacks(autoPageCallback);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                viewPager.removeCallbacks(autoPageCallback);
                viewPager.postDelayed(autoPageCallback, 6000L);
                break;
            default:
                break;
        }
        // The touch still goes on to the pager, so swiping works as before.
        return false;
    }
}
