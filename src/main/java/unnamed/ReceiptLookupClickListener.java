/*
 * One listener class serves four receipt lookup controls, and the mode picks the static handler.
 * Mode 0 is tap-to-pay help, 1 is start date, 2 is end date, and any other value is add card. Each
 * handler receives the fragment and the clicked view.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.receipts.ReceiptLookupFragment;

public final class ReceiptLookupClickListener implements View.OnClickListener {

    public final int mode;
    public final ReceiptLookupFragment fragment;

    public ReceiptLookupClickListener(ReceiptLookupFragment receiptLookupFragment, int i) {
        this.mode = i;
        this.fragment = receiptLookupFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ReceiptLookupFragment.onTapToPayHelpClick(this.fragment, view);
                return;
            case 1:
                ReceiptLookupFragment.onStartDateClick(this.fragment, view);
                return;
            case 2:
                ReceiptLookupFragment.onEndDateClick(this.fragment, view);
                return;
            // Mode 3 and any other unmatched value, including negative ones, open the add card
            // handler.
            default:
                ReceiptLookupFragment.onAddCardClick(this.fragment, view);
                return;
        }
    }
}
