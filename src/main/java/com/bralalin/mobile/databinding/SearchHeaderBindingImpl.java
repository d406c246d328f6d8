/*
 * Concrete header binding with no bound variables. It keeps a single pending flag that
 * invalidateAll sets and executeBindings clears, and executeBindings writes nothing to the views.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import com.bralalin.mobile.R;

public class SearchHeaderBindingImpl extends SearchHeaderBinding {
    /**
     * Maps three view ids to binding slots 1, 2 and 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray(); static {
        sViewsWithIds.put(R.id.search_bar_field, 1);
        sViewsWithIds.put(R.id.search_bar_title, 2);
        sViewsWithIds.put(R.id.search_header_back_button, 3); }
    /**
     * dirtyFlags starts at 0, so hasPendingBindings reports false until invalidateAll runs.
     */
    public long dirtyFlags; public SearchHeaderBindingImpl(DataBindingComponent bindingComponent, View root, ImageButton backButton, EditText searchInput, LinearLayout container) {
        super(bindingComponent, root, backButton, searchInput, container); }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the flag; the views keep whatever state the caller gave them.
            this.dirtyFlags = 0; }
    }
    @Override
    public final boolean hasPendingBindings() { 
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true; }
        }
        return false; }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The single flag 0x1 keeps hasPendingBindings() returning true until executeBindings() clears it.
            dirtyFlags = 0x1L; }
        requestRebind(); }
    @Override
    public final boolean onFieldChange(int i, int i1, Object o) {
        return false; }
    @Override
    public final boolean setVariable(int variableId , Object variable) 
    {
        // Returns true for any id; the value is neither stored nor flagged.
        return true; }

    }
