/*
 * Renders a pick-up session as a barcode screen. It reads the session from the view model, chooses
 * the barcode format from a feature flag and splits the display on whether the session is in
 * store. In store, the in-store strings are used, the done button is hidden, the main barcode gets
 * a null value and the share image gets a QR code of the session id. Curbside, the done button
 * shows, the main barcode carries the document id and the share image gets null. The nested footer
 * receives the same session and view model and runs at the end of each pass.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.maps.MapView;
import com.google.zxing.BarcodeFormat;
import com.bralalin.mobile.R;
import com.bralalin.mobile.orderpickup.OrderPickUpViewModel;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.orders.model.PickUpSession;
import core.bralalin.utils.updateutils.FeatureFlagName;

public class PickUpBarcodeBindingImpl extends PickUpBarcodeBinding {
    public static final IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_ID_INDEX;
    public final TextView pickupStatusView;
    public final TextView pickupTypeView;
    public long dirtyFlags;

    static {
        // Eleven view slots. The footer include sits at slot 7 under slot 1. Slots 8 and 9 are
        // id-only views that become backImage and closeButton.
        IncludedLayouts includedLayouts = new IncludedLayouts(11);
        INCLUDED_LAYOUTS = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"order_pickup_footer"}, new int[]{7}, new int[]{R.layout.order_pickup_footer});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_INDEX = sparseIntArray;
        sparseIntArray.put(R.id.pick_up_barcode_image_view, 8);
        sparseIntArray.put(R.id.pick_up_barcode_button, 9);
        // Slot 10 is the store's map, found by id.
        sparseIntArray.put(R.id.map, 10);
    }

    public PickUpBarcodeBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 11, INCLUDED_LAYOUTS, VIEW_ID_INDEX));
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderPickUpViewModel orderPickUpViewModel = this.viewModel;
        boolean inStore = false;
        String barcodeValue = null;
        PickUpSession session;
        String typeText;
        String statusText;
        int doneVisibility;
        BarcodeFormat barcodeFormat;
        // Bit 2 is a new view model and bit 4 the full refresh; bit 1, a footer change, is outside
        // mask 6 and leaves every view here untouched.
        if ((dirty & 6) != 0) {
            boolean f = FeatureFlagName.enableOrderTrackerQRCodes.isEnabled();
            if ((dirty & 6) != 0) {
                if (f) {
                    dirty |= 1024;
                } else {
                    dirty |= 512;
                }
            }
            if (orderPickUpViewModel != null) {
                session = orderPickUpViewModel.getPickUpSession();
            } else {
                session = null;
            }
            if (f) {
                barcodeFormat = BarcodeFormat.QR_CODE;
            } else {
                barcodeFormat = BarcodeFormat.CODE_39;
            }
            // A null session, whether from a null view model or from a view model holding none,
            // counts as curbside because inStore stays false.
            if (session != null) {
                inStore = session.getInStore();
            }
            // Flag bits select which session id (session or document) is read below
            if ((dirty & 6) != 0) {
                if (inStore) {
                    // In store sets bit 16, which allows the session-id read, and curbside sets
                    // bit 0x800, which allows the document-id read. For example, 20816 contains 16
                    // but not 0x800, while 10408 contains 0x800 but not 16.
                    dirty |= 20816;
                } else {
                    dirty |= 10408;
                }
            }
            typeText = this.pickupTypeView.getResources().getString(inStore ? R.string.pickup_type_in_store : R.string.pickup_type_curbside);
            // 8 is View.GONE and 0 is View.VISIBLE, so the done button is hidden only for in-store
            // sessions.
            doneVisibility = inStore ? 8 : 0;
            statusText = this.pickupStatusView.getResources().getString(inStore ? R.string.pickup_status_in_store : R.string.pickup_status_curbside);
        } else {
            doneVisibility = 0;
            session = null;
            barcodeFormat = null;
            typeText = null;
            statusText = null;
        }
        String documentId = (dirty & 0x800) != 0 && session != null ? session.getDocumentId() : null;
        String sessionId = (dirty & 16) != 0 && session != null ? session.getSessionId() : null;
        // Each id survives only on its own branch: in store keeps sessionId and leaves
        // barcodeValue null, while curbside drops sessionId and uses documentId as barcodeValue.
        if ((dirty & 6) != 0) {
            if (!inStore) {
                sessionId = null;
            }
            if (!inStore) {
                barcodeValue = documentId;
            }
        } else {
            sessionId = null;
        }
        if ((dirty & 6) != 0) {
            // The footer's variables are set here and its pass runs at the end of this method, so
            // it updates in the same pass as this screen.
            this.footerBinding.setPickUpSession(session);
            this.footerBinding.setViewModel(orderPickUpViewModel);
            TextViewBindingAdapter.setText(this.pickupTypeView, typeText);
            TextViewBindingAdapter.setText(this.pickupStatusView, statusText);
            this.doneButton.setVisibility(doneVisibility);
            // barcodeImage uses the format chosen by the flag, while shareImage is always drawn as
            // QR_CODE.
            DataBinderKt.setImageBarcode(this.barcodeImage, barcodeFormat, barcodeValue);
            DataBinderKt.setImageBarcode(this.shareImage, BarcodeFormat.QR_CODE, sessionId);
        }
        this.footerBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone marks the full refresh, and because it falls inside mask 6 the next pass
            // rewrites every view.
            this.dirtyFlags = 4;
        }
        this.footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Field id 0 arriving from slot 0, the footer, sets bit 1 and returns true to ask for a
        // rebind; any other pair is ignored.
        if (i == 0) {
            OrderPickupFooterBinding orderPickupFooterBinding = (OrderPickupFooterBinding) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (112 != i) {
            return false;
        }
        setViewModel((OrderPickUpViewModel) obj);
        return true;
    }

    private PickUpBarcodeBindingImpl(View view, Object[] objArr) {
        // Slot order: 0 scroll root, 1 LinearLayout holding the include, 2 type text, 3 barcode
        // image, 4 share image, 5 status text, 6 done button, 7 footer, 8 back image, 9 close
        // button, 10 map.
        super(null, view, (OrderPickupFooterBinding) objArr[7], (Button) objArr[6], (ImageView) objArr[3], (Button) objArr[9], (ImageView) objArr[4], (ImageView) objArr[8], (MapView) objArr[10]);
        this.dirtyFlags = -1;
        OrderPickupFooterBinding orderPickupFooterBinding = this.footerBinding;
        if (orderPickupFooterBinding != null) {
            orderPickupFooterBinding.mContainingBinding = this;
        }
        ((NestedScrollView) objArr[0]).setTag((Object) null);
        ((LinearLayout) objArr[1]).setTag((Object) null);
        TextView textView = (TextView) objArr[2];
        this.pickupTypeView = textView;
        textView.setTag((Object) null);
        TextView textView2 = (TextView) objArr[5];
        this.pickupStatusView = textView2;
        textView2.setTag((Object) null);
        this.doneButton.setTag((Object) null);
        this.barcodeImage.setTag((Object) null);
        this.shareImage.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setViewModel(OrderPickUpViewModel orderPickUpViewModel) {
        this.viewModel = orderPickUpViewModel;
        synchronized (this) {
            // Bit 2 falls inside mask 6, so a new view model, even a null one, rewrites every view
            // and the footer's variables.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(112);
        requestRebind();
    }
}
