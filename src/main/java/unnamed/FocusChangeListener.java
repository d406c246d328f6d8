/*
 * Routes focus changes for several screens through one listener, and the kind fixed at
 * construction chooses the screen and how target is cast. Kinds 0 to 2 act only when focus leaves.
 * Kinds 3 to 5 open dropdown lists, and only kind 3 also closes one. Kinds 0 and 1 post their work
 * to the view's message queue, so it runs after the focus change returns rather than inline.
 */
package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.bralalin.mobile.databinding.ActivityCreditCardBinding;
import com.bralalin.mobile.mylists.features.create.CreateMyListActivity;
import com.bralalin.mobile.mylists.features.manage.EditMyListActivity;
import com.bralalin.mobile.utils.DropDownShowRunnable;
import com.bralalin.mobile.view.ViewUtilsKt;
import com.bralalin.mobile.wallet.features.authpurchaser.BaseAuthorizedPurchaserActivity;
import com.bralalin.mobile.wallet.features.tenders.AddPaymentMethodActivity;
import com.bralalin.mobile.wallet.model.CardTypeUtilsKt;

import core.bralalin.wallet.model.CardType;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Values 0 to 4 select their own branches, and every other value reaches the
     * MaterialAutoCompleteTextView branch. Target must match the kind, or the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public FocusChangeListener(Object target, int index) {
        this.kind = index;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                ActivityCreditCardBinding binding = (ActivityCreditCardBinding) this.target;
                // Validates the card number once focus leaves, posted so it runs after the focus
                // change completes. A number with no detectable card type is not validated.
                if (!hasFocus) {
                    view.post(() -> {
                        CardType cardType = CardType.Companion.detectTypeFromNumber(ViewUtilsKt.inputText(binding.cardNumberLayout));
                        if (cardType != null) {
                            CardTypeUtilsKt.validateCard(cardType, binding.cardNumberLayout);
                        }
                    });
                }
                return;
            case 1:
                AddPaymentMethodActivity addPaymentMethodActivity = (AddPaymentMethodActivity) this.target;
                int defaultValue2 = AddPaymentMethodActivity.defaultValue2;
                if (!hasFocus) {
                    // A DeferredTask with code 3 is posted only when focus leaves. Gaining focus
                    // does nothing for this kind.
                    view.post(new DeferredTask(addPaymentMethodActivity, 3));
                }
                return;
            case 2:
                BaseAuthorizedPurchaserActivity baseAuthorizedPurchaserActivity = (BaseAuthorizedPurchaserActivity) this.target;
                if (!hasFocus) {
                    // The email check runs synchronously when focus leaves, unlike kinds 0 and 1,
                    // which post their work.
                    baseAuthorizedPurchaserActivity.isEmailAvailable();
                    return;
                }
                return;
            case 3:
                CreateMyListActivity createMyListActivity = (CreateMyListActivity) this.target;
                // Focus events on a view that is not attached to a window are ignored in both
                // directions. The view itself must be an AutoCompleteTextView.
                if (view.isAttachedToWindow()) {
                    if (hasFocus) {
                        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) view;
                        autoCompleteTextView.showDropDown();
                        return;
                    } else {
                        AutoCompleteTextView autoCompleteTextView2 = (AutoCompleteTextView) view;
                        autoCompleteTextView2.dismissDropDown();
                        return;
                    }
                }
                return;
            case 4:
                EditMyListActivity editMyListActivity = (EditMyListActivity) this.target;
                int requestCode = EditMyListActivity.requestCode;
                if (hasFocus) {
                    // Opens the dropdown of the project form's input from the activity's binding,
                    // whichever view fired the event. Losing focus leaves the dropdown as it is.
                    AutoCompleteTextView autoCompleteTextView3 = editMyListActivity.getBinding().projectForm.autoCompleteInput;
                    autoCompleteTextView3.showDropDown();
                    return;
                }
                return;
            default:
                MaterialAutoCompleteTextView materialAutoCompleteTextView = (MaterialAutoCompleteTextView) this.target;
                // Nothing is scheduled while the field has no adapter, and losing focus schedules
                // nothing.
                if (hasFocus && materialAutoCompleteTextView.getAdapter() != null) {
                    // The show runs 300 milliseconds later rather than inline. If focus leaves
                    // within that delay, this listener does not cancel the pending show.
                    materialAutoCompleteTextView.postDelayed(new DropDownShowRunnable(materialAutoCompleteTextView), 300);
                    return;
                }
                return;
        }
    }
}
