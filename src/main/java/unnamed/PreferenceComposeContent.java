/*
 * Holds the arguments for a labeled switch and, when invoked with a Composer and change flags,
 * forwards them all to a static labeledSwitchContent. The captured Fragment is cast to
 * PreferenceCenterBottomSheet when id is 0 and to PreferenceCenterFragment otherwise, so the id
 * and the fragment's actual class must agree. Each handler's return value is passed back
 * unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.Fragment;

import com.bralalin.mobile.preferencecenter.PreferenceCenterBottomSheet;
import com.bralalin.mobile.preferencecenter.PreferenceCenterFragment;

import kotlin.jvm.functions.Function2;

public final class PreferenceComposeContent implements Function2 {
    public final /* synthetic */ int id;
    public final /* synthetic */ Fragment fragment;
    public final /* synthetic */ Function2 onCheckedChange;
    /**
     * The flag value captured at construction; it is passed to labeledSwitchContent as a separate
     * argument from the flags given to invoke.
     */
    public final /* synthetic */ int changed;
    public final /* synthetic */ String label;
    public final /* synthetic */ boolean checked;

    /**
     * The constructor takes checked before label, then the callback; the last int is the id and
     * the one before it becomes the captured changed value.
     */
    public /* synthetic */ PreferenceComposeContent(Fragment fragment, boolean z, String str, Function2 function2, int i, int i2) {
        this.id = i2;
        this.fragment = fragment;
        checked = z;
        label = str;
        onCheckedChange = function2;
        changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                PreferenceCenterBottomSheet preferenceCenterBottomSheet = (PreferenceCenterBottomSheet) this.fragment;
                Composer composer = (Composer) obj;
                // The second argument must be a boxed Integer; a null here throws
                // NullPointerException when unboxed.
                int changedFlags = ((Integer) obj2).intValue();
                return PreferenceCenterBottomSheet.labeledSwitchContent(preferenceCenterBottomSheet, this.checked, this.label, this.onCheckedChange, this.changed, composer, changedFlags);
            default:
                // A fragment that is not a PreferenceCenterFragment fails this cast with
                // ClassCastException.
                PreferenceCenterFragment preferenceCenterFragment = (PreferenceCenterFragment) this.fragment;
                Composer composer2 = (Composer) obj;
                int changedFlags2 = ((Integer) obj2).intValue();
                return PreferenceCenterFragment.labeledSwitchContent(preferenceCenterFragment, this.checked, this.label, this.onCheckedChange, this.changed, composer2, changedFlags2);
        }
    }
}
