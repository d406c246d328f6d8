/*
 * Fills a shipping group's summary cell with its product count, its display tracking date and a
 * label. The label is the tracking number, or, when that is empty, a group text built from the
 * 1-based position. setGroupPosition and setVariable store a value, OR a dirty bit into
 * mDirtyFlags under the instance lock and call requestRebind(). executeBindings() later takes and
 * clears that mask, recomputes only the values whose bits are set and writes them to the three
 * TextViews. invalidateAll() makes the next pass rewrite all three views.
 */
package com.bralalin.mobile.databinding;

import com.bralalin.mobile.R;
import core.utils.DisplayTextUtilsKtKt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.orders.model.OrderProductDetail;
import core.bralalin.orders.model.TrackingDetail;
import core.utils.StringUtilsKt;

import java.util.List;

import unnamed.UtilFunctions;

/**
 * Dirty bits: 0x1 group position, 0x2 tracking detail, 0x4 full rebind from invalidateAll(). 0x8 and 0x10
 * exist only in executeBindings()'s local copy and pick the label source.
 */
public class ShippingGroupSummaryCellBindingImpl extends ShippingGroupSummaryCellBinding {

  /**
   * Maps the shipping_group_summary_cell_text_view id to binding slot 4; it is static and filled
   * once when the class loads.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Pending-change mask, read and written only inside synchronized (this) so setters on other
   * threads cannot lose bits.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.shipping_group_summary_cell_text_view, 4);
  }

  /**
   * Sets no dirty bit, so executeBindings() does nothing until setGroupPosition, setVariable() or invalidateAll() marks a field.
   */
  public ShippingGroupSummaryCellBindingImpl(DataBindingComponent bindingComponent, View root,
                                             TextView productCountView, TextView trackingDateView,
                                             TextView trackingLabelView) {
    super(bindingComponent, root, productCountView, trackingDateView, trackingLabelView);
  }

  /**
   * Always false, because the base passes zero local fields and so no observable field is ever
   * registered for this binding.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Replaces any pending bits with the full-rebind bit, which every mask in executeBindings() includes.
      mDirtyFlags = 0x4L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object value) {
    // Id 63 is the group position; the value is cast and unboxed, so it must be a non-null Integer
    // or the unboxing throws NullPointerException.
    if (63 == variableId) {
      setGroupPosition((Integer)value);
      return true;
    } else if (106 == variableId) {
      // The field is assigned before bit 0x2 is set, so the pass that sees the bit also reads the
      // new detail.
      mTrackingDetail = (TrackingDetail)value;
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      this.notifyPropertyChanged(106);
      this.requestRebind();
      return true;
    }
    return false;
  }

  @Override
  public final void setGroupPosition(int groupPosition) {
    // Stores the position, then sets bit 0x1, which refreshes only the label because the label is
    // the only output that uses the position.
    this.mGroupPosition = groupPosition;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    this.notifyPropertyChanged(63);
    this.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Snapshots the fields outside the lock; a setter that runs after the swap sets its bit again
    // and gets its own pass.
    int groupPosition = this.mGroupPosition;
    TrackingDetail trackingDetail = this.mTrackingDetail;
    boolean trackingDetailTrackingNumberString = false;
    String stringValueOfTrackingDetailGetTrackingProductsGetTrackingProductsSize = null;
    int trackingDetailGetTrackingProductsSize = 0;
    List<OrderProductDetail> trackingProducts = null;
    String trackingDetailTrackingNumber = null;
    String trackingDetailDisplayTrackingDate = null;
    String groupPositionJavaLangInteger = null;
    String trackingLabelViewJavaLangStringTrackingDetail = null;

    if ((dirtyFlags & 0x7L) != 0) {

      // Only a tracking-detail change (0x2) or a full rebind (0x4) recomputes these; a
      // position-only change (0x1) leaves them null, and the views are skipped below, so they keep
      // their old text.
      if ((dirtyFlags & 0x6L) != 0) {

        if (trackingDetail != null) {
          // read trackingDetail.displayTrackingDate
          trackingDetailDisplayTrackingDate = trackingDetail.getDisplayTrackingDate();
          // read trackingDetail.trackingProducts
          trackingProducts = trackingDetail.getTrackingProducts();
        }

      // A null detail or a null product list leaves the size at 0, so productCountView shows "0".
      if((trackingProducts) != null) {
        // read trackingDetail.trackingProducts.size()
        trackingDetailGetTrackingProductsSize = trackingProducts.size();
      }
        // read String.valueOf(trackingDetail.trackingProducts.size())
        stringValueOfTrackingDetailGetTrackingProductsGetTrackingProductsSize = String.valueOf(trackingDetailGetTrackingProductsSize);
      }

      // The tracking number is read on any dirty bit because the label depends on both the number
      // and the position.
      if (trackingDetail != null) {
        // read trackingDetail.trackingNumber
        trackingDetailTrackingNumber = trackingDetail.getTrackingNumber();
      }
      // read StringUtilsKt.isNotEmpty(trackingDetail.trackingNumber)
      trackingDetailTrackingNumberString = DisplayTextUtilsKtKt.isNotEmptyText(trackingDetailTrackingNumber);
      if ((dirtyFlags & 0x7L) != 0) {
        // A non-empty number (per isNotEmptyText) sets local bit 0x10; otherwise 0x8 asks for the
        // group text below.
        if(trackingDetailTrackingNumberString) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }
    }

    // Built only when the number is empty; at groupPosition 0 it passes 1 with "Group ", at 2 it
    // passes 3.
    if ((dirtyFlags & 0x8L) != 0) {
      // read UtilFunctions.appendInt(groupPosition + 1, "Group ")
      groupPositionJavaLangInteger = UtilFunctions.appendInt((groupPosition) + 1,"Group ");
    }

    // Example: number "1Z9" gives label "1Z9"; number null or empty gives the group text computed
    // above.
    if ((dirtyFlags & 0x7L) != 0) {
      // read isNotEmpty(trackingDetail.trackingNumber) ? trackingDetail.trackingNumber : (UtilFunctions.appendInt(groupPosition + 1, "Group "))
      trackingLabelViewJavaLangStringTrackingDetail = ((trackingDetailTrackingNumberString) ? (trackingDetailTrackingNumber) : (groupPositionJavaLangInteger));
    }
    // Count and date are written only on 0x2 or 0x4, matching where they were computed.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.productCountView, stringValueOfTrackingDetailGetTrackingProductsGetTrackingProductsSize);
        DataBinderKt.setTextValue(this.trackingDateView, trackingDetailDisplayTrackingDate);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.trackingLabelView, trackingLabelViewJavaLangStringTrackingDetail);
    }
  }
}
