/*
 * Callbacks for the neutral and positive buttons of an alert.
 */
package com.bralalin.mobile.listener;

public interface AlertClickListener {
    public abstract void onNeutralButtonClicked();
    public abstract void onPositiveButtonClicked();
}
