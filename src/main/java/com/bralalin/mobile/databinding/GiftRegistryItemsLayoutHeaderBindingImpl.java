/*
 * Binds the gift registry items header. It shows the registry's names, a date-plus-countdown line
 * and a city-plus-state line, all taken from the view model's registry LiveData. It hides the
 * create-new button when the view model reports the registry as owned by a guest. Changes arrive
 * three ways, each setting a bit in mDirtyFlags: setViewModel() sets 0x2, a change of the observed
 * LiveData reaches onFieldChange() and sets 0x1, and invalidateAll() sets 0x4. executeBindings()
 * takes and clears those bits under the lock, then rebuilds only what they cover: the three texts
 * for any bit in 0x7, and the button only for 0x6.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.bralalin.mobile.R;
import com.bralalin.mobile.giftregistry.features.items.GiftRegistryItemsViewModel;

import core.bralalin.list.model.Registry;

import unnamed.UtilFunctions;

public class GiftRegistryItemsLayoutHeaderBindingImpl extends GiftRegistryItemsLayoutHeaderBinding {
    /**
     * Maps the registry_barcode view id to slot 5 of the array built by mapBindings(); the
     * constructor hands that slot to the base class as the barcode ImageView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Every binding is dirty until the first invalidation
    public long mDirtyFlags = -1L;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final TextView mboundView4;

    static {
        sViewsWithIds.put(R.id.registry_barcode, 5);
    }

    public GiftRegistryItemsLayoutHeaderBindingImpl(@NonNull View root) {
        // Six slots: 0 is the root LinearLayout, 1 the button, 2 to 4 the three text views and 5
        // the barcode image.
        this(root, ViewDataBinding.mapBindings(root, 6, null, sViewsWithIds));
    }

    private GiftRegistryItemsLayoutHeaderBindingImpl(View root, Object[] bindings) {
        // Slots 5 and 1 go to the base class; these casts throw ClassCastException if the layout
        // puts another view type in those slots.
        super(null, root, (ImageView) bindings[5], (Button) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Each bound view's tag is cleared once it has been picked up from the bindings array.
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x4 and schedules a rebind, so the first executeBindings()
        // fills every text and the button.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so a change flagged while this method
        // runs sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        GiftRegistryItemsViewModel viewModel = mViewModel;
        int createNewButtonVisibility = 0;
        String viewModelRegistryNames = null;
        String viewModelRegistryDateAndCountDown;
        String viewModelRegistryCityAndState;
        // 0x7 covers all three sources. Example: after only a LiveData change the flags are 0x1,
        // so the texts are rebuilt but viewModelDirty is 0 and the button is left alone. After
        // setViewModel() the flags are 0x2, and both the texts and the button are refreshed.
        if ((dirtyFlags & 0x7L) != 0L) {
            long viewModelDirty = dirtyFlags & 0x6L;
            if (viewModelDirty != 0L) {
                boolean viewModelOwnedByGuest;
                // A null view model counts as not owned by a guest, so the button is shown.
                if (viewModel != null) {
                    viewModelOwnedByGuest = viewModel.isOwnedByGuest();
                } else {
                    viewModelOwnedByGuest = false;
                }
                if (viewModelDirty != 0L) {
                    // Bits 0x10 and 0x8 record on the local copy which branch was taken;
                    // mDirtyFlags itself is not touched.
                    dirtyFlags |= viewModelOwnedByGuest ? 0x10L : 0x8L;
                }
                // The button is hidden for registries owned by a guest
                if (viewModelOwnedByGuest) {
                    createNewButtonVisibility = View.GONE;
                } else {
                    createNewButtonVisibility = View.VISIBLE;
                }
            } else {
                // This value is never applied: the visibility is written only when 0x6 is set, and
                // this branch runs only when it is not.
                createNewButtonVisibility = 0;
            }
            LiveData viewModelRegistry;
            // With no view model the registry is null, so every value read from it below stays
            // null.
            if (viewModel != null) {
                viewModelRegistry = viewModel.getRegistry();
            } else {
                viewModelRegistry = null;
            }
            // The registry LiveData is registered under local field 0; onFieldChange() uses the same index to
            // mark bit 0x1 when it changes.
            updateLiveDataRegistration(0, viewModelRegistry);
            Registry viewModelRegistryGetValue;
            if (viewModelRegistry != null) {
                viewModelRegistryGetValue = (Registry) viewModelRegistry.getValue();
            } else {
                viewModelRegistryGetValue = null;
            }
            String viewModelCity = null;
            String viewModelRegistryCountDownMessage;
            String viewModelRegistryState;
            String viewModelRegistryEventDisplayDate;
            // Names and city keep their null defaults when there is no registry value, like the
            // three fields set in the else branch.
            if (viewModelRegistryGetValue != null) {
                viewModelRegistryNames = viewModelRegistryGetValue.getNames();
                viewModelRegistryCountDownMessage = viewModelRegistryGetValue.getCountDownMessage();
                viewModelCity = viewModelRegistryGetValue.getCity();
                viewModelRegistryState = viewModelRegistryGetValue.getState();
                viewModelRegistryEventDisplayDate = viewModelRegistryGetValue.getEventDisplayDate();
            } else {
                viewModelRegistryEventDisplayDate = null;
                viewModelRegistryCountDownMessage = null;
                viewModelRegistryState = null;
            }
            // City and event date each get their separator first; the state and countdown message
            // are then added to those results with a second concatTwo() call.
            String viewModelCityWithSeparator = UtilFunctions.concatTwo(viewModelCity, ", ");
            String viewModelEventDisplayDateWithSeparator = UtilFunctions.concatTwo(viewModelRegistryEventDisplayDate, " ");
            viewModelRegistryCityAndState = UtilFunctions.concatTwo(viewModelCityWithSeparator, viewModelRegistryState);
            viewModelRegistryDateAndCountDown = UtilFunctions.concatTwo(viewModelEventDisplayDateWithSeparator,
                    viewModelRegistryCountDownMessage);
        } else {
            viewModelRegistryDateAndCountDown = null;
            viewModelRegistryCityAndState = null;
        }
        // The texts share the 0x7 mask, so a change from any source rewrites all three.
        if ((dirtyFlags & 0x7L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelRegistryNames);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelRegistryDateAndCountDown);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelRegistryCityAndState);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            this.button.setVisibility(createNewButtonVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a rebind is pending.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: earlier bits are dropped because 0x4 alone already passes every
            // mask test in executeBindings().
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the registry LiveData, is observed, and fieldId 0 is its change
        // signal; anything else returns false and flags nothing.
        if (localFieldId == 0) {
            LiveData viewModelRegistry = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // 112 is the view model's variable id; any other id is rejected with false.
        if (112 == variableId) {
            setViewModel((GiftRegistryItemsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable GiftRegistryItemsViewModel viewModel) {
        // The field is assigned before bit 0x2 is set, so the next executeBindings() reads the new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told the view model changed before the rebind is
        // requested.
        notifyPropertyChanged(112);
        requestRebind();
    }
}
