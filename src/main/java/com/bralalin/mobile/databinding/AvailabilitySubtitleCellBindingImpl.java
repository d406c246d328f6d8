/*
 * Applies highlighted and subtitle to the cell, each through its own dirty bit, so a change to one
 * rewrites only its own view. The setters store the value, set a bit under synchronized(this) and
 * request a rebind. executeBindings() copies and clears the bits, then writes the text color and
 * the icon visibility only for the masks that are set.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.bralalin.mobile.R;
import core.bralalin.products.model.AvailabilitySubtitle;

/**
 * Dirty bits: 0x1 highlighted, 0x2 subtitle, 0x4 full rebind from invalidateAll(). Text color uses mask 0x5
 * and icon visibility 0x6, so each setter refreshes only its own view.
 */
public class AvailabilitySubtitleCellBindingImpl extends AvailabilitySubtitleCellBinding {
    public long mDirtyFlags;

    public AvailabilitySubtitleCellBindingImpl(final View root, final ImageView iconView, final TextView subtitleText,
            final DataBindingComponent bindingComponent) {
        super(root, iconView, subtitleText, bindingComponent);
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock lets a setter that arrives mid-pass schedule its
            // own pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final boolean highlighted = this.highlighted;
        final AvailabilitySubtitle subtitle = this.subtitle;
        // Example: after setHighlighted(true) alone the flags are 0x1, so this test passes and the
        // 0x6 test fails. Only the text color is rewritten, to text_dark.
        final long n = mDirtyFlags & 0x5L;
        int h = 0;
        int n2 = 0;
        if (n != 0L) {
            if (n != 0L) {
                if (highlighted) {
                    mDirtyFlags |= 0x10L;
                } else {
                    mDirtyFlags |= 0x8L;
                }
            }
            if (highlighted) {
                h = getColorFromResource(this.subtitleText, R.color.text_dark);
            } else {
                h = getColorFromResource(this.subtitleText, R.color.text_secondary_dark);
            }
        }
        // Example: after setSubtitle() alone the flags are 0x2, so only the icon is rewritten.
        // After invalidateAll() they are 0x4 and both views are rewritten.
        final long n3 = mDirtyFlags & 0x6L;
        if (n3 != 0L) {
            boolean showInfo = false;
            // A null subtitle counts as showInfo false, which gives the icon 4 (View.INVISIBLE)
            // and keeps its space.
            if (subtitle != null) {
                showInfo = subtitle.getShowInfo();
            }
            if (n3 != 0L) {
                if (showInfo) {
                    mDirtyFlags |= 0x40L;
                } else {
                    mDirtyFlags |= 0x20L;
                }
            }
            if (showInfo) {
                n2 = 0;
            } else {
                n2 = 4;
            }
        }
        if ((0x6L & mDirtyFlags) != 0x0L) {
            this.iconView.setVisibility(n2);
        }
        if ((mDirtyFlags & 0x5L) != 0x0L) {
            this.subtitleText.setTextColor(h);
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

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 falls in both 0x5 and 0x6, so the next pass writes both views.
            this.mDirtyFlags = 4L;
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
        // 5 and 102 are the ids the two setters notify with. Unboxing a null highlighted value
        // throws NullPointerException, and any other id returns false.
        if (5 == n) {
            this.setHighlighted((boolean) o);
            return true;
        }
        if (102 == n) {
            this.setSubtitle((AvailabilitySubtitle) o);
            return true;
        }
        return false;
    }

    @Override
    public final void setHighlighted(final boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }

    @Override
    public final void setSubtitle(final AvailabilitySubtitle subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(102);
        this.requestRebind();
    }
}
