/*
 * Binds one string variable to the single text view of a search availability cell. setVariable
 * stores the text and raises flag 0x1, and invalidateAll raises 0x2. executeBindings copies and
 * clears the flags under the object's lock, then pushes the text into the view if either bit is
 * set. Each path ends in requestRebind, so the view is updated on the next binding pass rather
 * than at once.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SearchAvailabilityCellBindingImpl extends SearchAvailabilityCellBinding {
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    public long dirtyFlags = -1L;
    public final TextView textView;
    public SearchAvailabilityCellBindingImpl(View root) {
        // One binding slot is mapped, and it holds the root text view at index 0.
        this(root, ViewDataBinding.mapBindings(root, 1, null, null));
    }

    // The views are mapped once and handed over before the super call runs.
    private SearchAvailabilityCellBindingImpl(View root, Object[] bindings) {
        super(root, null, 0);
        // Clearing the tag removes the layout's binding marker from the view. invalidateAll runs
        // last, so the first pass writes the initial text.
        this.textView = (TextView) bindings[0]; this.textView.setTag(null); setRootTag(root); invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and zeroed in one locked step, so a setVariable that runs during
            // this pass leaves its bit for the next pass.
            dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0L; }
        String text = this.text;
        // 0x3 covers both a new text (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, text); }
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
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 45 is accepted; any other id returns false and leaves the flags untouched. A
        // non-string value throws ClassCastException at the cast.
        if (45 == variableId) {
            this.text = (String) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L; }
            notifyPropertyChanged(45);
            requestRebind();
            return true; }
        return false; }
}
