/*
 * A hand-written data binding for one store row. The constructor finds the three text views and
 * ties itself to the root. setVariable stores the model and writes its text at once, and
 * executeBindings copies the name, the address and the stock text into the views. Nothing is
 * observed, so the views change only when setVariable, invalidateAll or executeBindings runs;
 * assigning the public store field alone shows nothing.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.bralalin.mobile.BR;
import com.bralalin.mobile.R;
import com.bralalin.mobile.products.ProductAvailabilityInventoryModel;
import core.bralalin.products.model.StoreInventory;

/**
 * One store of the store availability list (product_availability_cell), bound to its
 * ProductAvailabilityInventoryModel as the variable "store": the store's name, its address and the
 * item's stock there.
 */
public class ProductAvailabilityCellBinding extends ViewDataBinding {
    public final TextView storeName;
    public final TextView streetAddress;
    public final TextView inStockText;
    public ProductAvailabilityInventoryModel store;

    public ProductAvailabilityCellBinding(View root) {
        // Passes no DataBindingComponent and zero observable fields, which is why onFieldChange
        // never reacts.
        super(root, null, 0);
        storeName = root.findViewById(R.id.store_name);
        streetAddress = root.findViewById(R.id.street_address);
        inStockText = root.findViewById(R.id.in_stock_text);
        // Clears the plain tag first, then setRootTag ties this binding to the root view.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public void executeBindings() {
        StoreInventory inventory = store == null ? null : store.getStore();
        // With no model, or a model without a store, the method returns without touching the
        // views, so they keep whatever text they had.
        if (inventory == null) return;
        storeName.setText(inventory.getName());
        // Builds the address as street, city, state zip: a comma and a space after the street and
        // after the city, and a single space before the zip.
        streetAddress.setText(inventory.getStreetAddress() + ", " + inventory.getCity() + ", " + inventory.getState() + " " + inventory.getZip());
        inStockText.setText(inventory.getInStockText());
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other variable id returns false, telling the framework this binding has no such
        // variable. A value of another type fails the cast.
        if (variableId != BR.store) return false;
        store = (ProductAvailabilityInventoryModel) value;
        executeBindings();
        return true;
    }
}
