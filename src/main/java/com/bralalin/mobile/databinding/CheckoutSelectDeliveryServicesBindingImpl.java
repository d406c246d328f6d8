/*
 * Binds a ShippingLine to a delivery-services screen. The first button is enabled only when any
 * service is selected. The second button is shown or made invisible depending on whether the line
 * allows continuing without a selection. The same line is passed to an included line-item cell.
 * Setters and invalidation set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits and pushes values to the views. Bit 0x1 marks
 * a new shipping line and bit 0x2 a full invalidation. The included cell is invalidated, given the
 * lifecycle owner and flushed along with this binding.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;

import core.bralalin.checkout.model.ShippingLine;

public class CheckoutSelectDeliveryServicesBindingImpl extends CheckoutSelectDeliveryServicesBinding  {

    /**
     * Declares one included layout under the view at index 1, whose binding lands at index 4 of
     * the seven-slot array filled by mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"checkout_line_item_cell"},
            new int[] {4},
            new int[] {R.layout.checkout_line_item_cell});
        // These views are found by id rather than by tag; indexes 5 and 6 pick them out of the
        // same array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomContainer, 5);
        sViewsWithIds.put(R.id.accessoriesList, 6);
    }
    public final CheckoutLineItemCellBinding lineItem;

    public CheckoutSelectDeliveryServicesBindingImpl(View root) {
        // mapBindings walks the root view and fills seven slots, indexed as in the static block,
        // which the private constructor then unpacks by position.
        this(root, ViewDataBinding.mapBindings(root, 7, sIncludes, sViewsWithIds));
    }
    private CheckoutSelectDeliveryServicesBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (RecyclerView) bindings[6]
            );
        // Clears the tags that marked these views for mapBindings.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        this.lineItem = (CheckoutLineItemCellBinding) bindings[4];
        // the included layout's binding reports to this binding as its container
        if (this.lineItem != null) {
            this.lineItem.mContainingBinding = this;
        }
        // setRootTag ties this binding to the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Because executeBindings tests 0x3, the
                // full-invalidation bit 0x2 rebinds the shipping-line views and also resets the
                // cell's highlight.
                mDirtyFlags = 0x2L;
        }
        lineItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included cell counts too, so this returns true while the line-item
        // cell is dirty even when the outer flags are clear.
        if (lineItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is accepted; any other id returns false so the caller knows nothing
        // was set. A value that is not a ShippingLine throws ClassCastException.
        if (86 == variableId) {
            setShippingLine((ShippingLine) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setShippingLine(ShippingLine ShippingLine) {
        this.mShippingLine = ShippingLine;
        synchronized(this) {
            // Bit 0x1 marks the shipping line as changed. notifyPropertyChanged with the same id
            // 86 informs observers, and a rebind is then scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lineItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            default: 
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared inside the lock, so a setter that runs during this pass
            // marks a fresh change for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean shippingLineAbleToContinueWithoutSelecting = false;
        boolean shippingLineAnyServicesSelected = false;
        ShippingLine shippingLine = mShippingLine;
        int shippingLineAbleToContinueViewVISIBLEViewINVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null shipping line leaves both booleans false, which disables the first button and
            // makes the second invisible.
            if (shippingLine != null) {
                // read shippingLine.anyServicesSelected
                shippingLineAnyServicesSelected = shippingLine.getAnyServicesSelected();
                // read shippingLine.ableToContinueWithoutSelecting
                shippingLineAbleToContinueWithoutSelecting = shippingLine.getAbleToContinueWithoutSelecting();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(shippingLineAbleToContinueWithoutSelecting) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read shippingLine.ableToContinueWithoutSelecting ? View.VISIBLE : View.INVISIBLE
                shippingLineAbleToContinueViewVISIBLEViewINVISIBLE = ((shippingLineAbleToContinueWithoutSelecting) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstButton.setEnabled(shippingLineAnyServicesSelected);
            // INVISIBLE rather than GONE keeps the second button's space in the layout.
            this.secondButton.setVisibility(shippingLineAbleToContinueViewVISIBLEViewINVISIBLE);
            // The same line, possibly null, is forwarded to the included cell, which binds it
            // during its own pending pass at the end.
            this.lineItem.setShippingLine(shippingLine);
        }
        // Only a full invalidation resets the cell's highlight. A new shipping line alone (flags
        // 0x1) skips this branch.
        if ((dirtyFlags & 0x2L) != 0) {
            this.lineItem.setHighlighted(false);
        }
        // runs the included layout's pending bindings
        lineItem.executePendingBindings();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
