package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

public class SearchPagerImageViewBindingImpl extends SearchPagerImageViewBinding {
    public long dirtyFlags; public SearchPagerImageViewBindingImpl(DataBindingComponent bindingComponent, View root, ImageView imageView) {
        super(bindingComponent, root, imageView); }
    @Override
    public final void d() {
        synchronized(this) {
            this.dirtyFlags = 0; }
    }
    @Override
    public final boolean j() { 
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true; }
        }
        return false; }
    @Override
    public final void l() {
        synchronized(this) {
            // The single flag 0x1 keeps j() returning true until d() clears it.
            dirtyFlags = 0x1L; }
        q(); }
    @Override
    public final boolean o(int i, int i1, Object o) {
        return false; }
    @Override
    public final boolean u(int variableId , Object variable) 
    {
        return true; }

    }
