/*
 * WebView value callback whose effect depends on kind: kinds 0 and above 1 drop the value, while
 * kind 1 forwards it as a String to WebFragment's loadJS function.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.bralalin.mobile.webactivity.WebFragment;

public final class WebValueCallback implements ValueCallback {
    public final int kind;
    public WebValueCallback(int n) {
        this.kind = n;
    }

    @Override
    public final void onReceiveValue(Object object) {
        // Only kind 1 uses the received value; the other callbacks ignore it.
        switch (this.kind) {
            case 0: {
                return;
            }
            case 1: {
                // A non-null value that is not a String throws ClassCastException here, while a
                // null passes through to the handler.
                String string = (String)object;
                WebFragment.loadJS$lambda$17(string);
                return;
            }
        }
    }
}
