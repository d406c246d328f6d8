/*
 * Binds the gift card lookup screen to LookUpGiftCardViewModel in both directions. The view
 * model's barcode number, pin, combined check flag and balance results are observed as LiveData in
 * slots 0 to 3. Each change sets the matching dirty bit, and executeBindings later clears the bits
 * and pushes only the affected values into the title, balance text, lookup button and the two
 * input fields. In the other direction, the two InverseBindingListener fields copy what the user
 * types back into the view model's barcode and pin MutableLiveData. Nothing is shown until
 * setViewModel or invalidateAll marks a bit that every LiveData section checks.
 */
package com.bralalin.mobile.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenrolor.sfml.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.giftcard.LookUpGiftCardViewModel;
import com.melverix.livedata.NonOptionalLiveData;

import core.bralalin.giftcard.model.GiftCardBalanceDTO;

import unnamed.ValueUtils;

/**
 * Dirty bits are 1 for the barcode, 2 for the check flag, 4 for the results, 8 for the pin, 16 for
 * the view model and 32 for a full rebind. Bits 64 and above are set inside executeBindings to
 * record which branch a value took.
 */
public class GiftCardBindingImpl extends GiftCardBinding {

    /**
     * Maps the ids of untagged views to slots 6 to 9 of the array mapBindings fills, so the
     * constructor can reach them next to the tagged views in slots 0 to 5.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final InverseBindingListener firstFieldListener;
    public final InverseBindingListener secondFieldListener;
    public long dirtyFlags;
    public final TextInputEditText lookupInput;
    public final TextView balanceText;

    static {
        viewIdMap.put(com.bralalin.mobile.R.id.gift_card_text_input_layout, 6);
        viewIdMap.put(com.bralalin.mobile.R.id.gift_card_image_button, 7);
        viewIdMap.put(com.bralalin.mobile.R.id.gift_card_7f0b0542, 8);
        viewIdMap.put(com.bralalin.mobile.R.id.gift_card_text_view, 9);
    }

    public GiftCardBindingImpl(View view) {
        // Ten slots cover the six tagged views and the four views listed in viewIdMap.
        this(view, mapBindings(view, 10, null, viewIdMap));
    }

    private GiftCardBindingImpl(View view, Object[] objects) {
        // Slots 3, 5, 6, 7, 1, 9 and 8 go to the base class fields, in that order. Slots 2 and 4
        // are kept here as lookupInput and balanceText, and slot 0 is the ScrollView root.
        super(null, view, (TextView) objects[3], (Button) objects[5], (TextInputLayout) objects[6], (ImageButton) objects[7], (TextInputEditText) objects[1], (TextView) objects[9], (TextInputLayout) objects[8]);
        // Copies the card number field's text into the view model's barcode MutableLiveData. With
        // no view model, or a null LiveData, the typed text is dropped.
        this.firstFieldListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                String value = TextViewBindingAdapter.getTextString(GiftCardBindingImpl.this.cardNumberInput);
                LookUpGiftCardViewModel lookUpGiftCardViewModel = GiftCardBindingImpl.this.viewModel;
                if (lookUpGiftCardViewModel != null) {
                    MutableLiveData<String> mutableLiveData = lookUpGiftCardViewModel.getBarcodeNum();
                    if (mutableLiveData != null) {
                        mutableLiveData.setValue(value);
                    }
                }
            }
        };
        // Follows the same path as firstFieldListener, but reads lookupInput and writes the pin
        // LiveData.
        this.secondFieldListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                String value = TextViewBindingAdapter.getTextString(GiftCardBindingImpl.this.lookupInput);
                LookUpGiftCardViewModel lookUpGiftCardViewModel = GiftCardBindingImpl.this.viewModel;
                if (lookUpGiftCardViewModel != null) {
                    MutableLiveData<String> mutableLiveData = lookUpGiftCardViewModel.getPin();
                    if (mutableLiveData != null) {
                        mutableLiveData.setValue(value);
                    }
                }
            }
        };
        // Every bit is set so nothing counts as bound yet; invalidateAll at the end replaces this
        // with the single full-rebind bit 32.
        this.dirtyFlags = -1L;
        // Clears the tags mapBindings used to find each bound view.
        this.titleText.setTag((Object) null);
        this.lookupButton.setTag((Object) null);
        this.cardNumberInput.setTag((Object) null);
        ((ScrollView) objects[0]).setTag((Object) null);
        this.lookupInput = (TextInputEditText) objects[2];
        this.lookupInput.setTag((Object) null);
        this.balanceText = (TextView) objects[4];
        this.balanceText.setTag((Object) null);
        // Ties this binding to the root view so the binding can be looked up from it later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // The flags are read and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LookUpGiftCardViewModel lookUpGiftCardViewModel = this.viewModel;
        NonOptionalLiveData<String> barcodeNumData;
        boolean canCheckCard;
        boolean showErrorMsg;
        int titleColor;
        String formattedBalance;
        int balanceVisibility;
        String balanceDescription;
        String pinValue;
        String barcodeValue;
        // 0x3f covers bits 1 through 32. When none of them is set, every value keeps its default
        // below.
        if ((dirty & 0x3fL) != 0L) {
            if ((dirty & 0x31L) != 0L) {
                barcodeNumData = lookUpGiftCardViewModel != null ? lookUpGiftCardViewModel.getBarcodeNum() : null;
                // Registers the LiveData in slot 0 so its changes reach onFieldChange. A null here
                // leaves the slot with nothing observed.
                updateLiveDataRegistration(0, barcodeNumData);
                barcodeValue = barcodeNumData != null ? barcodeNumData.getValue() : null;
            } else {
                barcodeNumData = null;
                barcodeValue = null;
            }
            if ((dirty & 0x32L) != 0L) {
                // canCheckCard is the merged LiveData<Boolean> of number and pin, and it
                // is registered and read. A null value unboxes to false, which leaves the
                // button disabled.
                LiveData<Boolean> canCheckCardData = lookUpGiftCardViewModel != null ? lookUpGiftCardViewModel.getCanCheckCard() : null;
                updateLiveDataRegistration(1, canCheckCardData);
                canCheckCard = ViewDataBinding.safeUnbox(canCheckCardData != null ? canCheckCardData.getValue() : null);
            } else {
                canCheckCard = false;
            }
            // Results feed the title under mask 0x35, which also includes the barcode bit, and the
            // balance views under mask 0x34.
            if ((dirty & 0x35L) != 0L) {
                LiveData<GiftCardBalanceDTO> results = lookUpGiftCardViewModel != null ? lookUpGiftCardViewModel.getResults() : null;
                updateLiveDataRegistration(2, results);
                GiftCardBalanceDTO balance = results != null ? results.getValue() : null;
                // A missing result counts as no error.
                showErrorMsg = balance != null ? balance.getShowErrorMsg() : false;
                if ((dirty & 0x34L) != 0L) {
                    // Records the error branch in bit 128 or 64. The bits 0x200 and 0x100 below do
                    // the same for the title, and 0x100 later decides whether the barcode must be
                    // fetched.
                    dirty |= showErrorMsg ? 128L : 64L;
                }
                if ((dirty & 0x35L) != 0L) {
                    dirty |= showErrorMsg ? 0x200L : 0x100L;
                }
                long balanceDirty = dirty & 0x34L;
                if (balanceDirty != 0L) {
                    // The title turns red for an error result and black otherwise.
                    titleColor = ViewDataBinding.getColorFromResource(this.titleText, showErrorMsg ? com.bralalin.mobile.R.color.error_message_red : R.color.black);
                } else {
                    titleColor = 0;
                }
                if (balanceDirty != 0L) {
                    boolean approved;
                    if (balance != null) {
                        approved = balance.getApproved();
                        formattedBalance = balance.getFormattedBalance();
                    } else {
                        approved = false;
                        formattedBalance = null;
                    }
                    if (balanceDirty != 0L) {
                        dirty |= approved ? 2048L : 1024L;
                    }
                    // 0 is View.VISIBLE and 8 is View.GONE. The balance shows only for an approved
                    // result, so a null result hides it.
                    balanceVisibility = approved ? 0 : 8;
                    // Builds the spoken description from the "Balance: " prefix and the formatted
                    // balance through ValueUtils.concat.
                    balanceDescription = ValueUtils.concat("Balance: ", formattedBalance);
                } else {
                    balanceVisibility = 0;
                    formattedBalance = null;
                    balanceDescription = null;
                }
            } else {
                showErrorMsg = false;
                titleColor = 0;
                balanceVisibility = 0;
                formattedBalance = null;
                balanceDescription = null;
            }
            if ((dirty & 0x38L) != 0L) {
                NonOptionalLiveData<String> pinData = lookUpGiftCardViewModel != null ? lookUpGiftCardViewModel.getPin() : null;
                updateLiveDataRegistration(3, pinData);
                pinValue = pinData != null ? pinData.getValue() : null;
            } else {
                pinValue = null;
            }
        } else {
            canCheckCard = false;
            showErrorMsg = false;
            titleColor = 0;
            balanceVisibility = 0;
            barcodeNumData = null;
            formattedBalance = null;
            balanceDescription = null;
            pinValue = null;
            barcodeValue = null;
        }
        // When only the results changed, for example dirty = 4 with showErrorMsg false, the
        // barcode section above was skipped because 0x31 lacks bit 4. The barcode is therefore
        // fetched here to fill the title, and slot 0 is registered again so it stays observed.
        if ((dirty & 0x100L) != 0L) {
            if (lookUpGiftCardViewModel != null) {
                barcodeNumData = lookUpGiftCardViewModel.getBarcodeNum();
            }
            updateLiveDataRegistration(0, barcodeNumData);
            if (barcodeNumData != null) {
                barcodeValue = barcodeNumData.getValue();
            }
        }
        long errorDirty = dirty & 0x35L;
        // The title shows the invalid-card string when the result reports an error, and otherwise
        // echoes the entered barcode. It stays null and unused when no bit of 0x35 is set.
        String titleValue = errorDirty != 0L ? showErrorMsg ? this.titleText.getResources().getString(com.bralalin.mobile.R.string.gift_card_invalid_title) : barcodeValue : null;
        if ((dirty & 0x34L) != 0L) {
            this.titleText.setTextColor(titleColor);
            TextViewBindingAdapter.setText(this.balanceText, formattedBalance);
            this.balanceText.setVisibility(balanceVisibility);
            if (Build.VERSION.SDK_INT >= 4) {
                this.balanceText.setContentDescription(balanceDescription);
            }
        }
        if (errorDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((dirty & 0x32L) != 0L) {
            // The lookup button follows the combined check flag computed in the view model.
            this.lookupButton.setEnabled(canCheckCard);
        }
        if ((dirty & 0x31L) != 0L) {
            // Writes the view model's barcode back into the field. The adapter skips the write
            // when the text already matches, so the value firstFieldListener just stored does not
            // disturb what the user is typing.
            TextViewBindingAdapter.setText(this.cardNumberInput, barcodeValue);
        }
        // Text watchers are attached only on a full rebind (bit 32), not on every data change.
        if ((dirty & 0x20L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.cardNumberInput, this.firstFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.lookupInput, this.secondFieldListener);
        }
        if ((dirty & 0x38L) != 0L) {
            TextViewBindingAdapter.setText(this.lookupInput, pinValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a rebind is owed.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 32 alone falls inside every section mask, so the
            // next pass refreshes all views, re-registers every LiveData and reattaches the
            // watchers.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    /**
     * Maps LiveData slots 0 to 3 to dirty bits 1, 2, 4 and 8. Only fieldId 0, the whole-value
     * change, marks a bit and returns true; any other id or slot returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        LiveData live;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId == 3) {
                        live = (NonOptionalLiveData) obj;
                        if (fieldId == 0) {
                            synchronized (this) {
                                this.dirtyFlags |= 8;
                            }
                            return true;
                        }
                    }
                } else {
                    live = (LiveData) obj;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 4;
                        }
                        return true;
                    }
                }
            } else {
                live = (LiveData) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
            }
        } else {
            live = (NonOptionalLiveData) obj;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 112 is the view model, the same id setViewModel announces. Any other id is
     * refused with false.
     */
    @Override
    public final boolean setVariable(int variableId, Object obj) {
        if (112 != variableId) {
            return false;
        }
        setViewModel((LookUpGiftCardViewModel) obj);
        return true;
    }

    /**
     * Bit 16 appears in every LiveData section mask, so swapping the view model re-reads and
     * re-registers all four LiveData. Unlike invalidateAll, it does not reattach the text
     * watchers.
     */
    @Override
    public final void setViewModel(LookUpGiftCardViewModel lookUpGiftCardViewModel) {
        this.viewModel = lookUpGiftCardViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(112);
        requestRebind();
    }
}
