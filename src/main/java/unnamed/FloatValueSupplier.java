/*
 * Wraps a fixed float as a no-argument function that returns the same value on every call.
 */
package unnamed;

import androidx.compose.material.SwitchKt;

import kotlin.jvm.functions.Function0;

public final class FloatValueSupplier implements Function0 {
    public final /* synthetic */ float value;

    public FloatValueSupplier(float f) {
        this.value = f;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // the static read forces SwitchKt to initialize
        float switchConstant = SwitchKt.a;
        // Float.valueOf boxes the primitive to fit the Object return type.
        return Float.valueOf(this.value);
    }
}
