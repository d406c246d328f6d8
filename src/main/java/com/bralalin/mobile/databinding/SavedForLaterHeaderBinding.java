/*
 * Abstract data binding for the saved-for-later header. It holds two Material buttons, a
 * FrameLayout container and a MaterialButtonToggleGroup, all passed in by the concrete subclass.
 * The 0 given to the parent constructor means it observes no fields.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public abstract class SavedForLaterHeaderBinding extends ViewDataBinding {
    public final MaterialButton firstButton;
    public final FrameLayout container;
    public final MaterialButton secondButton;
    public final MaterialButtonToggleGroup toggleGroup;

    public SavedForLaterHeaderBinding(DataBindingComponent component, View view, MaterialButton firstBtn,
                                      FrameLayout headerContainer, MaterialButton secondBtn, MaterialButtonToggleGroup toggle) {
        // The last argument is 0. This matches the Impl, whose onFieldChange() always returns false and whose
        // executeBindings() sets no view.
        super(view, component, 0);
        this.firstButton = firstBtn;
        this.container = headerContainer;
        this.secondButton = secondBtn;
        this.toggleGroup = toggle;
    }
}
