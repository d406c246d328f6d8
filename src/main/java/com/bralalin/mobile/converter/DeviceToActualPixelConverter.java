/*
 * Converts density-independent pixel values to physical pixels using the context's display
 * density.
 */
package com.bralalin.mobile.converter;

import android.content.Context;

public class DeviceToActualPixelConverter {
    private Context context;

    public DeviceToActualPixelConverter(Context context) {
        this.context = context;
    }

    public int toActualPixels(int valueInDP) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.
        return (int) (valueInDP * scale + 0.5);
    }

}
