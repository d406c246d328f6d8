/*
 * Concrete banner binding with no variables to bind. It tracks one pending flag, raised by
 * invalidateAll and cleared by executeBindings, and hasPendingBindings reports whether that flag
 * is set.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.bralalin.mobile.view.BralalinContentWebview;

public class SearchBannerContentBindingImpl extends SearchBannerContentBinding {
    /**
     * dirtyFlags starts at 0, so no pass is pending until invalidateAll runs.
     */
    public long dirtyFlags; public SearchBannerContentBindingImpl(DataBindingComponent bindingComponent, View root, BralalinContentWebview webview) {
        super(bindingComponent, root, webview); 
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is written to the web view; the pass only clears the pending flag.
            dirtyFlags = 0; }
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
            // 0x1 is the only flag, and it keeps hasPendingBindings() returning true until executeBindings() clears it.
            dirtyFlags = 0x1L; }
        requestRebind(); }

    @Override
    public final boolean onFieldChange(int i, int i1, Object o) {
        return false; }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports true for every id, but nothing is stored and no flag is raised.
        return true; }
}
