/*
 * Handles a click on the copy/move footer by ignoring the clicked view and returning what the
 * adapter's validateAndSubmit returns for the footer binding, which must be a
 * ProjectListMoveItemFooterBinding or the cast throws.
 */
package com.bralalin.mobile.mylists.features.manage

import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bralalin.mobile.databinding.ProjectListMoveItemFooterBinding

class CopyMoveFooterClickListener(private val adapter: CopyMoveItemFragment.CopyMoveRecyclerViewAdapter, private val footerBinding: ViewBinding) : Function1<TextView, Any?> {
    override fun invoke(clickedView: TextView): Any? {
        return adapter.validateAndSubmit(footerBinding as ProjectListMoveItemFooterBinding)
    }
}
