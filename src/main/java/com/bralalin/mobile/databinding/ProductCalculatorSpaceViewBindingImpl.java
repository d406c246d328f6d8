/*
 * Binds the calculator space editor: a space name field kept in two-way sync with the view model's
 * spaceName LiveData, a continue button whose label depends on whether that name is empty, and
 * four nested divider bindings. Setters and LiveData callbacks only OR bits into dirtyFlags and
 * request a rebind. executeBindings later swaps the flags out under the lock and updates just the
 * views whose bits are set. Text typed into the name field flows back through textInverseListener
 * into the same LiveData, whose change then marks 0x2 for the next pass. Invalidation, pending
 * checks, binding passes and the lifecycle owner are all forwarded to the nested divider bindings
 * too.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bralalin.mobile.R;
import com.bralalin.mobile.productcalculator.ProductCalculatorSpaceViewModel;
import com.bralalin.mobile.view.ViewUtilsKt;

import core.bralalin.productcalculator.model.ProductCalculatorSpace;

/**
 * Binds the space editor layout. dirtyFlags bits: 0x1 bottomDivider, 0x2 viewModel.spaceName
 * value, 0x4 topDivider, 0x8 space, 0x10 viewModel, 0x20 full rebind.
 */
public class ProductCalculatorSpaceViewBindingImpl extends ProductCalculatorSpaceViewBinding {

    /**
     * Slot layout for mapBindings: which view indices host include tags, and which binding slots
     * their nested bindings land in.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 19 is the total slot count and matches the array size passed to mapBindings in the
        // constructor; slots 0 to 8 come from tagged views and includes, and 9 to 18 from
        // sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // View index 1, the LinearLayout cast in the constructor, holds three divider_horizontal
        // includes whose bindings fill slots 5, 6 and 7.
        sIncludes.setIncludes(
            1, new String[]{"divider_horizontal", "divider_horizontal", "divider_horizontal"},
            new int[]{5, 6, 7},
            new int[]{R.layout.divider_horizontal, R.layout.divider_horizontal, R.layout.divider_horizontal});
        // View index 3, the RelativeLayout, holds one more divider include, stored in slot 8.
        sIncludes.setIncludes(3, new String[]{"divider_horizontal"},
            new int[]{8},
            new int[]{R.layout.divider_horizontal});
        // These views are found by id rather than by binding tag, and each id maps to its slot;
        // for example calculator_r_value lands in slot 14, which the constructor casts to
        // TextInputLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calculator_space_name_layout, 9);
        sViewsWithIds.put(R.id.calculator_shapes_header, 10);
        sViewsWithIds.put(R.id.calculator_metric_switch, 11);
        sViewsWithIds.put(R.id.calculator_spaces, 12);
        sViewsWithIds.put(R.id.calculator_add_shape_button, 13);
        sViewsWithIds.put(R.id.calculator_r_value, 14);
        sViewsWithIds.put(R.id.calculator_r_value_help, 15);
        sViewsWithIds.put(R.id.calculator_total_label, 16);
        sViewsWithIds.put(R.id.calculator_total_measurement, 17);
        sViewsWithIds.put(R.id.calculator_units_row, 18);
    }


    /**
     * Two-way half of the name binding: it is installed as a text watcher on spaceNameInput and
     * pushes the typed text into viewModel.getSpaceName().
     */
    public final InverseBindingListener textInverseListener;
    /**
     * Setters and field callbacks change it only inside synchronized(this), and executeBindings
     * swaps it out under the same lock.
     */
    public long dirtyFlags;
    public final DividerHorizontalBinding bottomDivider;
    public final DividerHorizontalBinding divider;
    /**
     * The include in slot 5; the same object is also passed to the superclass constructor as its
     * last argument.
     */
    private final DividerHorizontalBinding slot5Divider;

    public ProductCalculatorSpaceViewBindingImpl(View root) {
        // mapBindings walks the inflated tree once and fills a 19-entry array using sIncludes and
        // sViewsWithIds; the private constructor then picks views out by index.
        this(root, ViewDataBinding.mapBindings(root, 19, sIncludes, sViewsWithIds));
    }

