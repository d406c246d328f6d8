/*
 * Binds a ShippingGroup to a checkout pickup-group card: the delivery type, an availability line,
 * the delivery subtext, the address type, and an address that is shown one way for store pickups
 * and another way for other addresses. setShippingGroup(), or setVariable() with id 28, stores the
 * group and sets dirty bit 0. invalidateAll() sets bit 1, and both request a rebind.
 * executeBindings() takes and clears the flags under the lock, reads the group and its pickup
 * address, and uses isStoreAddress to set extra bits that choose which pair of address getters is
 * called. Every view is then written whenever bit 0 or 1 was set.
 */
package com.bralalin.mobile.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;
import com.google.android.material.card.MaterialCardView;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.checkout.model.PickupAddress;
import core.bralalin.checkout.model.ShippingGroup;

public class CheckoutPickupGroupBindingImpl extends CheckoutPickupGroupBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The cell list has no binding tag, so it is found by id and placed in slot 8.
        sViewsWithIds.put(R.id.cell_list, 8);
    }
    // views
    public final android.widget.ImageView storeIcon;
    public final android.widget.TextView addressText;
    public final android.widget.TextView deliverySubtextText;
    public final android.widget.TextView mboundView2;

    public CheckoutPickupGroupBindingImpl(View root) {
        // Nine slots: 0 to 7 come from binding tags and 8 from the id table.
        this(root, ViewDataBinding.mapBindings(root, 9, null, sViewsWithIds));
    }
    private CheckoutPickupGroupBindingImpl(View root, Object[] bindings) {
        // Slot 4 is the address type, 8 the cell list, 1 the delivery type and 3 the root
        // container; slot 0 is the MaterialCardView root.
        super(null, root
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.addressTypeText.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        // Slot 2 shows the availability description and is visible only when the group has
        // lead-time info.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.addressText = (android.widget.TextView) bindings[5];
        this.addressText.setTag(null);
        this.storeIcon = (android.widget.ImageView) bindings[6];
        this.storeIcon.setTag(null);
        this.deliverySubtextText = (android.widget.TextView) bindings[7];
        this.deliverySubtextText.setTag(null);
        this.deliveryTypeText.setTag(null);
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Id 28 is the shipping group. Routing it through setShippingGroup() keeps the flag,
        // notify and rebind steps in one place.
        if (28 == variableId) {
            setShippingGroup((ShippingGroup) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setShippingGroup(ShippingGroup ShippingGroup) {
        this.mShippingGroup = ShippingGroup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps a setShippingGroup() that arrives
            // mid-binding from being cleared without a rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShippingGroup shippingGroup = mShippingGroup;
        boolean isStoreAddress = false;
        boolean isStoreAddressNot = false;
        PickupAddress pickupAddress = null;
        String pickupAddressType = null;
        String deliveryTypeDisplay = null;
        String shippingGroupDeliverySubtext = null;
        String shippingGroupGetAvailabilityDescription = null;
        int leadTimeVisibility = 0;
        int storeIconVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            String shippingGroupDeliveryType = null;
            boolean shippingGroupGetHasLeadTimeInfo = false;

                // A null group leaves every string and the address null and every flag false, so
                // the lead-time line and the store icon are GONE.
                if (shippingGroup != null) {
                    // read shippingGroup.deliveryType
                    shippingGroupDeliveryType = shippingGroup.getDeliveryType();
                    // read shippingGroup.hasLeadTimeInfo
                    shippingGroupGetHasLeadTimeInfo = shippingGroup.getHasLeadTimeInfo();
                    // read shippingGroup.deliverySubtext
                    shippingGroupDeliverySubtext = shippingGroup.getDeliverySubtext();
                    // read shippingGroup.availabilityDescription
                    shippingGroupGetAvailabilityDescription = shippingGroup.getAvailabilityDescription();
                    // read shippingGroup.pickupAddress
                    pickupAddress = shippingGroup.getPickupAddress();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(shippingGroupGetHasLeadTimeInfo) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read DeliveryType.getDisplayString(shippingGroup.deliveryType)
                deliveryTypeDisplay = ShippingGroup.DeliveryType.Companion.getDisplayString(shippingGroupDeliveryType);
            // read (shippingGroup.hasLeadTimeInfo) ? (VISIBLE) : (GONE)
            leadTimeVisibility = (shippingGroupGetHasLeadTimeInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            // Without a pickup address isStoreAddress stays false, so the non-store branch is
            // taken and the address text and its description end up null.
            if (pickupAddress != null) {
                pickupAddressType = pickupAddress.getPickupAddressType();
                isStoreAddress = pickupAddress.isStoreAddress();
            }
            if((dirtyFlags & 0x3L) != 0) {
                // 0x228 sets bits 3, 5 and 9, so the store-name getters are called below; 0x114
                // sets bits 2, 4 and 8, for the address-display getters. Only one pair is read.
                if(isStoreAddress) {
                        dirtyFlags |= 0x228L;
                }
                else {
                        dirtyFlags |= 0x114L;
                }
            }

            // read !(shippingGroup.pickupAddress.isStoreAddress)
            isStoreAddressNot = !isStoreAddress;
            // read (shippingGroup.pickupAddress.isStoreAddress) ? (VISIBLE) : (GONE)
            storeIconVisibility = ((isStoreAddress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Example: for a store address bits 3 and 5 are on, so the accessible and formatted store
        // names are read, while addressDisplay and accessibleAddressDisplay stay null.
        String accessibleStoreName = ((dirtyFlags & 0x8L) != 0 && pickupAddress != null) ? (pickupAddress.getAccessibleStoreName()) : (null);
        String formattedStoreName = ((dirtyFlags & 0x20L) != 0 && pickupAddress != null) ? (pickupAddress.getFormattedStoreName()) : (null);
        String addressDisplay = ((dirtyFlags & 0x10L) != 0 && pickupAddress != null) ? (pickupAddress.getAddressDisplay()) : (null);
        String accessibleAddressDisplay = ((dirtyFlags & 0x4L) != 0 && pickupAddress != null) ? (pickupAddress.getAccessibleAddressDisplay()) : (null);
        String addressContentDescription = null;
        String addressValue = null;
        // The formatted value fills the address text and the accessible value fills its content
        // description, both taken from the same branch.
        if ((dirtyFlags & 0x3L) != 0) {
                // read (shippingGroup.pickupAddress.isStoreAddress) ? (accessibleStoreName) : (accessibleAddressDisplay)
                addressContentDescription = isStoreAddress ? accessibleStoreName : accessibleAddressDisplay;
                // read (shippingGroup.pickupAddress.isStoreAddress) ? (formattedStoreName) : (addressDisplay)
                addressValue = isStoreAddress ? formattedStoreName : addressDisplay;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            DataBinderKt.setTextValue(this.addressTypeText, pickupAddressType);
            TextViewBindingAdapter.setText(this.mboundView2, shippingGroupGetAvailabilityDescription);
            this.mboundView2.setVisibility(leadTimeVisibility);
            TextViewBindingAdapter.setText(this.addressText, addressValue);
            this.storeIcon.setVisibility(storeIconVisibility);
            DataBinderKt.setTextValue(this.deliverySubtextText, shippingGroupDeliverySubtext);
            TextViewBindingAdapter.setText(this.deliveryTypeText, deliveryTypeDisplay);
            // Only a card for a store address is clickable and focusable.
            this.rootContainer.setClickable(isStoreAddress);
            this.rootContainer.setFocusable(isStoreAddress);
            int sdkInt = Build.VERSION.SDK_INT;
            if(sdkInt >= 11) {
                // The address text is selectable exactly when the address is not a store, the
                // inverse of the card's clickability.
                this.addressText.setTextIsSelectable(isStoreAddressNot);
            }
            if(sdkInt >= 4) {
                this.addressText.setContentDescription(addressContentDescription);
            }
        }
    }
    // dirty flag: bit 0 shipping group changed, bit 1 rebind all, higher bits pick the values read for the store/non-store case
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
