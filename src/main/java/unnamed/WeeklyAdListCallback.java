package unnamed;

import com.bralalin.mobile.weeklyads.WeeklyAdListFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Acts as a one-argument callback bound to the weekly ad list fragment. Modes 0 and 1 treat the
 * argument as a List, and any other mode as a String. Each then returns whatever the matching
 * static handler returns.
 */
public final class WeeklyAdListCallback implements Function1 {

    public final WeeklyAdListFragment fragment;
    public final int mode;

    public WeeklyAdListCallback(WeeklyAdListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.mode) {
            case 0:
                return WeeklyAdListFragment.onAdListChanged(this.fragment, (List) p0);
            case 1:
                return WeeklyAdListFragment.onAdListLoaded(this.fragment, (List) p0);
            default:
                // A non-String argument here throws ClassCastException, while null passes the cast
                // through to the handler.
                return WeeklyAdListFragment.onTextChanged(this.fragment, (String) p0);
        }
    }
}
