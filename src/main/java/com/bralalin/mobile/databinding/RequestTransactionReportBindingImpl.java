/*
 * Binds the transaction-report screen to a RequestTransactionReportViewModel. Five LiveData values
 * from the model drive the report button text, the message and email texts, the visibility of two
 * containers, the checkbox and the clear button, and the checkbox state. Change callbacks and
 * setViewModel only OR bits into dirtyFlags and request a rebind. executeBindings then takes and
 * clears the flags under the lock, re-registers observers for each LiveData it reads, and updates
 * only the views whose mask meets the taken flags. The checkbox is two-way: checkedListener writes
 * its checked state back into the model's isProcessing.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bralalin.mobile.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.bralalin.mobile.receipts.RequestTransactionReportViewModel;
import com.melverix.livedata.NonOptionalLiveData;

import java.util.List;

/**
 * Data binding for the transaction report layout. Dirty bits: 1 tenders, 2 isProcessing, 4
 * reportFilters, 8 selectedReportTenders, 16 tenderLabels, 64 view model, 128 full rebind set by
 * invalidateAll().
 */
public class RequestTransactionReportBindingImpl extends RequestTransactionReportBinding {
    /**
     * Maps ids of views that have no binding expression to their slots in the array that
     * mapBindings fills; slots 8 to 11 are found this way.
     */
    public static final SparseIntArray idIndexMap;

    /**
     * Pending-change bits, touched only under synchronized(this). executeBindings copies and
     * zeroes them in one locked step, so a change that lands during a pass sets bits for the next
     * pass instead of being lost.
     */
    public long dirtyFlags;
    /**
     * Shown (0) only when the tender list is empty or absent, and gone (8) otherwise.
     */
    public final LinearLayout firstContainer;
    /**
     * The opposite of firstContainer: gone when there are no tenders and shown for any other
     * count.
     */
    public final LinearLayout secondContainer;
    /**
     * Attached to the checkbox only on a full rebind. A user toggle copies the checked state into
     * the current model's isProcessing. It reads viewModel at call time, so it follows later
     * setViewModel calls.
     */
    public final InverseBindingListener checkedListener;

