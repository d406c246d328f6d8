/*
 * Concrete pager image binding with no bound variables. invalidateAll raises a single pending
 * flag, and executeBindings clears it without touching the image view.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

public class SearchPagerImageViewBindingImpl extends SearchPagerImageViewBinding {
    /**
     * dirtyFlags starts at 0 and the constructor does not raise it.
     */
    public long dirtyFlags; public SearchPagerImageViewBindingImpl(DataBindingComponent bindingComponent, View root, ImageView imageView) {
        super(bindingComponent, root, imageView); }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the flag; the image view is left as it is.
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
        // Returns true for every id without storing the value or raising a flag.
        return true; }

    }
