/*
 * Concrete search bar binding that drives one variable, focusable, into the search input.
 * setSearchEnabled, or setVariable with id 107, stores the value, raises 0x1 and requests a
 * rebind. invalidateAll raises 0x2, and executeBindings applies the value when either bit is set.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import com.bralalin.mobile.R;

public class SearchDesignBindingImpl extends SearchDesignBinding {
    /**
     * Maps the view with id search_bar_field to binding slot 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray(); static {
        sViewsWithIds.put(R.id.search_bar_field, 2); }
    /**
     * dirtyFlags starts at 0 and the constructor does not call invalidateAll, so nothing is
     * pending until setSearchEnabled or invalidateAll runs.
     */
    public long dirtyFlags; public SearchDesignBindingImpl(DataBindingComponent bindingComponent, View root, EditText searchInput, LinearLayout container) {
        super(bindingComponent, root, searchInput, container); }
    @Override
    public final void executeBindings() {
        long dirtyFlags; 
        boolean focusable;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0; }
        // Read after the lock is released, so the pass uses whatever value is current at that
        // moment.
        focusable = this.focusable; if ((dirtyFlags & 0x3L) != 0) {
            // Focus, touch focus and cursor are set together, so the input is either fully usable
            // or fully inert.
            this.searchInput.setFocusable(focusable);
            this.searchInput.setFocusableInTouchMode(focusable);
            this.searchInput.setCursorVisible(focusable); }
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
            dirtyFlags = 0x2L; }
        requestRebind(); }
    @Override
    public final boolean onFieldChange(int i, int i1, Object o) {
        return false; }
    @Override
    public final boolean setVariable(int variableId , Object variable) 
    {
        boolean variableSet = true; 
        if (107 == variableId) {
            // Routed through setSearchEnabled so both setters raise the same flag; a null value throws
            // on unboxing.
            setSearchEnabled((boolean) variable); variableSet= true; }
        else { 
            // Any other id returns false and raises no flag.
            variableSet = false; }
    return variableSet; }
    @Override
    public final void setSearchEnabled(boolean Focusable) {
        this.focusable = Focusable;
        synchronized(this) {
            dirtyFlags |= 0x1L; }
        // Notifies with id 107, the same id that setVariable accepts.
        notifyPropertyChanged(107);
        requestRebind(); }


}
