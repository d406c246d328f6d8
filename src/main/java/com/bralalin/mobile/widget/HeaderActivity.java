/*
 * Activities implement this to receive header button clicks from Header.
 */
package com.bralalin.mobile.widget;

public interface HeaderActivity {
    public void performHeaderButtonAction();
}
