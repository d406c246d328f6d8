/*
 * No-argument supplier of values read from the fragment's arguments. Mode 0 returns the count; any
 * other mode returns the design id. The fragment is read on each call, not at construction.
 */
package unnamed;

import com.bralalin.mobile.augmentedreality.SelectDoorFragment;

import kotlin.jvm.functions.Function0;

public final class SelectDoorFunction implements Function0 {

    public final int mode;

    public final SelectDoorFragment fragment;

    public SelectDoorFunction(SelectDoorFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return SelectDoorFragment.countFromArguments(this.fragment);
            default:
                return SelectDoorFragment.designIdFromArguments(this.fragment);
        }
    }
}
