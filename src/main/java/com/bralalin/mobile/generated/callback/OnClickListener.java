/*
 * Forwards a view click to onClicked on the Listener it was built with, which is stored as a
 * ViewDataBinding.
 */
package com.bralalin.mobile.generated.callback;

import androidx.databinding.ViewDataBinding;

public final class OnClickListener implements android.view.View.OnClickListener {
    
    public final ViewDataBinding binding;

    public interface Listener {
        void onClicked();
    }

    public OnClickListener(Listener listener) {
        // The listener must also be a ViewDataBinding, or this cast throws ClassCastException.
        this.binding = (ViewDataBinding) listener;
    }

    @Override
    public final void onClick(android.view.View v) {
        ((Listener) this.binding).onClicked();
    }

}
