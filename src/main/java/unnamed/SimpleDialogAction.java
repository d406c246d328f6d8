/*
 * Wraps six static readers of SimpleDialogFragment as no-argument Kotlin functions, one per type
 * code: title, message, the positive, negative and neutral button texts, and the icon resource.
 * The fragment is captured at construction, so each read runs against that fragment whenever
 * invoke is called.
 */
package unnamed;

import com.melverix.SimpleDialogFragment;

import kotlin.jvm.functions.Function0;

public final class SimpleDialogAction implements Function0 {
    public final int type;
    public final SimpleDialogFragment fragment;

    public SimpleDialogAction(SimpleDialogFragment simpleDialogFragment, int type) {
        this.type = type;
        this.fragment = simpleDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any code above 4 or below 0 falls through to the icon resource reader.
        switch (this.type) {
            case 0:
                return SimpleDialogFragment.readTitle(this.fragment);
            case 1:
                return SimpleDialogFragment.readMessage(this.fragment);
            case 2:
                return SimpleDialogFragment.readPositiveText(this.fragment);
            case 3:
                return SimpleDialogFragment.readNegativeText(this.fragment);
            case 4:
                return SimpleDialogFragment.readNeutralText(this.fragment);
            default:
                return SimpleDialogFragment.readIconRes(this.fragment);
        }
    }
}