    private ProductCalculatorSpaceViewBindingImpl(View root, Object[] bindings) {
        // Views reach the superclass by slot: 0 is the NestedScrollView root, 2 the name input, 4
        // the continue button, and 5 and 6 are divider bindings.
        super(null, root, ((android.widget.TextView) bindings[13]),
              ((android.widget.Button) bindings[4]), ((com.google.android.material.switchmaterial.SwitchMaterial) bindings[11]),
              ((com.bralalin.mobile.databinding.DividerHorizontalBinding) bindings[6]), ((androidx.core.widget.NestedScrollView) bindings[0]),
              ((android.widget.LinearLayout) bindings[1]), ((com.google.android.material.textfield.TextInputLayout) bindings[14]),
              ((android.widget.ImageButton) bindings[15]), ((android.widget.RelativeLayout) bindings[3]),
              ((com.google.android.material.textfield.TextInputEditText) bindings[2]), ((android.widget.TextView) bindings[17]),
              ((androidx.recyclerview.widget.RecyclerView) bindings[12]), ((com.bralalin.mobile.databinding.DividerHorizontalBinding) bindings[5]));
        this.textInverseListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                String callbackArg = TextViewBindingAdapter.getTextString(spaceNameInput);
                // The outer binding's viewModel is read when each edit arrives, so a view model
                // set later receives edits without replacing this listener.
                ProductCalculatorSpaceViewModel viewModel = ProductCalculatorSpaceViewBindingImpl.this.viewModel;
                MutableLiveData spaceNameVal = null;
                // If the view model or its spaceName is null, the edit is dropped rather than
                // stored.
                if (viewModel != null) {
                    spaceNameVal = viewModel.getSpaceName();
                    if (spaceNameVal != null) {
                        spaceNameVal.setValue(callbackArg);
                    }
                }
            }
        };
        // -1 marks every bit dirty, but invalidateAll at the end of this constructor replaces it
        // with 0x20.
        this.dirtyFlags = -1L;
        this.continueButton.setTag(null);
        // Setting mContainingBinding links each nested binding to this one, so their rebind
        // requests are routed through the parent.
        this.bottomDivider = (DividerHorizontalBinding) bindings[7];
        if (this.bottomDivider != null) {
            this.bottomDivider.mContainingBinding = this;
        }
        this.divider = (DividerHorizontalBinding) bindings[8];
        if (this.divider != null) {
            this.divider.mContainingBinding = this;
        }
        if (this.topDivider != null) {
            this.topDivider.mContainingBinding = this;
        }
        // setTag(null) clears the layout tags that were used to locate these views during mapping.
        this.scrollView.setTag(null);
        this.contentLayout.setTag(null);
        this.rValueContainer.setTag(null);
        this.spaceNameInput.setTag(null);
        if (this.topDivider != null) {
            this.topDivider.mContainingBinding = this;
        }
        this.slot5Divider = (DividerHorizontalBinding) bindings[5];
        if (this.slot5Divider != null) {
            this.slot5Divider.mContainingBinding = this;
        }
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are checked under the lock first; then each nested divider is asked in turn,
        // and the first one with pending work short-circuits to true.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (topDivider.hasPendingBindings()) {
            return true;
        }
        if (slot5Divider.hasPendingBindings()) {
            return true;
        }
        if (bottomDivider.hasPendingBindings()) {
            return true;
        }
        if (divider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20 alone, the full-rebind bit. It can overwrite partial bits because every
            // block in executeBindings also tests 0x20.
            dirtyFlags = 32L;
        }
        // Nested bindings track their own flags, so they must be invalidated directly as well.
        topDivider.invalidateAll();
        slot5Divider.invalidateAll();
        bottomDivider.invalidateAll();
        divider.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // localFieldId picks the observed object: 1 is the spaceName LiveData registered in
        // executeBindings, and 0 and 2 go to the divider handlers. Any other id returns false,
        // meaning nothing was marked.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomDivider((DividerHorizontalBinding) object, fieldId);
            case 1 :
                return onChangeViewModelSpaceName((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeDividerTop((DividerHorizontalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomDivider(DividerHorizontalBinding BottomDivider, int fieldId) {
        // Only fieldId 0, a change to the whole object, marks a bit; other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpaceName(MutableLiveData ViewModelSpaceName, int fieldId) {
        // A change to the LiveData's value arrives as fieldId 0 and marks 0x2, which the 0x32 mask
        // in executeBindings picks up.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDividerTop(DividerHorizontalBinding DividerTop, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and zeroed under the lock, so a bit set while views are being updated
        // stays in the field and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int shapesVisibilityValue = 0;
        boolean viewModelIsSpaceNameNotNullOrEmpty = false;
        java.lang.String actionButtonAndroidTextJavaLangObjectNullActionButtonAndroidTextSaveAndCalculateActionButtonAndroidTextCalculate = null;
        ProductCalculatorSpaceViewModel viewModel = this.viewModel;
        ProductCalculatorSpace space = this.space;
        java.lang.String viewModelSpaceNameInt0 = null;
        LiveData viewModelSpaceName = null;

        // 0x28 is space (0x8) plus full rebind (0x20). For example, setSpace alone leaves 0x8, and
        // 0x8 & 0x28 is nonzero, so shapes visibility is recomputed; a null space passes null to
        // visibilityIfNotEmpty.
        if ((dirtyFlags & 0x28L) != 0) {
                // read space.shapes
                shapesVisibilityValue = ViewUtilsKt.visibilityIfNotEmpty(space != null ? space.getShapes() : null);
        }
        // 0x32 is the spaceName value (0x2), viewModel (0x10) and full rebind (0x20). setViewModel
        // alone gives 0x10 & 0x32 = 0x10, so the name and button text refresh, while 0x10 & 0x28 =
        // 0 leaves the top divider untouched.
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.spaceName
                    viewModelSpaceName = viewModel.getSpaceName();
                }


                // Registering under local field id 1 routes changes of this LiveData to
                // onFieldChange case 1. Because it runs on every such pass, the observation
                // follows whichever view model is current, including none.
                updateLiveDataRegistration(1, viewModelSpaceName);


                if (viewModelSpaceName != null) {
                    // read viewModel.spaceName.getValue()
                    viewModelSpaceNameInt0 = (String) viewModelSpaceName.getValue();
                }


                // read (viewModel.spaceName.getValue()).length()
                int viewModelSpaceNameLength = ((viewModelSpaceNameInt0) != null) ? (viewModelSpaceNameInt0).length() : 0;


                // read viewModel.spaceName.getValue().length() == 0
                viewModelIsSpaceNameNotNullOrEmpty = (viewModelSpaceNameLength) == (0);
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelIsSpaceNameNotNullOrEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // The flag is true when the name is null or has length 0, which picks "Calculate";
                // a name such as "Attic" has length 5, so the flag is false and the label is "Save
                // and Calculate".
                if (viewModelIsSpaceNameNotNullOrEmpty != false) {
                    actionButtonAndroidTextJavaLangObjectNullActionButtonAndroidTextSaveAndCalculateActionButtonAndroidTextCalculate = "Calculate";
                }
                else {
                    actionButtonAndroidTextJavaLangObjectNullActionButtonAndroidTextSaveAndCalculateActionButtonAndroidTextCalculate = "Save and Calculate";
                }
        }

        // Button text and field text are written together from the same snapshot, and with a null
        // view model both become null.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.continueButton, actionButtonAndroidTextJavaLangObjectNullActionButtonAndroidTextSaveAndCalculateActionButtonAndroidTextCalculate);
            TextViewBindingAdapter.setText(this.spaceNameInput, viewModelSpaceNameInt0);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The watcher is attached only when the full-rebind bit set by invalidateAll is
            // present, not on every name change.
            TextViewBindingAdapter.setTextWatcher(this.spaceNameInput, textInverseListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Only the top divider include's root visibility is driven by the shapes list.
            this.topDivider.getRoot().setVisibility(shapesVisibilityValue);
        }
        // Nested bindings run after this binding's own views, on every pass whichever bits were
        // set.
        this.topDivider.executePendingBindings();
        this.slot5Divider.executePendingBindings();
        this.bottomDivider.executePendingBindings();
        this.divider.executePendingBindings();
    }
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets LiveData observed by the nested bindings follow the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.topDivider.setLifecycleOwner(lifecycleOwner);
        this.slot5Divider.setLifecycleOwner(lifecycleOwner);
        this.bottomDivider.setLifecycleOwner(lifecycleOwner);
        this.divider.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 92 goes to setSpace and 112 to setViewModel; any other id returns false, so the caller
        // knows this layout has no such variable.
        boolean variableSet = true;
        if (92 == variableId) {
            setSpace((ProductCalculatorSpace) variable);
        }
        else if (112 == variableId) {
            setViewModel((ProductCalculatorSpaceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSpace(ProductCalculatorSpace Space) {
        // The field is written first, then 0x8 is marked under the lock, observers are notified
        // with id 92, and executeBindings is scheduled.
        this.space = Space;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(92);
        requestRebind();
    }
    @Override
    public final void setViewModel(ProductCalculatorSpaceViewModel ViewModel) {
        // Same sequence as setSpace, but with bit 0x10 and id 112, which refreshes the name and
        // button text through the 0x32 mask.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(112);
        requestRebind();
    }
}
