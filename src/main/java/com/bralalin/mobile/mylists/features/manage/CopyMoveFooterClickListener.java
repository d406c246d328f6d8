/*
 * Passes a footer click to the adapter's validateAndSubmit, along with the footer binding it was
 * built with.
 */
package com.bralalin.mobile.mylists.features.manage;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.databinding.ProjectListMoveItemFooterBinding;

public final class CopyMoveFooterClickListener implements View.OnClickListener {
    public final CopyMoveItemFragment.CopyMoveRecyclerViewAdapter adapter;
    public final ViewBinding binding;

    public CopyMoveFooterClickListener(CopyMoveItemFragment.CopyMoveRecyclerViewAdapter adapter, ViewBinding binding) {
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        // The stored binding must be a ProjectListMoveItemFooterBinding, or the cast throws
        // ClassCastException on each click.
        adapter.validateAndSubmit(((ProjectListMoveItemFooterBinding) binding));
    }
}
