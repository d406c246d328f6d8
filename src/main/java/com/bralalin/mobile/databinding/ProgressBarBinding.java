/*
 * Wraps two progress bars as a view binding. The first bar doubles as the root that getRoot
 * returns, and the second is only held.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ProgressBarBinding implements ViewBinding {
    public final ProgressBar progressBar;
    public final ProgressBar secondaryProgressBar;

    public ProgressBarBinding(ProgressBar progressBar, ProgressBar secondaryProgressBar) {
        this.progressBar = progressBar;
        this.secondaryProgressBar = secondaryProgressBar;
    }

    @Override
    public final View getRoot() {
        return this.progressBar;
    }
}
