/*
 * Guava supplier whose mode picks the product: mode 0 gives a random Base64 string, mode 1 a fresh
 * DefaultLoadControl, and any other mode throws IllegalStateException.
 */
package unnamed;

import android.util.Base64;

import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;

import com.google.common.base.Supplier;

public final class ValueSupplier implements Supplier {
    public final int mode;

    public ValueSupplier(int i) {
        this.mode = i;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                // 12 bytes encode to 16 Base64 characters with no padding, since 12 is a multiple
                // of 3.
                byte[] bArr = new byte[12];
                DefaultPlaybackSessionManager.i.nextBytes(bArr);
                return Base64.encodeToString(bArr, 10);
            case 1:
                // A new instance is built on each get, never shared.
                return new DefaultLoadControl();
            default:
                throw new IllegalStateException();
        }
    }
}
