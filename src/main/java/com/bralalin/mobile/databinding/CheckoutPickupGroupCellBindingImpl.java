/*
 * Binds a PickUpGroup to a pickup-group cell: the full pickup address, an item-count line styled
 * by a warning flag, a location line built from the item count, and an addressee with a fixed
 * fallback label. setVariable() with id 28 stores the group and sets dirty bit 0. invalidateAll()
 * sets bit 1, and both request a rebind. executeBindings() takes and clears the flags under the
 * lock, builds moko StringDesc values from plural resources, and turns them into strings with the
 * root view's context. It then writes every view when bit 0 or 1 is set.
 */
package com.bralalin.mobile.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.MR;
import core.bralalin.checkout.model.PickupAddress;
import core.bralalin.checkout.modelv2.CheckoutGetItType;
import core.bralalin.checkout.modelv2.PickUpGroup;
import core.utils.StringUtilsKt;

import dev.icerock.moko.resources.PluralsResource;
import dev.icerock.moko.resources.PluralsResourceKt;
import dev.icerock.moko.resources.desc.StringDesc;
import dev.icerock.moko.resources.desc.PluralFormattedStringDesc;
import dev.icerock.moko.resources.desc.StringDescKt;

import java.util.List;

public class CheckoutPickupGroupCellBindingImpl extends CheckoutPickupGroupCellBinding  {

    /**
     * Views arrive as constructor arguments. This class clears no tags and does not call invalidateAll() here,
     * and mDirtyFlags starts at 0, so nothing binds until setVariable() gets id 28 or invalidateAll() is called.
     */
    public CheckoutPickupGroupCellBindingImpl(DataBindingComponent bindingComponent, View root, TextView addressText,
            TextView itemCountText, TextView locationText, TextView addresseeText) {
        super(bindingComponent, root, addressText, itemCountText, locationText, addresseeText);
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
        // Any other id returns false, leaving the variable unhandled.
        if (28 == variableId) {
            this.mPickupGroup = (PickUpGroup) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(28);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags under the lock lets a setVariable() during binding set bit 0 again
            // and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PickUpGroup pickupGroup = mPickupGroup;
        String textViewTools = null;
        String pickupGroupAddressee = null;
        float pickupGroupIsHighlightedDimension = 0.0F;
        Drawable pickupGroupIsHighlightedDrawable = null;
        int pickupGroupIsHighlightedColor = 0;
        String pickupGroupQuantityText = null;
        String pickupGroupLocationText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            PickupAddress pickupGroupPickupAddress = null;
            boolean pickupGroupIsHighlighted = false;
            PluralFormattedStringDesc pickupGroupItemCountAsStringDesc = null;
            StringDesc pickupGroupLocationDesc = null;

                if (pickupGroup != null) {
                    // read pickupGroup.pickupAddress
                    pickupGroupPickupAddress = pickupGroup.getPickUpAddress();
                    // read pickupGroup.isHighlighted
                    pickupGroupIsHighlighted = pickupGroup.getWarningDistance();
                    // read pickupGroup.pickupAddress.addressee
                    pickupGroupAddressee = pickupGroupPickupAddress.getAddressee();
                    // without an addressee, pickups at the distribution center fall back to a fixed label
                    if (pickupGroupAddressee == null) {
                        pickupGroupAddressee = "Fulfillment Center";
                        // Any other pick-up type resets the addressee to null, so the label is
                        // kept only for PICK_UP_AT_DC.
                        if (pickupGroup.getPickUpType() != CheckoutGetItType.PICK_UP_AT_DC) {
                            pickupGroupAddressee = null;
                        }
                    }
                    // read pickupGroup.quantityAvailable
                    Number pickupGroupQuantityAvailable = pickupGroup.getQuantityAvailable();
                    // A null quantity leaves the item-count text null.
                    if (pickupGroupQuantityAvailable != null) {
                        Object[] quantityArgs = new Object[1];
                        double quantityValue = pickupGroupQuantityAvailable.doubleValue();
                        PluralsResource itemCount = MR.plurals.INSTANCE.getItem_count();
                        quantityArgs[0] = StringUtilsKt.trimTrailingZeros(quantityValue);
                        // The plural form uses the quantity truncated to int, while the argument
                        // keeps the fraction through trimTrailingZeros: 2.5 picks the form for 2,
                        // with an argument built from 2.5.
                        pickupGroupItemCountAsStringDesc = PluralsResourceKt.format(itemCount, (int) quantityValue, quantityArgs);
                    }
                    PluralsResource itemCount2 = MR.plurals.INSTANCE.getItem_count2();
                    Object[] sizeArgs = new Object[1];
                    // read pickupGroup.items
                    List pickupGroupItems = pickupGroup.getItems();
                    int pickupGroupItemsSize = pickupGroupItems.size();
                    sizeArgs[0] = pickupGroupItems.size();
                    // The item list's size is both the plural count and its argument, and " at "
                    // is appended, so three items give the text for a count of 3 followed by " at
                    // ".
                    pickupGroupLocationDesc = StringDescKt.plus(PluralsResourceKt.format(itemCount2, pickupGroupItemsSize, sizeArgs), StringDescKt.desc(" at "));
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(pickupGroupIsHighlighted) {
                        dirtyFlags |= 0xa8L;
                }
                else {
                        dirtyFlags |= 0x54L;
                }
            }

            // The address line is fullAddress(false, true) of the pickup address, or null when
            // there is no address.
            if(pickupGroupPickupAddress != null) {
                // read pickupGroup.pickupAddress.fullAddress(false, true)
                textViewTools = pickupGroupPickupAddress.fullAddress(false, true);
            }
            // A highlighted group gets the larger dimension, the info drawable and the error red;
            // any other group gets the normal size, no drawable and the regular red.
            pickupGroupIsHighlightedDimension = this.itemCountText.getResources().getDimension(pickupGroupIsHighlighted ? R.dimen.pickup_item_count_text_size_highlighted : R.dimen.pickup_item_count_text_size);
            pickupGroupIsHighlightedDrawable = pickupGroupIsHighlighted ? AppCompatResources.getDrawable(this.itemCountText.getContext(), R.drawable.ic_message_info) : null;
            pickupGroupIsHighlightedColor = ViewDataBinding.getColorFromResource(this.itemCountText, pickupGroupIsHighlighted ? R.color.error_message_red : R.color.bralalin_red);
            // StringDesc values need a Context to resolve resources, so they are converted here
            // with the root view's context.
            pickupGroupQuantityText = (pickupGroupItemCountAsStringDesc != null) ? (pickupGroupItemCountAsStringDesc.toString(getRoot().getContext())) : (null);
            pickupGroupLocationText = (pickupGroupLocationDesc != null) ? (pickupGroupLocationDesc.toString(getRoot().getContext())) : (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.addressText, textViewTools);
            DataBinderKt.setTextValue(this.itemCountText, pickupGroupQuantityText);
            this.itemCountText.setTextColor(pickupGroupIsHighlightedColor);
            TextViewBindingAdapter.setDrawableEnd(this.itemCountText, pickupGroupIsHighlightedDrawable);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension() returning pixels;
            // a scaled unit would enlarge the text a second time.
            this.itemCountText.setTextSize(0, pickupGroupIsHighlightedDimension);
            TextViewBindingAdapter.setText(this.locationText, pickupGroupLocationText);
            TextViewBindingAdapter.setText(this.addresseeText, pickupGroupAddressee);
        }
    }
    // dirty flag: bit 0 pickup group changed, bit 1 rebind all
    public  long mDirtyFlags;
}
