/*
 * Updates the parked pick-up screen from its view model and pick-up session. mDirtyFlags uses bit
 * 1 for the footer binding, bit 2 for the store details LiveData, bit 4 for the view model, bit 8
 * for the session and bit 16 for a full refresh. executeBindings shows or hides the action button
 * from the store details and, on a full refresh, shows or hides the select-all checkbox from guest
 * sign-in. It then pushes the session and view model into the included footer binding and runs the
 * footer's pending bindings, so both layouts update in one pass. The lifecycle owner and full
 * invalidation are passed on to the footer as well.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.orderpickup.OrderPickUpViewModel;

import core.bralalin.account.AccountManager;
import core.bralalin.orders.model.PickUpSession;
import core.bralalin.store.model.StoreDetails;

public class PickUpParkedBindingImpl extends PickUpParkedBinding {
    
    /**
     * Ten view slots: slot 1 contains the included order_pickup_footer layout, whose binding goes
     * into slot 4.
     */
    public static final IncludedLayouts includedLayouts;

    /**
     * Maps the input layout, cancel button, empty layout and the two recycler views to slots 5 to
     * 9.
     */
    public static final SparseIntArray viewIndexMap;
    
    static {
        includedLayouts = new IncludedLayouts(10);
        includedLayouts.setIncludes(1, new String[]{"order_pickup_footer"}, new int[]{4}, new int[]{R.layout.order_pickup_footer});
        (viewIndexMap = new SparseIntArray()).put(R.id.input_layout, 5);
        viewIndexMap.put(R.id.pick_up_parked_cancel_button, 6);
        viewIndexMap.put(R.id.empty_layout, 7);
        viewIndexMap.put(R.id.color_picker_rv, 8);
        viewIndexMap.put(R.id.vehicle_type_rv, 9);
    }

    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        final OrderPickUpViewModel viewModel = this.viewModel;
        final PickUpSession pickUpSession = this.pickUpSession;
        // Mask 0x16 covers store details, view model or full refresh, which are the inputs to the
        // action button's visibility.
        long storeFlags = dirtyFlags & 0x16L;
        int hiddenVisibility = 8;
        int checkBoxVisibility = 0;
        int actionButtonVisibility;
        if (storeFlags != 0L) {
            StoreDetails noDetails = null;
            LiveData storeDetails;
            if (viewModel != null) {
                storeDetails = viewModel.getStoreDetails();
            } else {
                storeDetails = null;
            }

            boolean noStore = true;
            // Registers the LiveData as observed field 1, replacing any earlier registration, so a
            // new store value reaches onFieldChange and raises bit 2. Passing null just removes
            // the old registration. LiveData is only observed once a lifecycle owner is set.
            this.updateLiveDataRegistration(1, storeDetails);
            if ((storeDetails != null ? (StoreDetails) storeDetails.getValue() : noDetails) != null) {
                noStore = false;
            }

            if (storeFlags != 0L) {
                if (noStore) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            // Example: if the store details hold null, the button gets 8 (GONE); any non-null
            // store gives 0 (VISIBLE). With no view model the LiveData is null, so the button is
            // hidden as well.
            if (noStore) {
                actionButtonVisibility = 8;
            } else {
                actionButtonVisibility = 0;
            }
        } else {
            actionButtonVisibility = 0;
        }

        long accountFlags = dirtyFlags & 0x10L;
        // Guest sign-in is read only on a full refresh and is not observed, so the checkbox
        // changes only after invalidateAll.
        if (accountFlags != 0L) {
            AccountManager.INSTANCE.getClass();
            boolean guestSignedIn = AccountManager.isGuestSignedIn();
            if (accountFlags != 0L) {
                if (guestSignedIn) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            // The checkbox is visible (0) for a signed-in guest and GONE (8) otherwise.
            checkBoxVisibility = guestSignedIn ? 0 : hiddenVisibility;
        }

        // Mask 0x18 means the session changed or a full refresh is due; the next mask, 0x14, means
        // the view model changed or a full refresh is due.
        if ((0x18L & dirtyFlags) != 0L) {
            this.footerBinding.setPickUpSession(pickUpSession);
        }

        if ((0x14L & dirtyFlags) != 0L) {
            this.footerBinding.setViewModel(viewModel);
        }

        if ((0x10L & dirtyFlags) != 0L) {
            this.selectAllCheckBox.setVisibility(checkBoxVisibility);
        }

        if ((0x16L & dirtyFlags) != 0L) {
            this.actionButton.setVisibility(actionButtonVisibility);
        }

        // The footer's own pass runs even when nothing here was dirty, so values just set on it
        // take effect in this same pass.
        this.footerBinding.executePendingBindings();

    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // The screen also counts as pending while the footer has changes it has not applied.
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone passes every mask in executeBindings.
            this.mDirtyFlags = 16L;
        }

        // The footer keeps its own flags, so it has to be invalidated separately.
        this.footerBinding.invalidateAll();

        this.requestRebind();

    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Field 0 is the footer binding and field 1 the store details LiveData. Only fieldId 0, a
        // whole-object change, raises a flag; any other combination returns false and requests no
        // rebind.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                LiveData storeDetails = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                        return true;
                    }
                }
            }
        } else {
            OrderPickupFooterBinding footer = (OrderPickupFooterBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the footer's LiveData expressions follow the same lifecycle.
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 112 matches the id setViewModel notifies, and 62 sets the session inline with bit 8. A
        // value of the wrong type throws ClassCastException.
        if (112 == variableId) {
            this.setViewModel((OrderPickUpViewModel) variable);
            return true;
        }
        if (62 == variableId) {
            this.pickUpSession = (PickUpSession) variable;
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            this.notifyPropertyChanged(62);
            this.requestRebind();
            return true;
        }

        return false;
    }

    @Override
    public final void setViewModel(OrderPickUpViewModel viewModel) {
        // The model is assigned before bit 4 is raised, so the pass it triggers reads the new
        // model.
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(112);
        this.requestRebind();
    }

    public PickUpParkedBindingImpl(DataBindingComponent component, View root, RecyclerView colorPickerRv, OrderPickupFooterBinding footerBinding, Button cancelButton, MaterialCheckBox selectAllCheckBox, TextInputLayout inputLayout, Button actionButton, LinearLayout emptyLayout, RecyclerView vehicleTypeRv) {
        super(component, root, colorPickerRv, footerBinding, cancelButton, selectAllCheckBox, inputLayout, actionButton, emptyLayout, vehicleTypeRv);
    }


}
