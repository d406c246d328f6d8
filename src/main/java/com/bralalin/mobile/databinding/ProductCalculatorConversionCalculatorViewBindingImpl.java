/*
 * Binds a conversion calculator layout to its view model in both directions: the view model's
 * result and input LiveData values are pushed into a TextView and an EditText, and edits in those
 * views are written back into the same LiveData. Each source of change sets a bit in mDirtyFlags:
 * 1 when the result data changes, 2 when the input data changes, 4 when the view model is replaced
 * and 8 on full invalidation. requestRebind schedules executeBindings, which takes and clears the
 * bits under the object lock and then updates only the views whose bits are set. onFieldChange
 * receives LiveData notifications through the registrations that executeBindings makes.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bralalin.mobile.R;
import com.bralalin.mobile.productcalculator.ProductCalculatorConversionCalculatorViewModel;

public class ProductCalculatorConversionCalculatorViewBindingImpl extends ProductCalculatorConversionCalculatorViewBinding {
    /**
     * Maps three spinner view ids to binding slots 3 to 5, so mapBindings can place views that
     * carry no binding tag.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Installed on resultText as its text watcher during a full invalidation; if the view model or
     * its result LiveData is null, the edit is dropped.
     */
    public final InverseBindingListener firstInputListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Writes the edited result text back into the view model
            ProductCalculatorConversionCalculatorViewBinding binding = ProductCalculatorConversionCalculatorViewBindingImpl.this;
            String text = TextViewBindingAdapter.getTextString(binding.resultText);
            ProductCalculatorConversionCalculatorViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                MutableLiveData resultValue = viewModel.getResultValue();
                if (resultValue != null) {
                    resultValue.setValue(text);
                }
            }
        }
    };
    /**
     * Installed on the original-value EditText together with the result watcher; a null view model
     * or input LiveData drops the edit.
     */
    public final InverseBindingListener secondInputListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Writes the edited input text back into the view model
            ProductCalculatorConversionCalculatorViewBinding binding = ProductCalculatorConversionCalculatorViewBindingImpl.this;
            String text = TextViewBindingAdapter.getTextString(binding.productCalculatorConverterOriginalValue);
            ProductCalculatorConversionCalculatorViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                MutableLiveData inputValue = viewModel.getInputValue();
                if (inputValue != null) {
                    inputValue.setValue(text);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 8 before the
     * first bind.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdIndex.put(R.id.product_calculator_conversion_calculator_view_spinner, 3);
        viewIdIndex.put(R.id.product_calculator_conversion_calculator_view_7f0b05b7, 4);
        viewIdIndex.put(R.id.product_calculator_conversion_calculator_view_7f0b05b2, 5);
    }

    public ProductCalculatorConversionCalculatorViewBindingImpl(View root) {
        // Six slots: 0 to 2 hold the tagged views (scroll view, EditText, TextView), and 3 to 5
        // hold the spinners from viewIdIndex.
        this(root, ViewDataBinding.mapBindings(root, 6, null, viewIdIndex));
    }

    // Views of the inflated layout, indexed by their binding position
    private ProductCalculatorConversionCalculatorViewBindingImpl(View root, Object[] bindings) {
        // The slot order must match the superclass constructor's parameter order, not the order of
        // the layout; clearing the tags afterwards removes the markers that mapBindings used to
        // find these views.
        super(null, root, (Spinner) bindings[3], (NestedScrollView) bindings[0], (Spinner) bindings[5], (TextView) bindings[2], (EditText) bindings[1], (Spinner) bindings[4]);
        this.scrollView.setTag(null);
        this.resultText.setTag(null);
        this.productCalculatorConverterOriginalValue.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings installs both text watchers
        // and reads both LiveData values.
        invalidateAll();
    }

    @Override
    public final void setViewModel(ProductCalculatorConversionCalculatorViewModel variable) {
        this.viewModel = variable;
        synchronized (this) {
            // Bit 4 alone refreshes both texts and both LiveData registrations, since 4 & 13 and 4
            // & 14 are nonzero, but it does not reinstall the watchers, because 4 & 8 is zero.
            this.mDirtyFlags |= 4;
        }
        // Uses the same variable id that setVariable accepts, so property observers of this
        // binding learn that the view model changed.
        notifyPropertyChanged(112);
        requestRebind();
    }

    // Local field 0 is the result value, local field 1 the input value
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Any other local field id, or any fieldId other than 0, is reported as not handled and
        // leaves the flags unchanged.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            MutableLiveData inputData = (MutableLiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        MutableLiveData resultData = (MutableLiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String inputValue;
        String resultValue;
        String value = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProductCalculatorConversionCalculatorViewModel productCalculatorConversionCalculatorViewModel = this.viewModel;
        // 15 covers all four bits; 13 (1|4|8) decides whether the result LiveData is read and
        // registered again, and 14 (2|4|8) does the same for the input LiveData.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                LiveData resultData = productCalculatorConversionCalculatorViewModel != null ? productCalculatorConversionCalculatorViewModel.getResultValue() : null;
                // Registering slot 0 again moves the observer onto the new LiveData after a view
                // model change, or clears it when the view model is null.
                updateLiveDataRegistration(0, resultData);
                inputValue = null;
                resultValue = resultData != null ? (String) resultData.getValue() : null;
            } else {
                inputValue = null;
                resultValue = null;
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData inputData = productCalculatorConversionCalculatorViewModel != null ? productCalculatorConversionCalculatorViewModel.getInputValue() : null;
                updateLiveDataRegistration(1, inputData);
                if (inputData != null) {
                    value = (String) inputData.getValue();
                }
                inputValue = value;
            }
            // value now carries the result text for the setText below, while the input text stays
            // in inputValue.
            value = resultValue;
        } else {
            inputValue = null;
        }
        // Example: a change to the input LiveData sets only bit 2, so 2 & 13 is zero and
        // resultText is left alone, while 2 & 14 refreshes the EditText.
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.resultText, value);
        }
        // Watchers are installed only on full invalidation; replacing the view model keeps the
        // existing listeners, which read binding.viewModel each time text changes.
        if ((dirtyFlags & 8) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.resultText, this.firstInputListener);
            TextViewBindingAdapter.setTextWatcher(this.productCalculatorConverterOriginalValue, this.secondInputListener);
        }
        if ((dirtyFlags & 14) != 0) {
            TextViewBindingAdapter.setText(this.productCalculatorConverterOriginalValue, inputValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits instead of ORing them; 8 alone passes both text masks, so
            // everything is bound again.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for any other variable id and leaves the view model unchanged.
        if (112 != variableId) {
            return false;
        }
        setViewModel((ProductCalculatorConversionCalculatorViewModel) variable);
        return true;
    }
}
