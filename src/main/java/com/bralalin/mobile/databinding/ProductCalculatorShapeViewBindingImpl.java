/*
 * Binds a shape-entry screen in both directions: six text inputs show and edit six string LiveData
 * values on the view model, and a result text view shows a seventh, the total. When one of those
 * LiveData values changes, onFieldChange sets its bit in dirtyFlags and the base class schedules a
 * rebind. executeBindings then takes the bits under the lock, re-registers and reads only the
 * affected values, and pushes their text into the matching views. In the other direction, text
 * watchers installed on a full rebind call the six InverseBindingListeners, which copy the typed
 * text back into the current view model. The constructor has to assign every view field before
 * invalidateAll schedules the first pass.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.bralalin.mobile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.productcalculator.ProductCalculatorShapeViewModel;
import com.melverix.livedata.NonOptionalLiveData;

public class ProductCalculatorShapeViewBindingImpl extends ProductCalculatorShapeViewBinding {

    /**
     * Describes the one include in the layout: the divider_horizontal layout placed inside the
     * view in slot 1 is mapped to slot 9 and becomes dividerHorizontal.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    /**
     * Maps view ids to the slots 10 to 24 of the bindings array, and the constructor passes those
     * slots to the base class as typed views.
     */
    public static final SparseIntArray sViewIdToIndex;

    static {
        // 25 matches the slot count passed to mapBindings in the public constructor, so valid
        // slots run from 0 to 24.
        sIncludedLayouts = new ViewDataBinding.IncludedLayouts(25);
        sIncludedLayouts.setIncludes(1, new String[]{"divider_horizontal"}, new int[]{9}, new int[]{R.layout.divider_horizontal});
        sViewIdToIndex = new SparseIntArray();
        sViewIdToIndex.put(R.id.product_calculator_shape_view_spinner, 10);
        sViewIdToIndex.put(R.id.product_calculator_shape_view_image_button, 11);
        sViewIdToIndex.put(R.id.packaging_charge_learn_more, 12);
        sViewIdToIndex.put(R.id.product_calculator_shape_view_text_input_layout, 13);
        sViewIdToIndex.put(R.id.product_calculator_shape_view_7f0b02d1, 14);
        sViewIdToIndex.put(R.id.product_calculator_shape_view_text_view, 15);
        sViewIdToIndex.put(R.id.product_calculator_shape_view_table_row, 16);
        sViewIdToIndex.put(R.id.product_calculator_shape_view_7f0b06c4, 17);
        sViewIdToIndex.put(R.id.product_calculator_shape_view_7f0b06c6, 18);
        sViewIdToIndex.put(R.id.product_calculator_shape_view_7f0b07e8, 19);
        sViewIdToIndex.put(R.id.product_calculator_shape_view_7f0b07e6, 20);
        sViewIdToIndex.put(R.id.product_calculator_shape_view_7f0b07e7, 21);
        sViewIdToIndex.put(R.id.product_calculator_shape_view_7f0b07e9, 22);
        sViewIdToIndex.put(R.id.product_calculator_shape_view_button, 23);
        sViewIdToIndex.put(R.id.product_calculator_shape_view_7f0b06f5, 24);
    }

    /**
     * The included divider's own binding, which this binding drives: invalidateAll,
     * executeBindings, hasPendingBindings and setLifecycleOwner all forward to it.
     */
    public final DividerHorizontalBinding dividerHorizontal;
    /**
     * The six inputs pair up as follows: 2 with first value (bit 0x8), 3 with first extra (0x10),
     * 4 with second value (0x20), 5 with second extra (0x40), 6 with third value (0x1) and 7 with
     * third extra (0x2).
     */
    public final TextInputEditText mboundView2;
    public final TextInputEditText mboundView3;
    public final TextInputEditText mboundView4;
    public final TextInputEditText mboundView5;
    public final TextInputEditText mboundView6;
    public final TextInputEditText mboundView7;
    /**
     * Shows the total measurement, bit 0x4, and has no listener because this view is bound only
     * from model to view.
     */
    public final TextView resultView;

    /**
     * Writes the current text of mboundView2 into the view model's first measure value. It reads
     * the viewModel field at the moment of each change, so it follows a view model swapped in
     * later, and it does nothing when no view model or LiveData is set.
     */
    public final InverseBindingListener firstFieldListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String textContents = TextViewBindingAdapter.getTextString(mboundView2);
            ProductCalculatorShapeViewModel viewModel1 = viewModel;
            if(viewModel1 != null) {
                MutableLiveData<String> viewModelFirstMeasureValue = viewModel1.getFirstMeasureValue();
                if(viewModelFirstMeasureValue != null) {
                    viewModelFirstMeasureValue.setValue(textContents);
                }
            }
        }
    };
    /**
     * Does the same for mboundView3, writing into the first measure extra.
     */
    public final InverseBindingListener secondFieldListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String textContents = TextViewBindingAdapter.getTextString(mboundView3);
            ProductCalculatorShapeViewModel viewModel1 = viewModel;
            if(viewModel1 != null) {
                MutableLiveData<String> viewModelFirstMeasureExtra = viewModel1.getFirstMeasureExtra();
                if(viewModelFirstMeasureExtra != null) {
                    viewModelFirstMeasureExtra.setValue(textContents);
                }
            }
        }
    };
    /**
     * Does the same for mboundView4, writing into the second measure value.
     */
    public final InverseBindingListener thirdFieldListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String textContents = TextViewBindingAdapter.getTextString(mboundView4);
            ProductCalculatorShapeViewModel viewModel1 = viewModel;
            if(viewModel1 != null) {
                MutableLiveData<String> viewModelSecondMeasureValue = viewModel1.getSecondMeasureValue();
                if(viewModelSecondMeasureValue != null) {
                    viewModelSecondMeasureValue.setValue(textContents);
                }
            }
        }
    };
    /**
     * Does the same for mboundView5, writing into the second measure extra.
     */
    public final InverseBindingListener fourthFieldListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String textContents = TextViewBindingAdapter.getTextString(mboundView5);
            ProductCalculatorShapeViewModel viewModel1 = viewModel;
            if(viewModel1 != null) {
                MutableLiveData<String> viewModelSecondMeasureExtra = viewModel1.getSecondMeasureExtra();
                if(viewModelSecondMeasureExtra != null) {
                    viewModelSecondMeasureExtra.setValue(textContents);
                }
            }
        }
    };
    /**
     * Does the same for mboundView6, writing into the third measure value, which matches slot 0
     * and bit 0x1 in executeBindings.
     */
    public final InverseBindingListener fifthFieldListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String textContents = TextViewBindingAdapter.getTextString(mboundView6);
            ProductCalculatorShapeViewModel viewModel1 = viewModel;
            if(viewModel1 != null) {
                MutableLiveData<String> viewModelThirdMeasureValue = viewModel1.getThirdMeasureValue();
                if(viewModelThirdMeasureValue != null) {
                    viewModelThirdMeasureValue.setValue(textContents);
                }
            }
        }
    };
    /**
     * Does the same for mboundView7, writing into the third measure extra, which matches slot 1
     * and bit 0x2.
     */
    public final InverseBindingListener sixthFieldListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String textContents = TextViewBindingAdapter.getTextString(mboundView7);
            ProductCalculatorShapeViewModel viewModel1 = viewModel;
            if(viewModel1 != null) {
                MutableLiveData<String> viewModelThirdMeasureExtra = viewModel1.getThirdMeasureExtra();
                if(viewModelThirdMeasureExtra != null) {
                    viewModelThirdMeasureExtra.setValue(textContents);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x40 stand for the seven observed values, in the order third value, third extra,
     * total, first value, first extra, second value, second extra. Bit 0x80 means the view model
     * was replaced, and 0x100 means a full rebind. Starting at -1 marks everything pending until
     * invalidateAll() resets the flags in the constructor.
     */
    public long dirtyFlags = -1L;

    /**
     * mapBindings walks the view tree a single time and fills the 25-slot array that the private
     * constructor then casts out.
     */
    public ProductCalculatorShapeViewBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(root, 25, sIncludedLayouts, sViewIdToIndex));
    }

    // Views are mapped once and handed to the real constructor.
    private ProductCalculatorShapeViewBindingImpl(View root, Object[] bindings) {
        // Each slot is cast to the type the base class expects, so if a view in the layout changes
        // type, this cast throws a ClassCastException. Slot 0 is the NestedScrollView root.
        super(null, root, (TextInputLayout)bindings[13]
            , (TextView)bindings[12]
            , (TextInputLayout)bindings[14]
            , (NestedScrollView)bindings[0]
            , (TableRow)bindings[16]
            , (TextInputLayout)bindings[17]
            , (TextView)bindings[15]
            , (TextInputLayout)bindings[18]
            , (Button)bindings[24]
            , (ImageButton)bindings[11]
            , (Button)bindings[23]
            , (Spinner)bindings[10]
            , (TableRow)bindings[20]
            , (TextInputLayout)bindings[21]
            , (TextView)bindings[19]
            , (TextInputLayout)bindings[22]
            );
        ((LinearLayout)bindings[1]).setTag(null);
        // The back-reference ties the included binding to this one. The null check covers slot 9
        // being empty after mapping.
        this.dividerHorizontal = (DividerHorizontalBinding) bindings[9];
        if (this.dividerHorizontal != null) {
            this.dividerHorizontal.mContainingBinding = this;
        }
        this.mboundView2 = (TextInputEditText) bindings[2];
        // Clearing each tag after mapping leaves the view's tag free once its slot has been found.
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextInputEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextInputEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextInputEditText) bindings[7];
        this.mboundView7.setTag(null);
        this.resultView = (TextView) bindings[8];
        this.resultView.setTag(null);
        this.scrollView.setTag(null);
        // invalidateAll() runs last, so every field is assigned before the first full rebind is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and reset inside the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductCalculatorShapeViewModel viewModel = this.viewModel;
        String viewModelFirstMeasureValueGetValue = null;
        String viewModelFirstMeasureExtraGetValue = null;
        String viewModelSecondMeasureValueGetValue = null;
        String viewModelSecondMeasureExtraGetValue = null;
        String viewModelThirdMeasureValueGetValue = null;
        String viewModelThirdMeasureExtraGetValue = null;
        String viewModelTotalMeasurementGetValue = null;

        // 0x1ff covers all nine bits. A skipped group leaves its local set to null, but the
        // setText further down is guarded by the same mask, so a value that did not change is
        // never overwritten with null.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Each observed value is re-registered and read only when its flag or the view model changed.
            if ((dirtyFlags & 0x181L) != 0) {
                NonOptionalLiveData<String> viewModelThirdMeasureValue = null;
                if (viewModel != null) {
                    viewModelThirdMeasureValue = viewModel.getThirdMeasureValue();
                }
                // Slot 0 pairs with case 0 in onFieldChange() and with bit 0x1, so keep the three in step.
                // 0x181 is 0x1 | 0x80 | 0x100, which means a new view model or a full rebind also
                // re-reads this value.
                updateLiveDataRegistration(0, viewModelThirdMeasureValue);
                if (viewModelThirdMeasureValue != null) {
                    viewModelThirdMeasureValueGetValue = viewModelThirdMeasureValue.getValue();
                }
            }
            // 0x182 is 0x2 | 0x80 | 0x100, and it pairs with slot 1 and case 1 in onFieldChange.
            if ((dirtyFlags & 0x182L) != 0) {
                NonOptionalLiveData<String> viewModelThirdMeasureExtra = null;
                if (viewModel != null) {
                    viewModelThirdMeasureExtra = viewModel.getThirdMeasureExtra();
                }
                updateLiveDataRegistration(1, viewModelThirdMeasureExtra);
                if (viewModelThirdMeasureExtra != null) {
                    viewModelThirdMeasureExtraGetValue = viewModelThirdMeasureExtra.getValue();
                }
            }
            // 0x184 is 0x4 | 0x80 | 0x100, which pairs slot 2 with the total shown in resultView.
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData<String> viewModelTotalMeasurement = null;
                if (viewModel != null) {
                    viewModelTotalMeasurement = viewModel.getTotalMeasurement();
                }
                // updateLiveDataRegistration drops the observer on whatever LiveData held this
                // slot before and observes the new one, or leaves the slot empty when the value is
                // null.
                updateLiveDataRegistration(2, viewModelTotalMeasurement);
                if (viewModelTotalMeasurement != null) {
                    viewModelTotalMeasurementGetValue = viewModelTotalMeasurement.getValue();
                }
            }
            // 0x188 is 0x8 | 0x80 | 0x100, for slot 3, the first measure value.
            if ((dirtyFlags & 0x188L) != 0) {
                NonOptionalLiveData<String> viewModelFirstMeasureValue = null;
                if (viewModel != null) {
                    viewModelFirstMeasureValue = viewModel.getFirstMeasureValue();
                }
                updateLiveDataRegistration(3, viewModelFirstMeasureValue);
                if (viewModelFirstMeasureValue != null) {
                    viewModelFirstMeasureValueGetValue = viewModelFirstMeasureValue.getValue();
                }
            }
            // 0x190 is for slot 4, the first extra; 0x1a0 and 0x1c0 below do the same for slots 5
            // and 6.
            if ((dirtyFlags & 0x190L) != 0) {
                NonOptionalLiveData<String> viewModelFirstMeasureExtra = null;
                if (viewModel != null) {
                    viewModelFirstMeasureExtra = viewModel.getFirstMeasureExtra();
                }
                updateLiveDataRegistration(4, viewModelFirstMeasureExtra);
                if (viewModelFirstMeasureExtra != null) {
                    viewModelFirstMeasureExtraGetValue = viewModelFirstMeasureExtra.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                NonOptionalLiveData<String> viewModelSecondMeasureValue = null;
                if (viewModel != null) {
                    viewModelSecondMeasureValue = viewModel.getSecondMeasureValue();
                }
                updateLiveDataRegistration(5, viewModelSecondMeasureValue);
                if (viewModelSecondMeasureValue != null) {
                    viewModelSecondMeasureValueGetValue = viewModelSecondMeasureValue.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                NonOptionalLiveData<String> viewModelSecondMeasureExtra = null;
                if (viewModel != null) {
                    viewModelSecondMeasureExtra = viewModel.getSecondMeasureExtra();
                }
                updateLiveDataRegistration(6, viewModelSecondMeasureExtra);
                if (viewModelSecondMeasureExtra != null) {
                    viewModelSecondMeasureExtraGetValue = viewModelSecondMeasureExtra.getValue();
                }
            }
        }
        // Example: after the first measure value changes, the flags are 0x8, so only this block
        // and the matching read above run, and only mboundView2 is updated.
        // TextViewBindingAdapter.setText skips text equal to what the view already shows, so a
        // value that came from typing is not pushed back into the view.
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelFirstMeasureValueGetValue);
        }
        // Watchers are attached only on a full rebind. setViewModel sets only 0x80, so the same
        // watchers stay in place across view-model swaps and reach the new model through the
        // viewModel field.
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, this.firstFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, this.secondFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, this.thirdFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, this.fourthFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, this.fifthFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, this.sixthFieldListener);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelFirstMeasureExtraGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelSecondMeasureValueGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelSecondMeasureExtraGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelThirdMeasureValueGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, viewModelThirdMeasureExtraGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.resultView, viewModelTotalMeasurementGetValue);
        }
        // The divider binds on every pass, after this binding's own views.
        this.dividerHorizontal.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if(dividerHorizontal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 256 is 0x100. It replaces the flags instead of adding to them, and because every
                // mask in executeBindings includes 0x100, it re-reads all seven values and
                // attaches the watchers.
                this.dirtyFlags = 256;
        }
        this.dividerHorizontal.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelThirdMeasureValue((NonOptionalLiveData<String>) object, fieldId);
        case 1 :
            return onChangeViewModelThirdMeasureExtra((NonOptionalLiveData<String>) object, fieldId);
        case 2 :
            return onChangeViewModelTotalMeasurement((MediatorLiveData<String>) object, fieldId);
        case 3 :
            return onChangeViewModelFirstMeasureValue((NonOptionalLiveData<String>) object, fieldId);
        case 4 :
            return onChangeViewModelFirstMeasureExtra((NonOptionalLiveData<String>) object, fieldId);
        case 5 :
            return onChangeViewModelSecondMeasureValue((NonOptionalLiveData<String>) object, fieldId);
        case 6 :
            return onChangeViewModelSecondMeasureExtra((NonOptionalLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which means the whole value changed, sets bit 0x1. Every other fieldId
     * returns false and leaves the flags unchanged.
     */
    private boolean onChangeViewModelThirdMeasureValue(NonOptionalLiveData<String> viewModelThirdMeasureValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 for slot 1 in the same way.
     */
    private boolean onChangeViewModelThirdMeasureExtra(NonOptionalLiveData<String> viewModelThirdMeasureExtra, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4 for slot 2 in the same way.
     */
    private boolean onChangeViewModelTotalMeasurement(MediatorLiveData<String> viewModelTotalMeasurement, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8 for slot 3 in the same way.
     */
    private boolean onChangeViewModelFirstMeasureValue(NonOptionalLiveData<String> viewModelFirstMeasureValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10 for slot 4 in the same way.
     */
    private boolean onChangeViewModelFirstMeasureExtra(NonOptionalLiveData<String> viewModelFirstMeasureExtra, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20 for slot 5 in the same way.
     */
    private boolean onChangeViewModelSecondMeasureValue(NonOptionalLiveData<String> viewModelSecondMeasureValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x40 for slot 6 in the same way.
     */
    private boolean onChangeViewModelSecondMeasureExtra(NonOptionalLiveData<String> viewModelSecondMeasureExtra, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the same owner on keeps the divider's LiveData observers on this screen's
        // lifecycle.
        this.dividerHorizontal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 112 is accepted. Any other id returns false so the caller knows it was
        // not handled.
        if (112 == variableId) {
            setViewModel((ProductCalculatorShapeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(ProductCalculatorShapeViewModel Variable) {
        this.viewModel = Variable;
        synchronized(this) {
                // Bit 0x80 is part of all seven group masks, so the next pass re-registers every
                // LiveData on the new view model and refreshes all seven views. Passing null
                // clears them, because each value read then stays null.
                this.dirtyFlags |= 0x80;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
}
