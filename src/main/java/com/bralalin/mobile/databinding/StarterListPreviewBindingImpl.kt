/*
 * Binds a starter list preview to a StarterListViewModel, where the view model and title pick a
 * MediatorLiveData of StarterList whose value feeds an included cell binding and a RecyclerView.
 * Dirty bits: 1 is the observed LiveData, 2 the title, 4 the view model and 8 a full rebind.
 * Setters and invalidateAll only mark bits and call requestRebind. executeBindings then takes the
 * bits, re-registers the LiveData and pushes values to the views. The included listCell shares
 * this binding's lifecycle owner, is invalidated with it, and has its pending bindings flushed at
 * the end of every pass.
 */
package com.bralalin.mobile.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.R
import com.bralalin.mobile.mylists.features.starterlists.StarterListViewModel
import com.bralalin.mobile.view.bindListByVariable
import core.bralalin.list.model.StarterList

class StarterListPreviewBindingImpl private constructor(view: View, os: Array<Any>) :
    StarterListPreviewBinding(null, view,  os[4] as Button) {

    /**
     * mapBindings collects 5 objects: slots 0 to 2 are tagged views, slot 3 is the binding of the
     * include declared in includedLayouts, and slot 4 is the view found through viewIdMap.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 5, StarterListPreviewBindingImpl.includedLayouts, StarterListPreviewBindingImpl.viewIdMap))

    /**
     * Starts with every bit set, and init later replaces that with 8 through invalidateAll.
     */
    private var dirtyFlags: Long = -1L
    private val listCell: StarterListCellBinding
    private val recyclerView : RecyclerView


    /**
     * Takes a snapshot of the flags and clears them under the lock, so a change that arrives
     * during the pass sets fresh bits and causes another pass.
     */
    override fun executeBindings() {
        var title: String? = null
        var model: MediatorLiveData<StarterList>? = null
        var starterList: StarterList? = null
        var starterListItems: List<Any>? = null
        var currentDirtyFlags: Long = 0L
        synchronized(this) {
            currentDirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        title = this.title
        val localViewModel = this.viewModel
        // Mask 15 covers all four bits, so any change refetches the mediator. For example,
        // setTitle sets 0x2, and 2 and 15 gives 2, so the mediator for the new title is fetched.
        if (currentDirtyFlags and 15L != 0L) {
            // A null view model gives a null model, and registering null below stops observing the
            // previous LiveData.
            model = localViewModel?.starterListItemsMediator(title!!)
            // Observing as local field 0 routes its changes through onFieldChange() to bit 1.
            this.updateLiveDataRegistration(0, model)
            // While the mediator has no value, starterList and its items stay null, and the cell
            // and the list are bound with null.
            starterList = model?.value
            if (null != starterList) {
                starterListItems = starterList.items
            }
        }
        if (currentDirtyFlags and 15L != 0L) {
            listCell.setStarterList(starterList)
            bindListByVariable(recyclerView, starterListItems, R.layout.starter_list_item_cell, "starterListItem")
        }
        // Runs on every pass, even when no bit matched, so the included cell's own changes are
        // applied in the same frame.
        listCell.executePendingBindings()
    }


    /**
     * Pending when this binding has dirty bits or the included cell still has unapplied changes.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
        }
        if (listCell.hasPendingBindings()) {
            return true
        }
        return false
    }


    /**
     * Replaces the pending bits with 8 instead of OR-ing it in. Bit 8 falls inside mask 15, so the
     * next pass rebinds everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8
        }
        // Requires listCell to be assigned, which is why init assigns it before calling this
        // method.
        listCell.invalidateAll()
        this.requestRebind()
    }


    /**
     * Only local field 0, the LiveData registered in executeBindings, is handled. Any other id
     * returns false and requests no rebind.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelStarterListItems(`object` as LiveData<*>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelStarterListItems(`object`: LiveData<*>?, fieldId: Int): Boolean {
        // Only fieldId 0 sets bit 1. Any other id leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        listCell.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Id 40 goes to setTitle and 112 to setViewModel, the same ids those setters pass to
     * notifyPropertyChanged. Any other id returns false.
     */
    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        var variableSet = true
        if (40 == variableId) {
            setTitle(variableValue as String?)
        } else if (112 == variableId) {
            setViewModel(variableValue as StarterListViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 2 makes the next pass call starterListItemsMediator again with the new title.
     */
    override fun setTitle(Title: String?) {
        this.mTitle = Title
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x2L
        }
        this.notifyPropertyChanged(40)
        this.requestRebind()
    }

    /**
     * Bit 4 makes the next pass fetch the mediator from the new view model and move the LiveData
     * registration to it.
     */
    override fun setViewModel(ViewModel: StarterListViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x4L
        }
        this.notifyPropertyChanged(112)
        this.requestRebind()
    }

    companion object {

        @JvmStatic
        private val includedLayouts: ViewDataBinding.IncludedLayouts
        @JvmStatic
        private val viewIdMap: SparseIntArray?

        init {

            // Sized for the 5 bound objects. Layout slot 1 holds the include tagged
            // starter_list_cell, and its binding lands in slot 3.
            includedLayouts = ViewDataBinding.IncludedLayouts(5)
            includedLayouts.setIncludes(1, arrayOf("starter_list_cell"), intArrayOf(3), intArrayOf(R.layout.starter_list_cell))
            // Only starter_items_list is found by id, and it goes to slot 4.
            viewIdMap = SparseIntArray().apply {
                put(R.id.starter_items_list, 4)
            }
        }
    }

    /**
     * Clears the binding tags on the bound views and links listCell to this binding as its
     * container. setRootTag and invalidateAll come last because invalidateAll needs listCell to be
     * assigned.
     */
    init {

        (os[0] as LinearLayout).tag = null
        (os[1] as RelativeLayout).tag = null
        listCell = os[3] as StarterListCellBinding
        listCell.mContainingBinding = this
        recyclerView = os[2] as RecyclerView
        (recyclerView as RecyclerView).tag = null
        this.setRootTag(view)
        this.invalidateAll()
    }
}
