package unnamed;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.search.SearchView;
import com.bralalin.mobile.barcode.MLScanActivity;
import com.bralalin.mobile.store.features.map.WorldMapActivity;

public final class TouchListener implements View.OnTouchListener { public final int kind; public final Object target; public TouchListener(Object object, int n) { this.kind = n; this.target = object; }
    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        int initValue;
        int kind = this.kind;
        Object clicked = this.target;
        switch (kind) {
            case 0:
                initValue = MLScanActivity.defaultValue;
                ScaleGestureDetector scaleGestureDetector = (ScaleGestureDetector)clicked;
                // Returning true consumes every touch after it goes to the scale detector.
                scaleGestureDetector.onTouchEvent(motionEvent);
                return true;
            case 1:
                SearchView searchView = (SearchView)clicked;
                // SearchView decides whether the event is consumed.
                return SearchView.c(searchView, v, motionEvent);
            default:
                FrameLayout frameLayout = (FrameLayout)clicked;
                initValue = WorldMapActivity.defaultValue;
                // Keeps only the first child by removing index 1 on each touch. Returning false
                // lets the event continue.
                if (frameLayout.getChildCount() > 1) {
                    frameLayout.removeViewAt(1);
                }
                return false;
        }
    }
}
