/*
 * Calls one of three PreferenceCenterFragment preview lambdas and returns its result. Each lambda
 * receives the captured fragment, the stored int, the Composer passed in and the unboxed change
 * value.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.bralalin.mobile.preferencecenter.PreferenceCenterFragment;

import kotlin.jvm.functions.Function2;

public final class PreferenceCenterComposable implements Function2 {
    public final int variant;
    public final PreferenceCenterFragment fragment;
    public final int value;

    public PreferenceCenterComposable(PreferenceCenterFragment preferenceCenterFragment, int i, int variant) {
        this.variant = variant;
        this.fragment = preferenceCenterFragment;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        // The second argument is unboxed and forwarded, so a null throws NullPointerException
        // here.
        int intValue = ((Integer) changed).intValue();
        // Variant 0 selects composablePreviewChannel, variant 1 selects
        // composablePreviewChannelOff, and any other value selects
        // composablePreviewChannelOnStoreOff.
        switch (i) {
            case 0:
                return PreferenceCenterFragment.composablePreviewChannel$lambda$52(this.fragment, this.value, composer, intValue);
            case 1:
                return PreferenceCenterFragment.composablePreviewChannelOff$lambda$49(this.fragment, this.value, composer, intValue);
            default:
                return PreferenceCenterFragment.composablePreviewChannelOnStoreOff$lambda$48(this.fragment, this.value, composer, intValue);
        }
    }
}
