/*
 * Routes an activity result to ReceiptLookupFragment: kind 0 goes to the scan-result handler and
 * any other kind to the add-card handler. The stored fragment is passed along in each case.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralalin.mobile.receipts.ReceiptLookupFragment;

public final class ReceiptResultCallback implements ActivityResultCallback {
    public final int kind;
    public final ReceiptLookupFragment fragment;
    public ReceiptResultCallback(ReceiptLookupFragment receiptLookupFragment, int i) {
        this.kind = i;
        this.fragment = receiptLookupFragment;
    }

    @Override
    public final void onActivityResult(Object object) {
        switch (this.kind) {
            case 0: {
                // The result is cast to ActivityResult, so this callback only works with launchers
                // that deliver that type; anything else throws ClassCastException.
                ReceiptLookupFragment.onScanResult$lambda$47(this.fragment, (ActivityResult)object);
                return;
            }
        }
        ReceiptLookupFragment.onAddCardResult$lambda$48(this.fragment, (ActivityResult)object);
    }
}
