package com.bralalin.mobile;

import android.app.Activity;

/**
 * The older version's shipment detail screen, which SimpleShippingHeaderListAdapter names. Only the
 * older order tracker (OrderTrackerStartActivity) would open it, and that is not part of this
 * program, so this empty class only lets the adapter compile (the manifest declares it with the
 * other older screens).
 */
public class ShippingDetailActivity extends Activity {
}
