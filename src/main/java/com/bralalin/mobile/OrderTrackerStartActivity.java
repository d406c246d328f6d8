package com.bralalin.mobile;

import android.app.Activity;

/**
 * The older version's order tracker start screen, which Menu and SimpleStartScreenListAdapter name.
 * It is not part of this program: the app's own order tracker (orders/fragment) is the one it runs,
 * so this empty class only lets those older files compile (the manifest declares it with the other
 * older screens).
 */
public class OrderTrackerStartActivity extends Activity {
}