    static {
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.request_transaction_report_text_view, 8);
        idIndexMap.put(R.id.request_transaction_report_button, 9);
        idIndexMap.put(R.id.request_transaction_report_image_button, 10);
        idIndexMap.put(R.id.request_transaction_report_7f0b065f, 11);
    }

    public RequestTransactionReportBindingImpl(View root) {
        // mapBindings fills a 12-slot view array. The id map supplies slots 8 to 11 and the layout
        // supplies the rest.
        this(root, ViewDataBinding.mapBindings(root, 12, null, idIndexMap));
    }

    private RequestTransactionReportBindingImpl(View root, Object[] idRefs) {
        // Slots are passed to the parent by position, so each index and cast must match the
        // layout's view type and the order the parent constructor expects.
        super(null, root, (Button) idRefs[9], (MaterialButton) idRefs[4], (TextView) idRefs[8],
            (ImageButton) idRefs[10], (Button) idRefs[11], (MaterialCheckBox) idRefs[5],
            (Button) idRefs[6], (TextView) idRefs[7], (MaterialButton) idRefs[3]);
        checkedListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // The value is stored only if both the model and its isProcessing LiveData are
                // non-null. A toggle made before setViewModel leaves no trace in any model.
                boolean checked = acknowledgeCheckBox.isChecked();
                RequestTransactionReportViewModel model = viewModel;
                if (model != null) {
                    MutableLiveData<Boolean> isProcessing = model.isProcessing();
                    if (isProcessing != null) {
                        isProcessing.setValue(checked);
                    }
                }
            }
        };
        // Every bit starts set. invalidateAll() at the end of the constructor replaces them with 128.
        dirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views.
        reportButton.setTag((Object) null);
        ((LinearLayout) idRefs[0]).setTag((Object) null);
        firstContainer = (LinearLayout) idRefs[1];
        firstContainer.setTag((Object) null);
        secondContainer = (LinearLayout) idRefs[2];
        secondContainer.setTag((Object) null);
        acknowledgeCheckBox.setTag((Object) null);
        clearButton.setTag((Object) null);
        reportMessage.setTag((Object) null);
        emailButton.setTag((Object) null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // After invalidateAll() only bit 128 is pending. Every mask in executeBindings() includes 128, so the first pass
        // computes every value and attaches the checkbox listener.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any bit from a change callback, setViewModel or invalidateAll has not yet
        // been consumed by executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Every mask in executeBindings includes 128, so bit 128
            // alone covers each pending bit it replaces.
            dirtyFlags = 128;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int index, Object obj) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings. Field n
        // sets bit 1<<n, so ids 0 to 4 map to bits 1, 2, 4, 8 and 16. A true return tells the
        // caller that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeTenders((LiveData) obj, index);
            case 1:
                return onChangeIsProcessing((NonOptionalLiveData) obj, index);
            case 2:
                return onChangeReportFilters((LiveData) obj, index);
            case 3:
                return onChangeSelectedReportTenders((LiveData) obj, index);
            case 4:
                return onChangeTenderLabels((LiveData) obj, index);
            default:
                return false;
        }
    }

    private boolean onChangeTenders(LiveData obj, int index) {
        // Only index 0 marks the bit; any other index returns false and leaves the flags
        // unchanged. The four handlers below follow the same shape.
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeIsProcessing(NonOptionalLiveData obj, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeReportFilters(LiveData obj, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeSelectedReportTenders(LiveData obj, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeTenderLabels(LiveData obj, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only ids 78 and 112 are accepted. Any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        switch (variableId) {
            case 78 :
                // Not bound in this layout; the value is only unboxed.
                ((Boolean) variable).booleanValue();
                return true;
            case 112 :
                setViewModel((RequestTransactionReportViewModel) variable);
                return true;
            default :
                return false;
        }
    }

    @Override
    public final void setViewModel(RequestTransactionReportViewModel variable) {
        // Bit 64 is in every data mask, so a new model refreshes every value and moves each
        // LiveData registration to the new model's data. Bit 128 is not set, so the checkbox
        // listener is not attached again.
        this.viewModel = variable;
        synchronized (this) {
            dirtyFlags |= 64;
        }
        // Tells listeners of this binding that property 112, the view model, has changed.
        notifyPropertyChanged(112);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Copy and clear happen together under the lock. Bits set after this point wait for
            // the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // The model is read once, so every value in this pass comes from the same object.
        RequestTransactionReportViewModel viewModel = this.viewModel;
        boolean hideClearButton = true;
        boolean hasSingleTender;
        int emptyVisibility;
        int contentVisibility;
        int checkBoxVisibility;
        NonOptionalLiveData isProcessingData;
        Boolean isProcessingValue;
        boolean isProcessing;
        String reportFiltersText;
        String selectedTendersText;
        String tenderLabelsText;
        // 0xdf covers bits 1, 2, 4, 8, 16, 64 and 128. If none of them is set, only the defaults
        // below apply and no view changes.
        if ((flags & 0xdfL) != 0L) {
            if ((flags & 0xc3L) != 0L) {
                LiveData tenders = viewModel != null ? viewModel.getTenders() : null;
                // Moves field 0's observer to this LiveData, or drops it when the LiveData is
                // null, so later tender changes come back through onChangeTenders.
                updateLiveDataRegistration(0, tenders);
                List tenderList = tenders != null ? (List) tenders.getValue() : null;
                // A null LiveData or a null list counts as zero tenders. For example, three
                // tenders give hasSingleTender false, and later noTenders false.
                int tenderCount = tenderList != null ? tenderList.size() : 0;
                hasSingleTender = tenderCount == 1;
                if ((flags & 0xc1L) != 0L) {
                    // The marker bits record which branch was taken. Only 0x4000, set when the
                    // count is not 1, is read later, to refresh isProcessing.
                    flags |= hasSingleTender ? 512L : 256L;
                }
                if ((flags & 0xc3L) != 0L) {
                    flags |= hasSingleTender ? 0x8000L : 0x4000L;
                }
                long tenderFlags = flags & 0xc1L;
                // The checkbox is gone (8) with exactly one tender and visible (0) for any other
                // count, including zero.
                checkBoxVisibility = tenderFlags != 0L && hasSingleTender ? 8 : 0;
                if (tenderFlags != 0L) {
                    boolean noTenders = tenderCount == 0;
                    if (tenderFlags != 0L) {
                        flags |= noTenders ? 133120L : 66560L;
                    }
                    // An empty list gives contentVisibility 8 and emptyVisibility 0, so
                    // secondContainer hides and firstContainer shows. Any other count gives the
                    // reverse.
                    contentVisibility = noTenders ? 8 : 0;
                    emptyVisibility = noTenders ? 0 : 8;
                } else {
                    // Reached when only isProcessing changed. The containers are left alone,
                    // because their update below needs a bit from 0xc1.
                    emptyVisibility = 0;
                    contentVisibility = 0;
                }
            } else {
                emptyVisibility = 0;
                hasSingleTender = false;
                contentVisibility = 0;
                checkBoxVisibility = 0;
            }
            if ((flags & 0xc2L) != 0L) {
                isProcessingData = viewModel != null ? viewModel.isProcessing() : null;
                updateLiveDataRegistration(1, isProcessingData);
                isProcessingValue = isProcessingData != null ? (Boolean) isProcessingData.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a missing model or value reads as
                // not processing.
                isProcessing = ViewDataBinding.safeUnbox(isProcessingValue);
            } else {
                isProcessingData = null;
                isProcessingValue = null;
                isProcessing = false;
            }
            if ((flags & 0xc4L) != 0L) {
                // The view model's lazy LiveData is registered under field
                // id 2, and its String value becomes the report button text.
                LiveData reportFilters = viewModel != null ? (LiveData) viewModel.getReportFilters() : null;
                updateLiveDataRegistration(2, reportFilters);
                reportFiltersText = reportFilters != null ? (String) reportFilters.getValue() : null;
            } else {
                reportFiltersText = null;
            }
            if ((flags & 0xc8L) != 0L) {
                LiveData selectedReportTenders = viewModel != null ? (LiveData) viewModel.getSelectedReportTenders() : null;
                updateLiveDataRegistration(3, selectedReportTenders);
                // This string becomes the email button's text.
                selectedTendersText = selectedReportTenders != null ? (String) selectedReportTenders.getValue() : null;
            } else {
                selectedTendersText = null;
            }
            if ((flags & 0xd0L) != 0L) {
                LiveData tenderLabels = viewModel != null ? (LiveData) viewModel.getTenderLabels() : null;
                updateLiveDataRegistration(4, tenderLabels);
                // This string becomes reportMessage's text.
                tenderLabelsText = tenderLabels != null ? (String) tenderLabels.getValue() : null;
            } else {
                tenderLabelsText = null;
            }
        } else {
            isProcessingData = null;
            emptyVisibility = 0;
            reportFiltersText = null;
            selectedTendersText = null;
            tenderLabelsText = null;
            contentVisibility = 0;
            checkBoxVisibility = 0;
            hasSingleTender = false;
            isProcessingValue = null;
            isProcessing = false;
        }
        // The processing state is only needed for the clear button when there is not exactly one tender
        if ((0x4000L & flags) != 0L) {
            if (viewModel != null) {
                isProcessingData = viewModel.isProcessing();
            }
            // This also runs when only tenders changed. In that case the 0xc2 block above was
            // skipped and isProcessing is still false, so the current value is read here.
            updateLiveDataRegistration(1, isProcessingData);
            isProcessing = ViewDataBinding.safeUnbox(isProcessingData != null ? (Boolean) isProcessingData.getValue() : isProcessingValue);
        }
        long clearFlags = flags & 0xc3L;
        int clearButtonVisibility;
        if (clearFlags != 0L) {
            // hideClearButton starts true. With a tender count other than 1, the button shows only
            // while isProcessing is false. For example, 0 tenders and not processing gives
            // visibility 0, while 1 tender gives 8 whatever isProcessing holds.
            if (!hasSingleTender) {
                hideClearButton = isProcessing;
            }
            if (clearFlags != 0L) {
                flags |= hideClearButton ? 8192L : 4096L;
            }
            clearButtonVisibility = !hideClearButton ? 0 : 8;
        } else {
            clearButtonVisibility = 0;
        }
        if ((flags & 0xc4L) != 0L) {
            TextViewBindingAdapter.setText(this.reportButton, reportFiltersText);
        }
        if ((flags & 0xc1L) != 0L) {
            this.firstContainer.setVisibility(emptyVisibility);
            this.secondContainer.setVisibility(contentVisibility);
            this.acknowledgeCheckBox.setVisibility(checkBoxVisibility);
        }
        if ((flags & 0xc2L) != 0L) {
            // Comparing first avoids calling setChecked when the state already matches, so a value
            // that came from the checkbox is not written back to it.
            if (this.acknowledgeCheckBox.isChecked() != isProcessing) {
                this.acknowledgeCheckBox.setChecked(isProcessing);
            }
        }
        // Bit 128 comes only from invalidateAll(), so the listener is attached on a full rebind and not on
        // every data change.
        if ((0x80L & flags) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.acknowledgeCheckBox, null, this.checkedListener);
        }
        if ((flags & 0xc3L) != 0L) {
            // Mask 0xc3 is used because both the tender count and isProcessing feed this
            // visibility.
            this.clearButton.setVisibility(clearButtonVisibility);
        }
        if ((flags & 0xd0L) != 0L) {
            TextViewBindingAdapter.setText(this.reportMessage, tenderLabelsText);
        }
        if ((flags & 0xc8L) != 0L) {
            TextViewBindingAdapter.setText(this.emailButton, selectedTendersText);
        }
    }
}
