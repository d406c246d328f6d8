/*
 * Implements the address form binding. mapBindings() locates the views once and the constructor
 * casts them into the base class fields; after that the visible flag drives the visibility of the
 * city, ZIP and phone fields. The shared state is a single dirty-flag word guarded by
 * synchronized(this). setVisible() and invalidateAll() set bits in it and request a rebind, and
 * executeBindings() copies and clears the word before writing views. Bit 0x1 means visible changed
 * and bit 0x2 means a full refresh; either one rewrites all three views.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.R;
import com.bralalin.mobile.view.StateSpinner;

public class AddressFormBindingImpl extends AddressFormBinding {
    /**
     * Fixes the array slot for each view found by id, from 4 to 14. Slot 0 is not read by the
     * constructor, and slots 1 to 3 hold the bound fields.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-change bits; every access outside the constructor happens inside synchronized(this).
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.business_name, 4);
        sViewsWithIds.put(R.id.first_name, 5);
        sViewsWithIds.put(R.id.address_line1, 6);
        sViewsWithIds.put(R.id.address2_layout, 7);
        sViewsWithIds.put(R.id.last_name, 8);
        sViewsWithIds.put(R.id.email_layout, 9);
        sViewsWithIds.put(R.id.region_spinner, 10);
        sViewsWithIds.put(R.id.country_spinner, 11);
        sViewsWithIds.put(R.id.extra_layout, 12);
        sViewsWithIds.put(R.id.full_name, 13);
        sViewsWithIds.put(R.id.address_line2, 14);
    }

    public AddressFormBindingImpl(final DataBindingComponent bindingComponent, final View root,
            final TextInputLayout addressLine1, final TextInputLayout address2Layout,
            final TextInputLayout businessName, final TextInputLayout emailLayout, final TextInputLayout extraLayout,
            final Spinner countrySpinner, final TextInputLayout city, final TextInputLayout zipCode,
            final TextInputLayout phoneNumber, final TextInputLayout firstName, final StateSpinner regionSpinner,
            final TextInputLayout lastName, final TextInputLayout fullName, final TextInputLayout addressLine2) {
        super(bindingComponent, root, addressLine1, address2Layout, businessName, emailLayout, extraLayout,
                countrySpinner, city, zipCode, phoneNumber, firstName, regionSpinner, lastName, fullName, addressLine2);
    }

    public AddressFormBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Fills a 15-slot array: slots 4 to 14 come through sViewsWithIds and slots 1 to 3 hold
        // the bound views. The private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(root, 15, null, sViewsWithIds));
    }

    /** Slots 1 to 3 are the bound ZIP, city and phone fields; the others are found by id. */
    private AddressFormBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] views) {
        // For example, views[6] becomes addressLine1 and views[2] becomes city. A view of another
        // type at any slot throws ClassCastException here.
        this(bindingComponent, root, (TextInputLayout) views[6], (TextInputLayout) views[7], (TextInputLayout) views[4],
                (TextInputLayout) views[9], (TextInputLayout) views[12], (Spinner) views[11], (TextInputLayout) views[2],
                (TextInputLayout) views[1], (TextInputLayout) views[3], (TextInputLayout) views[5], (StateSpinner) views[10],
                (TextInputLayout) views[8], (TextInputLayout) views[13], (TextInputLayout) views[14]);
        // -1 sets every bit, so hasPendingBindings() is true from this point. invalidateAll()
        // below then sets the word to 2 and requests a rebind.
        this.mDirtyFlags = -1L;
        // Tags the root view with this binding so the binding can later be found from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        // The word is copied and zeroed under the lock. A setVisible() arriving during this pass
        // therefore sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final boolean visible = this.visible;
        // Nonzero when visible changed (0x1) or a full rebind was requested (0x2).
        final long n = mDirtyFlags & 0x3L;
        int visibility = 0;
        int visibility2 = 0;
        if (n != 0L) {
            if (n != 0L) {
                if (visible) {
                    mDirtyFlags |= 0x28L;
                } else {
                    mDirtyFlags |= 0x14L;
                }
            }
            // Worked values: visible true gives zipCode 0 (View.VISIBLE) and city and phone 8
            // (View.GONE); visible false gives the reverse.
            visibility2 = (visible ? 0 : 8);
            if (visible) {
                visibility = 8;
            } else {
                visibility = 0;
            }
        }
        // With no bit of 0x3 set, the default values of 0 are never written, so the views keep
        // their current visibility.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            this.city.setVisibility(visibility);
            this.zipCode.setVisibility(visibility2);
            this.phoneNumber.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll() call until executeBindings() clears the
            // word.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Bit 0x2 passes the 0x3 test in executeBindings(), so every bound view is rewritten.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        // No observable fields are registered, so there is nothing to react to; false reports that
        // no rebind is needed.
        return false;
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // 26 is the id setVisible() notifies with. The cast unboxes the value, so null throws
        // NullPointerException. Any other id returns false, telling the caller this layout has no
        // such variable.
        if (26 == n) {
            this.setVisible((boolean) o);
            return true;
        }
        return false;
    }

    /**
     * The bit is set under the same lock executeBindings() uses to read and clear it.
     */
    @Override
    public final void setVisible(final boolean visible) {
        this.visible = visible;
        synchronized (this) {
            // Adds only bit 0x1 and keeps any bits already pending, such as 0x2 from
            // invalidateAll().
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(26);
        // Schedules executeBindings() instead of running it now, so several setter calls before
        // the next pass are applied together.
        this.requestRebind();
    }
}
