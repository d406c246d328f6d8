package com.bralalin.mobile;

import android.app.Activity;

/**
 * The older version's shipment detail screen, which SimpleShippingHeaderListAdapter names. Only the
 * older order tracker (OrderTrackerStartActivity) would open it, and that is not part of this
 * program, so this class only lets the adapter compile and is declared in no manifest.
 */
public class ShippingDetailActivity extends Activity {
}
