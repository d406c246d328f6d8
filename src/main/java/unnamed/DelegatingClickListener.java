/*
 * Click listener that passes the clicked view to the invoke method of a ClickOrBindHandler.
 */
package unnamed;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final ClickOrBindHandler handler;
    public final int kind;

    /**
     * The kind is stored, but both branches of onClick make the same call, so every kind value
     * gives the same behavior.
     */
    public DelegatingClickListener(ClickOrBindHandler clickOrBindHandler, int i) {
        this.kind = i;
        this.handler = clickOrBindHandler;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ClickOrBindHandler clickOrBindHandler = this.handler;
        switch (i) {
            case 0:
                clickOrBindHandler.invoke(view);
                return;
            default:
                clickOrBindHandler.invoke(view);
                return;
        }
    }
}
