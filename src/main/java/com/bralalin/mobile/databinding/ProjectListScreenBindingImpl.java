/*
 * Binds a list screen to a MyListViewModel, showing either an empty-state container or an included
 * titled pager depending on whether the view model's list has items. The long mask dirtyFlags
 * records what changed: bit 1 for a LiveData update, bit 2 for the included pager, bit 4 for a new
 * view model and bit 8 for a full invalidate. setViewModel and the change callbacks set bits, then
 * executeBindings swaps the mask to zero under the lock, reads the list and writes both
 * visibilities. Invalidation, pending checks and the lifecycle owner are also passed on to the
 * included pager binding.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bralalin.mobile.R;
import com.bralalin.mobile.mylists.features.manage.MyListViewModel;
import com.bralalin.mobile.view.ViewUtilsKt;
import com.melverix.livedata.RequestedLiveData;

import core.bralalin.list.model.MyList;
import core.bralalin.list.model.MyListItem;

import java.util.List;

public class ProjectListScreenBindingImpl extends ProjectListScreenBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    public final LinearLayout listContainer;

    public ProjectListScreenBindingImpl(View root) {
        // mapBindings fills a 6-slot array: 0 the coordinator, 1 a FrameLayout, 2 the list
        // container, 3 the included pager binding, 4 the swipe-refresh layout and 5 the button.
        this(null, root, ViewDataBinding.mapBindings(root, 6, INCLUDES, VIEW_IDS));
    }

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(6);
        INCLUDES = includedLayouts;
        // Slot 1 hosts an include of titled_view_pager, and its binding is stored in slot 3.
        includedLayouts.setIncludes(1, new String[]{"titled_view_pager"}, new int[]{3}, new int[]{R.layout.titled_view_pager});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // These two ids get fixed slots 4 and 5, which the constructor casts to SwipeRefreshLayout
        // and Button.
        sparseIntArray.put(R.id.listCount, 4);
        sparseIntArray.put(R.id.emptyViewDeal, 5);
    }

    private ProjectListScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(null, root, (Button) bindings[5], (CoordinatorLayout) bindings[0], (SwipeRefreshLayout) bindings[4], (TitledViewPagerBinding) bindings[3]);
        // The -1 is replaced when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[1]).setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[2];
        this.listContainer = linearLayout;
        // Clears the tag that mapBindings used to find this view.
        linearLayout.setTag(null);
        this.listCoordinator.setTag(null);
        // Links the included pager binding back to this binding
        ViewDataBinding titledPager = this.titledPager;
        if (titledPager != null) {
            titledPager.mContainingBinding = this;
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 falls inside the 0xd mask that executeBindings tests, so a full invalidate
            // rewrites both visibilities.
            this.dirtyFlags = 8L;
        }
        // The included pager keeps its own flags, so it has to be invalidated separately.
        this.titledPager.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included pager also counts, so a caller that flushes bindings waits
        // for both.
        if (this.titledPager.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the view model's LiveData, registered in executeBindings, and field 1
        // is the included pager.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMyList((LiveData) object, fieldId);
            case 1:
                return onChangeTitledPager((TitledViewPagerBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so a change made during the rest of
            // this method queues a new pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        MyListViewModel viewModel = this.viewModel;
        // 0xd covers bits 1, 4 and 8: a LiveData update, a new view model or a full invalidate.
        // The pager bit 2 is not part of it.
        long changed = dirtyFlags & 0xdL;
        int listContainerVisibility = 0;
        int titledPagerVisibility;
        if (changed != 0L) {
            List<MyListItem> items = null;
            LiveData myList;
            if (viewModel != null) {
                myList = viewModel.getMyList();
            } else {
                myList = null;
            }
            // Registers the LiveData in field slot 0 so later value changes reach
            // onChangeViewModelMyList.
            updateLiveDataRegistration(0, myList);
            MyList value;
            if (myList != null) {
                value = (MyList) myList.getValue();
            } else {
                value = null;
            }
            if (value != null) {
                items = value.getItems();
            }
            // listVisibility receives null when there is no view model, no LiveData or no value.
            titledPagerVisibility = ViewUtilsKt.listVisibility(items);
            // A null list counts as empty: a MyList with no items gives size 0 and isEmpty true.
            boolean isEmpty = (items != null ? items.size() : 0) == 0;
            if (changed != 0L) {
                dirtyFlags |= isEmpty ? 32L : 16L;
            }
            // The container is only shown while the list has no items
            if (!isEmpty) {
                // 8 is View.GONE. Three items hide the container, while zero items leave it at 0,
                // View.VISIBLE.
                listContainerVisibility = 8;
            }
        } else {
            titledPagerVisibility = 0;
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            this.listContainer.setVisibility(listContainerVisibility);
            this.titledPager.getRoot().setVisibility(titledPagerVisibility);
        }
        // The pager's pending changes are flushed on every pass, even when this binding has
        // nothing of its own to update.
        this.titledPager.executePendingBindings();
    }

    /**
     * Only fieldId 0 marks bit 1. Any other id reports no change.
     */
    private boolean onChangeViewModelMyList(LiveData<MyList> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeTitledPager(TitledViewPagerBinding titledViewPagerBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The pager gets the same owner, so its own LiveData bindings follow the same lifecycle.
        this.titledPager.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Variable id 112 is routed to setViewModel, and any other id returns false.
        if (112 == variableId) {
            setViewModel((MyListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override // com.bralalin.mobile.databinding.ProjectListScreenBinding
    public final void setViewModel(MyListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 is inside 0xd, so the next pass calls getMyList on the new view model.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(112);
        requestRebind();
    }
}
