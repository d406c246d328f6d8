/*
 * Decides which part of the sweepstakes screen is visible from four view-model LiveData values:
 * signed-in state, nearest store, location enabled and location permission. executeBindings reads
 * only the values whose dirty mask is hit and turns them into visibilities for the store-status
 * frame, the no-location layout and the three in-store layouts. It then passes the view model to
 * the two included bindings that take one and runs each included binding's pending pass.
 * Observers, setViewModel and invalidateAll only set dirtyFlags bits and request a rebind.
 * invalidateAll and setLifecycleOwner also fan out to all six included bindings.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bralalin.mobile.R;
import com.bralalin.mobile.sweepstakes.SweepstakesViewModel;
import com.bralalin.mobile.view.BralalinContentWebview;
import com.melverix.livedata.BooleanLiveData;
import com.melverix.livedata.NonOptionalLiveData;

import core.bralalin.store.model.StoreDetails;

public class SweepstakesLayoutBindingImpl extends SweepstakesLayoutBinding {
  public static final IncludedLayouts sIncludes = new IncludedLayouts(11);
  
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Bits: 0x1 loggedInLayout, 0x2 signedIn value, 0x4 hasLocationPermission, 0x8
   * notLoggedInLayout, 0x10 locationEnabled, 0x20 notInStoreLayout, 0x40 noLocationLayout, 0x80
   * nearestStore, 0x100 viewModel, 0x200 invalidateAll.
   */
  public long dirtyFlags;
  
  public final FrameLayout storeStatusFrame;
  
  public final DividerHorizontalBinding topDivider;
  
  public final DividerHorizontalBinding bottomDivider;
  
  static {
    // Under slot 1, the container, the two dividers and the no-location layout fill slots 3, 8 and
    // 4. Under slot 2, the store-status frame, the not-in-store, signed-out and signed-in layouts
    // fill slots 5 to 7, so all three sit inside that frame.
    sIncludes.setIncludes(1, new String[] { "divider_horizontal", "sweepstakes_no_location_layout", "divider_horizontal" }, new int[] { 3, 4, 8 }, new int[] { R.layout.divider_horizontal, R.layout.sweepstakes_no_location_layout, R.layout.divider_horizontal });
    sIncludes.setIncludes(2, new String[] { "sweepstakes_not_in_store_layout", "sweepstakes_in_store_not_logged_in_layout", "sweepstakes_in_store_logged_in_layout" }, new int[] { 5, 6, 7 }, new int[] { R.layout.sweepstakes_not_in_store_layout, R.layout.sweepstakes_in_store_not_logged_in_layout, R.layout.sweepstakes_in_store_logged_in_layout });
    sViewsWithIds = new SparseIntArray();
    // mapBindings places the views with these ids in slots 9 and 10.
    sViewsWithIds.put(R.id.secondary_webview, 9);
    sViewsWithIds.put(R.id.content_webview, 10);
  }
  
  public SweepstakesLayoutBindingImpl(View paramView) {
    this(paramView, ViewDataBinding.mapBindings(paramView, 11, sIncludes, sViewsWithIds));
  }
  
  private SweepstakesLayoutBindingImpl(View paramView, Object[] paramArrayOfObject) {
    super((DataBindingComponent)null, paramView, (BralalinContentWebview)paramArrayOfObject[10], (NestedScrollView)paramArrayOfObject[0], (SweepstakesInStoreLoggedInLayoutBinding)paramArrayOfObject[7], (SweepstakesInStoreNotLoggedInLayoutBinding)paramArrayOfObject[6], (LinearLayout)paramArrayOfObject[1], (SweepstakesNoLocationLayoutBinding)paramArrayOfObject[4], (SweepstakesNotInStoreLayoutBinding)paramArrayOfObject[5], (BralalinContentWebview)paramArrayOfObject[9]);
    // The -1 lasts only until invalidateAll at the end of the constructor replaces it with 0x200.
    this.dirtyFlags = -1L;
    this.topDivider = (DividerHorizontalBinding)paramArrayOfObject[3];
    DividerHorizontalBinding dividerHorizontalBinding1 = this.topDivider;
    // Linking each included binding to this one routes its rebind requests here, and
    // executeBindings then runs the child's pending pass.
    if (dividerHorizontalBinding1 != null)
      dividerHorizontalBinding1.mContainingBinding = this; 
    this.bottomDivider = (DividerHorizontalBinding)paramArrayOfObject[8];
    dividerHorizontalBinding1 = this.bottomDivider;
    if (dividerHorizontalBinding1 != null)
      dividerHorizontalBinding1.mContainingBinding = this; 
    this.storeStatusFrame = (FrameLayout)paramArrayOfObject[2];
    this.storeStatusFrame.setTag(null);
    this.scrollView.setTag(null);
    ViewDataBinding includedBinding = this.loggedInLayout;
    if (includedBinding != null)
      includedBinding.mContainingBinding = this; 
    includedBinding = this.notLoggedInLayout;
    if (includedBinding != null)
      includedBinding.mContainingBinding = this; 
    this.containerLayout.setTag(null);
    includedBinding = this.noLocationLayout;
    if (includedBinding != null)
      includedBinding.mContainingBinding = this; 
    includedBinding = this.notInStoreLayout;
    if (includedBinding != null)
      includedBinding.mContainingBinding = this; 
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    long flags;
    // Snapshot and clear under the lock so that changes arriving during the pass set new bits for
    // the next one.
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    SweepstakesViewModel viewModel = this.viewModel;
    // Starts at 8 (View.GONE): the frame shows only when location is enabled and permission is
    // granted.
    int storeFrameVisibility = 8;
    boolean loggedIn;
    boolean hasStore;
    int notInStoreVisibility;
    boolean isLocationEnabled;
    // Masks: 0x382 is invalidate, viewModel, nearestStore and signedIn; 0x380 drops signedIn;
    // 0x314 is invalidate, viewModel, locationEnabled and permission.
    if ((0x396L & flags) != 0L) {
      long storeFlags = flags & 0x382L;
      if (storeFlags != 0L) {
        LiveData loggedInData;
        LiveData storeData;
        if (viewModel != null) {
          // Both values are read together whenever either one changes, since the in-store
          // visibilities depend on both.
          loggedInData = viewModel.getSignedIn();
          storeData = viewModel.getNearestStore();
        } else {
          loggedInData = null;
          storeData = null;
        } 
        // Slots 1 and 7 match onFieldChange cases 1 and 7; passing null drops the observer left by
        // an earlier view model.
        updateLiveDataRegistration(1, loggedInData);
        updateLiveDataRegistration(7, storeData);
        Boolean loggedInValue = (loggedInData != null) ? (Boolean)loggedInData.getValue() : null;
        StoreDetails store;
        if (storeData != null) {
          store = (StoreDetails)storeData.getValue();
        } else {
          store = null;
        } 
        // safeUnbox treats a missing or null sign-in value as false, and a null store counts as no
        // store. With no view model, this makes the not-in-store layout the only one of the three
        // set visible.
        loggedIn = safeUnbox(loggedInValue);
        hasStore = (store != null);
        if (storeFlags != 0L)
          flags |= loggedIn ? 8388608L : 4194304L; 
        // Bit 0x8000 carries hasStore to the showNotLoggedIn check below.
        if ((flags & 0x382L) != 0L)
          flags |= hasStore ? 0x8000L : 0x4000L; 
        // Uses mask 0x380 rather than 0x382, so a sign-in change alone leaves the not-in-store
        // visibility untouched.
        long noStoreFlags = flags & 0x380L;
        if (noStoreFlags != 0L) {
          boolean noStore = (store == null);
          if (noStoreFlags != 0L)
            flags |= noStore ? 524288L : 262144L; 
          notInStoreVisibility = noStore ? 0 : 8;
        } else {
          notInStoreVisibility = 0;
        } 
      } else {
        loggedIn = false;
        notInStoreVisibility = 0;
        hasStore = false;
      } 
      // Example: a permission change sets only 0x4. That misses 0x382, so the store branch is
      // skipped, but it hits 0x314, so locationEnabled is read again, and permission is read too
      // if location is on.
      long locationFlags = flags & 0x314L;
      if (locationFlags != 0L) {
        NonOptionalLiveData locationEnabledData;
        if (viewModel != null) {
          locationEnabledData = viewModel.isLocationEnabled();
        } else {
          locationEnabledData = null;
        } 
        updateLiveDataRegistration(4, locationEnabledData);
        isLocationEnabled = safeUnbox((locationEnabledData != null) ? (Boolean)locationEnabledData.getValue() : null);
        // Bit 0x200000 records that location is enabled, which gates reading and registering the
        // permission LiveData below.
        if (locationFlags != 0L)
          flags |= isLocationEnabled ? 0x200000L : 0x100000L; 
      } else {
        isLocationEnabled = false;
      } 
    } else {
      loggedIn = false;
      notInStoreVisibility = 0;
      isLocationEnabled = false;
      hasStore = false;
    } 
    boolean showNotLoggedIn;
    if ((flags & 0x8000L) != 0L) {
      showNotLoggedIn = !loggedIn;
    } else {
      showNotLoggedIn = false;
    } 
    boolean hasPermission;
    // If location is off in this pass, permission is neither read nor re-registered and stays
    // false.
    if ((flags & 0x200000L) != 0L) {
      NonOptionalLiveData permissionData;
      if (viewModel != null) {
        permissionData = viewModel.getHasLocationPermission();
      } else {
        permissionData = null;
      } 
      updateLiveDataRegistration(2, permissionData);
      hasPermission = safeUnbox((permissionData != null) ? (Boolean)permissionData.getValue() : null);
    } else {
      hasPermission = false;
    } 
    long loggedInFlags = flags & 0x382L;
    int loggedInVisibility;
    if (loggedInFlags != 0L) {
      // The signed-in layout shows only for a signed-in user with a nearest store: loggedIn true
      // with a store gives 0, and anything else gives 8.
      boolean showLoggedIn = loggedIn ? hasStore : false;
      if (loggedInFlags != 0L)
        flags |= showLoggedIn ? 33554432L : 16777216L; 
      loggedInVisibility = showLoggedIn ? 0 : 8;
    } else {
      loggedInVisibility = 0;
    } 
    long notLoggedInFlags = flags & 0x382L;
    int notLoggedInVisibility;
    if (notLoggedInFlags != 0L) {
      // Together with the 0x8000 check, this shows the signed-out layout only when there is a
      // store and the user is not signed in. With no store, neither in-store layout shows and the
      // not-in-store layout takes over.
      if (!hasStore)
        showNotLoggedIn = false; 
      if (notLoggedInFlags != 0L)
        flags |= showNotLoggedIn ? 131072L : 65536L; 
      notLoggedInVisibility = showNotLoggedIn ? 0 : 8;
    } else {
      notLoggedInVisibility = 0;
    } 
    long frameFlags = flags & 0x314L;
    int noLocationVisibility;
    if (frameFlags != 0L) {
      // the store section needs both location enabled and the location permission
      if (!isLocationEnabled)
        hasPermission = false; 
      if (frameFlags != 0L)
        flags |= hasPermission ? 10240L : 5120L; 
      // Example: enabled true with permission true gives noLocation 8 and frame 0. Enabled false
      // forces hasPermission false, giving noLocation 0 and frame 8 whatever the permission value.
      noLocationVisibility = hasPermission ? 8 : 0;
      if (hasPermission)
        storeFrameVisibility = 0; 
    } else {
      noLocationVisibility = 0;
      storeFrameVisibility = 0;
    } 
    // The 0 defaults from the else branches never reach a view, because each setter block uses the
    // same mask as the branch that computed its value.
    if ((flags & 0x314L) != 0L) {
      this.storeStatusFrame.setVisibility(storeFrameVisibility);
      this.noLocationLayout.mRoot.setVisibility(noLocationVisibility);
    } 
    if ((flags & 0x382L) != 0L) {
      this.loggedInLayout.mRoot.setVisibility(loggedInVisibility);
      this.notLoggedInLayout.mRoot.setVisibility(notLoggedInVisibility);
    } 
    // Only a new view model or a full invalidate passes the view model down; each child's
    // setViewModel marks it dirty, and the executePendingBindings calls below then update it.
    if ((0x300L & flags) != 0L) {
      this.loggedInLayout.setViewModel(viewModel);
      this.noLocationLayout.setViewModel(viewModel);
    } 
    if ((flags & 0x380L) != 0L)
      this.notInStoreLayout.mRoot.setVisibility(notInStoreVisibility); 
    // Runs after this binding's own updates, so each included binding's pass sees the view model
    // just handed to it.
    this.topDivider.executePendingBindings();
    this.noLocationLayout.executePendingBindings();
    this.notInStoreLayout.executePendingBindings();
    this.notLoggedInLayout.executePendingBindings();
    this.loggedInLayout.executePendingBindings();
    this.bottomDivider.executePendingBindings();
  }
  
  @Override
  public final boolean hasPendingBindings() {
    // Also reports pending work in any included binding, so a dirty child counts as pending here.
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    if (this.topDivider.hasPendingBindings())
      return true; 
    if (this.noLocationLayout.hasPendingBindings())
      return true; 
    if (this.notInStoreLayout.hasPendingBindings())
      return true; 
    if (this.notLoggedInLayout.hasPendingBindings())
      return true; 
    if (this.loggedInLayout.hasPendingBindings())
      return true; 
    if (this.bottomDivider.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigning 0x200 discards other bits, and since 0x200 sits in every mask, the next pass
      // recomputes everything.
      this.dirtyFlags = 512L;
    } 
    this.topDivider.invalidateAll();
    this.noLocationLayout.invalidateAll();
    this.notInStoreLayout.invalidateAll();
    this.notLoggedInLayout.invalidateAll();
    this.loggedInLayout.invalidateAll();
    this.bottomDivider.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, int paramInt2, Object paramObject) {
    // Maps registration slot N to dirty bit 1 << N for slots 0 to 7 and accepts only field id 0.
    // Returning true lets the base class schedule a rebind.
    switch (paramInt1) {
      default:
        return false;
      case 7:
        MutableLiveData storeLiveData = (MutableLiveData)paramObject;
        if (paramInt2 != 0)
          return false; 
        synchronized (this) {
          this.dirtyFlags |= 0x80L;
          return true;
        } 
      case 6:
        SweepstakesNoLocationLayoutBinding noLocationBinding = (SweepstakesNoLocationLayoutBinding)paramObject;
        if (paramInt2 != 0)
          return false; 
        synchronized (this) {
          this.dirtyFlags |= 0x40L;
          return true;
        } 
      case 5:
        SweepstakesNotInStoreLayoutBinding notInStoreBinding = (SweepstakesNotInStoreLayoutBinding)paramObject;
        if (paramInt2 != 0)
          return false; 
        synchronized (this) {
          this.dirtyFlags |= 0x20L;
          return true;
        } 
      case 4:
        BooleanLiveData locationEnabledLiveData = (BooleanLiveData)paramObject;
        if (paramInt2 != 0)
          return false; 
        synchronized (this) {
          this.dirtyFlags |= 0x10L;
          return true;
        } 
      case 3:
        SweepstakesInStoreNotLoggedInLayoutBinding notLoggedInBinding = (SweepstakesInStoreNotLoggedInLayoutBinding)paramObject;
        if (paramInt2 != 0)
          return false; 
        synchronized (this) {
          this.dirtyFlags |= 0x8L;
          return true;
        } 
      case 2:
        BooleanLiveData permissionLiveData = (BooleanLiveData)paramObject;
        if (paramInt2 != 0)
          return false; 
        synchronized (this) {
          this.dirtyFlags |= 0x4L;
          return true;
        } 
      case 1:
        LiveData loggedInLiveData = (LiveData)paramObject;
        if (paramInt2 != 0)
          return false; 
        synchronized (this) {
          this.dirtyFlags |= 0x2L;
          return true;
        } 
      case 0:
        break;
    } 
    SweepstakesInStoreLoggedInLayoutBinding loggedInBinding = (SweepstakesInStoreLoggedInLayoutBinding)paramObject;
    if (paramInt2 != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
      return true;
    } 
  }
  
  @Override
  public final void setLifecycleOwner(LifecycleOwner paramLifecycleOwner) {
    // Included bindings observe their LiveData only through a lifecycle owner, so the owner is
    // forwarded to each of them.
    super.setLifecycleOwner(paramLifecycleOwner);
    this.topDivider.setLifecycleOwner(paramLifecycleOwner);
    this.noLocationLayout.setLifecycleOwner(paramLifecycleOwner);
    this.notInStoreLayout.setLifecycleOwner(paramLifecycleOwner);
    this.notLoggedInLayout.setLifecycleOwner(paramLifecycleOwner);
    this.loggedInLayout.setLifecycleOwner(paramLifecycleOwner);
    this.bottomDivider.setLifecycleOwner(paramLifecycleOwner);
  }
  
  @Override
  public final boolean setVariable(int paramInt, Object paramObject) {
    // 112 is the id that setViewModel announces through notifyPropertyChanged; any other id
    // returns false.
    if (112 == paramInt) {
      setViewModel((SweepstakesViewModel)paramObject);
      return true;
    } 
    return false;
  }
  
  @Override
  public final void setViewModel(SweepstakesViewModel paramSweepstakesViewModel) {
    this.viewModel = paramSweepstakesViewModel;
    synchronized (this) {
      // 0x100 lies in every mask, so the signed-in, store and location-enabled LiveData are read
      // again, and permission is also read when location is on.
      this.dirtyFlags |= 0x100L;
    } 
    notifyPropertyChanged(112);
    requestRebind();
  }
}
