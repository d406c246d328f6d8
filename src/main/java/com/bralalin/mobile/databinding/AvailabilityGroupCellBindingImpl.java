/*
 * Renders an AvailabilityDetails value into the cell: its texts, two title colors, an image URL
 * and the visibility of five views. setDetails() and invalidateAll() each record a dirty bit under
 * synchronized(this) and request a rebind. executeBindings() later copies and clears the bits,
 * reads details once, derives every value and writes the views in one block. A null details is
 * treated as all fields null or false. The subtitles list is only located by id and is never
 * written here.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.products.model.AvailabilityDetails;

/**
 * Dirty bit 0x1 marks a new details value; 0x2, set only by invalidateAll(), marks a full rebind.
 */
public class AvailabilityGroupCellBindingImpl extends AvailabilityGroupCellBinding {
    /**
     * Gives the subtitles RecyclerView slot 8 in the view array; it has no bound expression, so it
     * is found only by its id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every read and write outside executeBindings()'s local copy happens inside
     * synchronized(this).
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.subtitles, 8);
    }

    public AvailabilityGroupCellBindingImpl(final DataBindingComponent bindingComponent, final View root,
            final TextView additionalTitleView, final TextView availabilityTextView, final ImageView iconImage,
            final ImageView shippingIcon, final TextView displayedLabel, final TextView shippingEstimateLabel,
            final RecyclerView subtitles, final TextView titleView) {
        super(bindingComponent, root, additionalTitleView, availabilityTextView, iconImage, shippingIcon,
                displayedLabel, shippingEstimateLabel, subtitles, titleView);
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        // Copying and zeroing under the lock means a setDetails() arriving mid-pass sets a new bit
        // and gets its own pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once after the copy, so every view in this pass is derived from the same details
        // object.
        final AvailabilityDetails details = this.details;
        // Nonzero for a new details value or a full rebind; the same 0x3 test guards the view
        // writes below.
        final long n = mDirtyFlags & 0x3L;
        int additionalTitleVisibility = 0;
        String additionalTitle;
        String fullIconPath;
        int additionalTitleColor;
        int shippingEstimateVisibility;
        int infoIconVisibility;
        String title;
        int displayedVisibility;
        int titleColor;
        int availabilityTextVisibility;
        String availabilityText;
        if (n != 0L) {
            boolean available;
            boolean showShippingEstimate;
            String additionalInfo;
            boolean displayed;
            // A null details yields null strings and false flags. For example, both titles are
            // then colored text_secondary_dark and the shipping estimate label is GONE.
            if (details != null) {
                title = details.getTitle();
                available = details.getAvailable();
                showShippingEstimate = details.getShowShippingEstimate();
                additionalTitle = details.getAdditionalTitle();
                additionalInfo = details.getAdditionalInfo();
                displayed = details.getDisplayed();
                availabilityText = details.getAvailabilityText();
                fullIconPath = details.getFullIconPath();
            } else {
                fullIconPath = null;
                title = null;
                additionalTitle = null;
                additionalInfo = null;
                availabilityText = null;
                available = false;
                showShippingEstimate = false;
                displayed = false;
            }
            if (n != 0L) {
                if (available) {
                    mDirtyFlags |= 0x2080L;
                } else {
                    mDirtyFlags |= 0x1040L;
                }
            }
            if ((mDirtyFlags & 0x3L) != 0x0L) {
                if (showShippingEstimate) {
                    mDirtyFlags |= 0x20L;
                } else {
                    mDirtyFlags |= 0x10L;
                }
            }
            if ((mDirtyFlags & 0x3L) != 0x0L) {
                if (displayed) {
                    mDirtyFlags |= 0x8000L;
                } else {
                    mDirtyFlags |= 0x4000L;
                }
            }
            // unavailable entries are shown in a different text color
            if (available) {
                titleColor = getColorFromResource(this.titleView, R.color.text_dark);
            } else {
                titleColor = getColorFromResource(this.titleView, R.color.text_secondary_dark);
            }
            // The additional title follows the same available flag as the title, so the two always
            // share a color.
            if (available) {
                additionalTitleColor = getColorFromResource(this.additionalTitleView, R.color.text_dark);
            } else {
                additionalTitleColor = getColorFromResource(this.additionalTitleView, R.color.text_secondary_dark);
            }
            // Visibility codes used below: 0 is View.VISIBLE, 4 is View.INVISIBLE and 8 is
            // View.GONE.
            if (showShippingEstimate) {
                shippingEstimateVisibility = 0;
            } else {
                shippingEstimateVisibility = 8;
            }
            // Only a null additional title hides its view; an empty string still counts as present
            // and is shown.
            final boolean hasAdditionalTitle = additionalTitle != null;
            // A null additional info hides the shipping icon; the info text itself is not written
            // to any view.
            final boolean additionalInfoMissing = additionalInfo == null;
            if (displayed) {
                displayedVisibility = 0;
            } else {
                displayedVisibility = 8;
            }
            final boolean hasAvailabilityText = availabilityText != null;
            if ((mDirtyFlags & 0x3L) != 0x0L) {
                if (hasAdditionalTitle) {
                    mDirtyFlags |= 0x800L;
                } else {
                    mDirtyFlags |= 0x400L;
                }
            }
            if ((mDirtyFlags & 0x3L) != 0x0L) {
                if (additionalInfoMissing) {
                    mDirtyFlags |= 0x200L;
                } else {
                    mDirtyFlags |= 0x100L;
                }
            }
            if ((mDirtyFlags & 0x3L) != 0x0L) {
                if (hasAvailabilityText) {
                    mDirtyFlags |= 0x8L;
                } else {
                    mDirtyFlags |= 0x4L;
                }
            }
            if (hasAdditionalTitle) {
                additionalTitleVisibility = 0;
            } else {
                additionalTitleVisibility = 8;
            }
            if (additionalInfoMissing) {
                // INVISIBLE rather than GONE keeps the icon's space, so neighboring views do not
                // shift when there is no info.
                infoIconVisibility = 4;
            } else {
                infoIconVisibility = 0;
            }
            // Example: a null availabilityText gives 8 (GONE); any non-null text, even an empty
            // one, gives 0 (VISIBLE).
            if (hasAvailabilityText) {
                availabilityTextVisibility = 0;
            } else {
                availabilityTextVisibility = 8;
            }
        } else {
            // Neither bit is set, and these defaults are never written because the view writes
            // below use the same 0x3 test.
            fullIconPath = null;
            availabilityText = null;
            title = null;
            additionalTitle = null;
            additionalTitleColor = 0;
            availabilityTextVisibility = 0;
            displayedVisibility = 0;
            titleColor = 0;
            shippingEstimateVisibility = 0;
            infoIconVisibility = 0;
        }
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            // TextViewBindingAdapter.setText leaves the view untouched when the new text matches
            // the current one, which avoids needless text resets.
            TextViewBindingAdapter.setText(this.additionalTitleView, additionalTitle);
            this.additionalTitleView.setVisibility(additionalTitleVisibility);
            this.additionalTitleView.setTextColor(additionalTitleColor);
            TextViewBindingAdapter.setText(this.availabilityTextView, availabilityText);
            this.availabilityTextView.setVisibility(availabilityTextVisibility);
            // fullIconPath is null whenever details is null or carries no icon path.
            DataBinderKt.setImageUrl(this.iconImage, fullIconPath, null);
            // Driven by additionalInfo, not by showShippingEstimate, which controls only the
            // estimate label.
            this.shippingIcon.setVisibility(infoIconVisibility);
            this.displayedLabel.setVisibility(displayedVisibility);
            this.shippingEstimateLabel.setVisibility(shippingEstimateVisibility);
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setTextColor(titleColor);
        }
        // Bit 0x2 comes only from invalidateAll(), so the availability text color is set on a full rebind and
        // not on later setDetails calls.
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            this.availabilityTextView.setTextColor(getColorFromResource(this.availabilityTextView, R.color.bralalin_red));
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
     * Bit 0x2 passes both the 0x3 test and the 0x2 test in executeBindings(), so every view, including the
     * availability text color, is written.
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
        // No observable fields are registered, so false reports that no rebind is needed.
        return false;
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // 19 is the id setDetails() notifies with. A value of another type throws
        // ClassCastException, while null is accepted and stored.
        if (19 == n) {
            this.setDetails((AvailabilityDetails) o);
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x1 under the lock executeBindings() reads it with, so the next executeBindings() pass rewrites every view
     * driven by details.
     */
    @Override
    public final void setDetails(final AvailabilityDetails details) {
        this.details = details;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(19);
        // Schedules the pass instead of running it, so repeated calls before the next frame
        // collapse into one executeBindings().
        this.requestRebind();
    }
}
