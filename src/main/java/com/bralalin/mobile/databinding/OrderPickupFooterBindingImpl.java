/*
 * Binds a pickup footer's two text views from a view model's store details LiveData and a pickup
 * session. Setters and LiveData change callbacks set bits in dirtyFlags and request a rebind.
 * executeBindings() then takes and clears those bits, reads the store name, street address and
 * in-store flag, and writes only the texts whose masks were hit. On every pass that touches any
 * input, the store details LiveData is registered again as local field 0, so its later changes
 * come back through onFieldChange() as bit 0x1.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.bralalin.mobile.R;
import com.bralalin.mobile.orderpickup.OrderPickUpViewModel;

import core.bralalin.orders.model.PickUpSession;
import core.bralalin.store.model.StoreDetails;

import unnamed.UtilFunctions;

/**
 * Bit 0x1 marks a store details change, 0x2 the view model, 0x4 the pickup session and 0x8 a full
 * rebind requested by invalidateAll(); mask 0xf means any of them.
 */
public class OrderPickupFooterBindingImpl extends OrderPickupFooterBinding {
  /**
   * Maps view ids that have no binding expression to their slot in the bindings array built by
   * mapBindings().
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Index 3 must match the bindings[3] cast to ImageView in the constructor, within the 4 slots
    // passed to mapBindings().
    sViewsWithIds.put(R.id.footer_icon, 3);
    // Slots 4 and 5 feed the primaryButton and secondaryButton casts in the constructor, so
    // changing either number means changing the matching cast.
    sViewsWithIds.put(R.id.primaryButton, 4);
    sViewsWithIds.put(R.id.secondaryButton, 5);
  }

  /**
   * invalidateAll() in the constructor replaces this value with 0x8.
   */
  public long dirtyFlags = -1;

  public final TextView mboundView1;

  public OrderPickupFooterBindingImpl(View root) {
    // Six slots: 0 is the root LinearLayout, 1 and 2 are the two bound text views, and 3 to 5 come
    // from sViewsWithIds.
    this(null, root, mapBindings(root, 6, null, sViewsWithIds));
  }

  private OrderPickupFooterBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
    super(root, (ImageView) bindings[3], (TextView) bindings[2], (Button) bindings[4], (Button) bindings[5], _bindingComponent);
    ((LinearLayout) bindings[0]).setTag(null);
    mboundView1 = ((TextView) bindings[1]);
    mboundView1.setTag(null);
    nameText.setTag(null);
    setRootTag(root);
    // Schedules the first full bind, so both texts are written once even if no setter is ever
    // called.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags under the lock means a setter that runs during this pass sets
    // fresh bits for the next pass instead of having them wiped.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    OrderPickUpViewModel viewModel = mViewModel;
    PickUpSession pickUpSession = mPickUpSession;
    String storeName = null;
    String storeStreetAddress = null;
    boolean pickUpSessionInStore = false;
    LiveData<? extends StoreDetails> storeDetails = null;
    String nameSuffix = null;
    StoreDetails storeDetailsGetValue = null;
    if ((dirtyFlags & 0xfL) != 0) {
      // With no view model, storeDetails stays null, so no store name or address is read on this
      // pass.
      if (viewModel != null) {
        // read viewModel.getStoreDetails()
        storeDetails = viewModel.getStoreDetails();
      }
      // Called even when storeDetails is null; index 0 is the local field id that onFieldChange() routes to
      // onChangeViewModelStoreDetails.
      updateLiveDataRegistration(0, storeDetails);

      if (pickUpSession != null) {
        // read pickUpSession.getInStore()
        pickUpSessionInStore = pickUpSession.getInStore();
      }
      if ((dirtyFlags & 0xfL) != 0) {
        if (pickUpSessionInStore) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }

      if (storeDetails != null) {
        // read viewModel.getStoreDetails().getValue()
        storeDetailsGetValue = storeDetails.getValue();
      }

      // A null session leaves pickUpSessionInStore false, so the suffix is " Yard"; only an
      // in-store session gives the empty suffix.
      nameSuffix = pickUpSessionInStore ? "" : " Yard";

      // Mask 0xb leaves out 0x4, so a pickup session change alone neither reads the address here
      // nor rewrites nameText below, and nameText keeps its earlier text.
      if ((dirtyFlags & 0xbL) != 0 && storeDetailsGetValue != null) {
        storeStreetAddress = storeDetailsGetValue.getDisplayStreetAddress();
      }

      if (storeDetailsGetValue != null) {
        // read viewModel.getStoreDetails().getValue().getName()
        storeName = storeDetailsGetValue.getName();
      }
      // The name, which may be null, is joined with the suffix for the first text view, while the
      // address goes to nameText.
      storeName = UtilFunctions.concatTwo(storeName, nameSuffix);
    }

    if ((dirtyFlags & 0xfL) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, storeName);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      TextViewBindingAdapter.setText(this.nameText, storeStreetAddress);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0:
        // Only slot 0 is ever registered, so any other local field id returns false and asks for
        // no rebind.
        return onChangeViewModelStoreDetails((LiveData<StoreDetails>) object, fieldId);
      default:
        return false;
    }
  }

  private boolean onChangeViewModelStoreDetails(LiveData<StoreDetails> ViewModelStoreDetails, int fieldId) {
    // field id 0 stands for all fields
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      // Returning true tells the base class that the change matters, so it requests a rebind that
      // picks up bit 0x1.
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Ids 112 and 62 must match the ids each setter passes to notifyPropertyChanged(); any other id returns false.
    if (112 == variableId) {
      setViewModel((OrderPickUpViewModel) variable);
    } else if (62 == variableId) {
      setPickUpSession((PickUpSession) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setPickUpSession(PickUpSession PickUpSession) {
    // The field is written before the flag, so the pass started by requestRebind() reads the new
    // session.
    this.mPickUpSession = PickUpSession;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(62);
    requestRebind();
  }

  @Override
  public final void setViewModel(OrderPickUpViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(112);
    requestRebind();
  }
}
