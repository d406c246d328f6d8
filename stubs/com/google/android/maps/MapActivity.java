// Stand-in for Google Maps v1 (com.google.android.maps), which no registry serves: the activity that hosts a
// MapView, with only the member the older Java screens override.
package com.google.android.maps;

import android.app.Activity;

/**
 * Base of an activity that shows a MapView.
 */
public abstract class MapActivity extends Activity {
    /**
     * Whether the map shows a route (the map's terms ask each map screen to say so).
     */
    protected abstract boolean isRouteDisplayed();
}
