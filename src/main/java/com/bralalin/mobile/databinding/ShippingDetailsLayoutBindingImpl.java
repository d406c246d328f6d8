/*
 * Binds a TrackingDetail and a pulled flag to the shipping details view: the title, the date line,
 * the tracking line with its color and clickability, and a contact block with a phone button. In
 * dirtyFlags, bit 1 marks a new detail, bit 2 a new pulled flag and bit 4 a full rebind.
 * executeBindings takes and clears the bits under the lock. It tests masks 5 (detail or full), 6
 * (pulled or full) and 7 (any), and writes each view only when its mask matches.
 */
package com.bralalin.mobile.databinding;

import core.utils.TextUtilsKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;
import com.bralalin.mobile.view.ViewUtilsKt;

import core.bralalin.orders.model.TrackingDetail;

import unnamed.UtilFunctions;
import unnamed.ValueUtils;

public class ShippingDetailsLayoutBindingImpl extends ShippingDetailsLayoutBinding {

    public final TextView callLabel;

    public final TextView shipDateText;

    public final LinearLayout contactLayout;

    public final TextView questionsText;

    public final Button contactPhoneButton;

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Only the product list is found by id, at slot 7; slots 0 to 6 are filled by mapBindings
        // from the layout itself.
        viewIdToIndex.put(R.id.productRv, 7);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 4.
     */
    public long dirtyFlags = -1L;

    public ShippingDetailsLayoutBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 8, null, viewIdToIndex));
    }

    private ShippingDetailsLayoutBindingImpl(View view, Object[] mapBinding) {
        // Slot 0 is the scroll root and slot 2 the tracking text view.
        super(null, view, (NestedScrollView) mapBinding[0], (RecyclerView) mapBinding[7], (TextView) mapBinding[2]);
        this.callLabel = (TextView) mapBinding[1];
        this.callLabel.setTag(null);
        this.shipDateText = (TextView) mapBinding[3];
        this.shipDateText.setTag(null);
        this.contactLayout = (LinearLayout) mapBinding[4];
        this.contactLayout.setTag(null);
        this.questionsText = (TextView) mapBinding[5];
        this.questionsText.setTag(null);
        this.contactPhoneButton = (Button) mapBinding[6];
        this.contactPhoneButton.setTag(null);
        this.rootScroll.setTag(null);
        this.trailerText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TrackingDetail detail = this.trackingDetail;
        boolean isPulled = this.pulled;
        int contactInfoVisibility = 0;
        String carrier = null;
        boolean hasContactName;
        boolean hasTrackingLink;
        String trackingText;
        int trackingVisibility;
        int trackingColor;
        String questionsMessage;
        String shipDateMessage;
        String title;
        int shipDateVisibility;
        String contactPhone;
        // Any change enters here. The bits ORed into j record which branch was taken, and of these
        // only bit 256 is read again below.
        if ((j & 7) != 0) {
            if ((j & 6) != 0) {
                j |= isPulled ? 16 : 8;
            }
            if ((j & 7) != 0) {
                j |= isPulled ? 1024 : 512;
            }
            // Detail-derived values are computed only on a new-detail or full pass. A null detail
            // leaves them null and the flags false.
            if ((j & 5) != 0) {
                String contactName;
                String trackingLink;
                String trackingNumber;
                if (detail != null) {
                    contactName = detail.getContactName();
                    contactPhone = detail.getContactPhone();
                    trackingLink = detail.getTrackingLink();
                    trackingNumber = detail.getTrackingNumber();
                    carrier = detail.getContactCarrier();
                } else {
                    trackingNumber = null;
                    carrier = null;
                    contactName = null;
                    contactPhone = null;
                    trackingLink = null;
                }
                hasContactName = TextUtilsKt.hasText(contactName);
                // The questions message is joined in order from "Call ", the contact name, " at ",
                // the carrier and a closing sentence about shipment status.
                String callMessage = ValueUtils.concatStrings("Call ", contactName);
                hasTrackingLink = TextUtilsKt.hasText(trackingLink);
                trackingText = ValueUtils.concatStrings("Trailer/Tracking #: ", trackingNumber);
                trackingVisibility = ViewUtilsKt.visibilityFor(trackingNumber);
                if ((j & 5) != 0) {
                    // Bit 256 is set only when the contact name has text, and the carrier check
                    // below runs only then.
                    j |= hasContactName ? 256 : 128;
                }
                if ((j & 5) != 0) {
                    j |= hasTrackingLink ? 64 : 32;
                }
                callMessage = UtilFunctions.concatTwo(callMessage, " at ");
                // A tracking number with a link is shown in a stronger color.
                trackingColor = ViewDataBinding.getColorFromResource(this.trailerText, hasTrackingLink ? R.color.bralalin_red : R.color.text_dark);
                questionsMessage = UtilFunctions.concatTwo(UtilFunctions.concatTwo(callMessage, carrier), " if you have questions on the shipment status of your order:");
            } else {
                trackingVisibility = 0;
                hasTrackingLink = false;
                trackingColor = 0;
                hasContactName = false;
                carrier = null;
                questionsMessage = null;
                trackingText = null;
                contactPhone = null;
            }
            String trackingDate;
            // The date is read on any change, because the date line takes its label from pulled
            // and its value from the detail.
            if (detail != null) {
                trackingDate = detail.getTrackingDate();
            } else {
                trackingDate = null;
            }
            String dateLabel = isPulled ? "Pulled Date: " : "Ship Date: ";
            // Visibility is worked out only on a detail or full pass, which are also the only
            // passes that apply it.
            shipDateVisibility = (j & 5) != 0 ? ViewUtilsKt.visibilityFor(trackingDate) : 0;
            shipDateMessage = UtilFunctions.concatTwo(dateLabel, trackingDate);
            if ((j & 6) != 0) {
                // The title is refreshed on a pulled or full pass.
                title = isPulled ? "Pulled Details" : "Shipping Details";
            } else {
                title = null;
            }
        } else {
            trackingVisibility = 0;
            hasTrackingLink = false;
            trackingColor = 0;
            shipDateVisibility = 0;
            hasContactName = false;
            title = null;
            shipDateMessage = null;
            contactPhone = null;
            questionsMessage = null;
            trackingText = null;
        }
        // The contact row needs both a contact name and a carrier.
        boolean hasCarrier = false;
        if ((j & 256) != 0) {
            hasCarrier = TextUtilsKt.hasText(carrier);
        }
        if ((j & 5) != 0) {
            // The contact block is GONE (8) unless both the contact name and the carrier have
            // text; for example, a name with an empty carrier still hides it.
            if (!hasContactName) {
                hasCarrier = false;
            }
            if ((j & 5) != 0) {
                j |= hasCarrier ? 4096 : 2048;
            }
            if (!hasCarrier) {
                contactInfoVisibility = 8;
            }
        }
        if ((j & 6) != 0) {
            TextViewBindingAdapter.setText(this.callLabel, title);
        }
        if ((j & 5) != 0) {
            this.shipDateText.setVisibility(shipDateVisibility);
            this.contactLayout.setVisibility(contactInfoVisibility);
            TextViewBindingAdapter.setText(this.questionsText, questionsMessage);
            TextViewBindingAdapter.setText(this.contactPhoneButton, contactPhone);
            // The tracking line is clickable only when the tracking link has text.
            this.trailerText.setClickable(hasTrackingLink);
            this.trailerText.setTextColor(trackingColor);
            this.trailerText.setVisibility(trackingVisibility);
            TextViewBindingAdapter.setText(this.trailerText, trackingText);
        }
        // The date line uses both values, so its text is rewritten on any change.
        if ((j & 7) != 0) {
            TextViewBindingAdapter.setText(this.shipDateText, shipDateMessage);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Variable 106 is the tracking detail and 68 the pulled flag, each set through its setter;
        // any other id returns false.
        if (106 == variableId) {
            setTrackingDetail((TrackingDetail) value);
            return true;
        } else if (68 != variableId) {
            return false;
        } else {
            setPulled((Boolean) value);
            return true;
        }
    }

    @Override
    public final void setPulled(boolean pulled) {
        // Stores the flag, then sets bit 2, so the next pass refreshes the title and the date
        // line.
        this.pulled = pulled;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void setTrackingDetail(TrackingDetail trackingDetail) {
        // Stores the detail, then sets bit 1, so the next pass refreshes every line derived from
        // it.
        this.trackingDetail = trackingDetail;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(106);
        requestRebind();
    }
}
