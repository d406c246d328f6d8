/*
 * Binds a SpecialOrderViewModel's socList to the contract screen. It sets the guest name, order
 * date and confirmation number texts, plus a progress bar whose value is animated and whose
 * visibility follows showProgress. setViewModel sets bit 1 and invalidateAll sets bit 2;
 * executeBindings clears the flags under the lock and rewrites every bound view when either bit is
 * set. The socList values are read directly, so changes inside it show only after the view model
 * is set again or invalidateAll runs.
 */
package com.bralalin.mobile.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.R
import com.bralalin.mobile.orders.SpecialOrderViewModel
import com.bralalin.mobile.orders.animateProgress

/**
 * The views are passed in directly, or found in an inflated layout: the root (slot 0), the tagged views (1 to 4)
 * and the views with ids (5 to 9). The ids of slots 5 to 8 are not bound here.
 */
class SpecialOrderContractLayoutBindingImpl(dataBindingComponent: DataBindingComponent?, view: View, textView: TextView, scrollView: NestedScrollView, view2: TextView, view3: TextView, progressBar: ProgressBar, recyclerView: RecyclerView) : SpecialOrderContractLayoutBinding(dataBindingComponent, view, textView, scrollView, view2, view3, progressBar, recyclerView) {

    /**
     * Slot 0 is passed as the scroll view and slot 9, the view with id socRv, as the recycler
     * view.
     */
    private constructor(view: View, os: Array<Any?>) : this(null, view, os[1] as TextView, os[0] as NestedScrollView, os[2] as TextView, os[3] as TextView, os[4] as ProgressBar, os[9] as RecyclerView)

    /**
     * The 10-slot mapping uses viewsWithIds for slots 5 to 9; setRootTag registers this binding on
     * the root view.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 10, null, viewsWithIds)) {
        setRootTag(view)
    }

    /**
     * Starts at 0, so nothing is written until setViewModel or invalidateAll sets a bit.
     */
    @JvmField
    var pendingFlags: Long = 0

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.pendingFlags
            this.pendingFlags = 0L
        }
        val viewModel = this.viewModel
        // Bit 1 comes from setViewModel and bit 2 from invalidateAll.
        val changed = dirtyFlags and 3L
        var guestName: String? = null
        var progress = 0
        val orderDate: String?
        val confirmationNumber: String?
        val progressVisibility: Int
        if (changed != 0L) {
            val socList = viewModel?.socList
            val showProgress: Boolean
            val listProgress: Int
            if (socList != null) {
                showProgress = socList.showProgress
                orderDate = socList.orderDate
                listProgress = socList.progress
                confirmationNumber = socList.confirmationNumber
                guestName = socList.guestName
            } else {
                // A null view model or socList clears the texts, animates progress to 0 and hides
                // the bar, since showProgress defaults to false.
                guestName = null
                orderDate = null
                confirmationNumber = null
                showProgress = false
                listProgress = 0
            }
            if (changed != 0L) {
                // Bits 8 and 4 record whether the progress bar is shown.
                dirtyFlags = dirtyFlags or (if (showProgress) 8L else 4L)
            }
            // Example: showProgress true with progress 60 gives visibility 0 (VISIBLE) and
            // animates the bar to 60; false gives 8 (GONE).
            progressVisibility = if (showProgress) 0 else 8
            progress = listProgress
        } else {
            orderDate = null
            confirmationNumber = null
            progressVisibility = 0
        }
        if ((dirtyFlags and 3L) != 0L) {
            TextViewBindingAdapter.setText(guestNameView, guestName)
            TextViewBindingAdapter.setText(footerView, orderDate)
            TextViewBindingAdapter.setText(headerView, confirmationNumber)
            // The progress is animated before the visibility is set, so a hidden bar still
            // receives the new value.
            animateProgress(progressBar, progress)
            progressBar.setVisibility(progressVisibility)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.pendingFlags != 0L
        }
    }

    /**
     * Bit 2 forces a full rewrite of every bound view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean = false

    /**
     * Only variable id 112 is handled, the same id setViewModel announces through
     * notifyPropertyChanged.
     */
    override fun setVariable(variableId: Int, obj: Any?): Boolean {
        if (112 != variableId) {
            return false
        }
        setViewModel(obj as SpecialOrderViewModel?)
        return true
    }

    /**
     * Sets bit 1, announces id 112 and requests a rebind, so socList is read on the next pass.
     */
    override fun setViewModel(viewModel: SpecialOrderViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            this.pendingFlags = this.pendingFlags or 1L
        }
        notifyPropertyChanged(112)
        requestRebind()
    }

    companion object {
        @JvmField
        val viewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * These slot numbers must match the array indices the private constructor reads; only slot
         * 9 is passed on.
         */
        init {
            viewsWithIds.put(R.id.contractDivider, 5)
            viewsWithIds.put(R.id.guarantee_reminder, 6)
            viewsWithIds.put(R.id.footer, 7)
            viewsWithIds.put(R.id.detailsHeader, 8)
            viewsWithIds.put(R.id.socRv, 9)
        }
    }
}
