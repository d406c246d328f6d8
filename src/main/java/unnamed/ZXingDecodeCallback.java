package unnamed;

import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;
import com.bralalin.mobile.barcode.ZXingScanActivity;

/**
 * Forwards every decoded result to the single activity passed at construction, unchanged.
 */
public final class ZXingDecodeCallback implements DecodeCallback {
    public final ZXingScanActivity activity;

    public ZXingDecodeCallback(ZXingScanActivity zXingScanActivity) {
        this.activity = zXingScanActivity;
    }

    @Override // com.budiyev.android.codescanner.DecodeCallback
    public final void onDecoded(Result result) {
        ZXingScanActivity zXingScanActivity = this.activity;
        // Decoding runs off the main thread; hand the result to the activity on the UI thread
        zXingScanActivity.runOnUiThread(() -> zXingScanActivity.handleDecodeResult(result));
    }
}
