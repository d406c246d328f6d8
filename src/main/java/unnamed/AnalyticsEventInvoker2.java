/*
 * Serves as a media3 ListenerSet event whose branch is picked by an integer mode fixed at
 * construction. In every branch, including the default, invoke casts the listener to
 * AnalyticsListener and calls getClass on it. The observable effects are a ClassCastException for
 * a listener of another type and a NullPointerException for null. The same instance can be handed
 * to ListenerSet and applied to each registered listener in turn.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsEventInvoker2 implements ListenerSet.Event {

    /**
     * Not validated: values 0 to 28 have their own case, and anything else goes to the default
     * branch.
     */
    public final int mode;

    public AnalyticsEventInvoker2(int mode) {
        this.mode = mode;
    }

    @Override
    public final void invoke(Object listener) {
        // Branches differ only in whether the cast result is held in a local first; all 30
        // branches behave the same way.
        switch (this.mode) {
            // Single-expression form: the cast and the dereference happen in one statement, as in
            // cases 16 to 21, 25, 27 and 28.
            case 0:
                ((AnalyticsListener) listener).getClass();
                break;
            case 1:
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                // getClass dereferences the listener, so a null listener throws
                // NullPointerException here; a wrong type has already failed on the cast above.
                analyticsListener.getClass();
                break;
            case 2:
                AnalyticsListener analyticsListener2 = (AnalyticsListener) listener;
                analyticsListener2.getClass();
                break;
            case 3:
                AnalyticsListener analyticsListener3 = (AnalyticsListener) listener;
                analyticsListener3.getClass();
                break;
            case 4:
                AnalyticsListener analyticsListener4 = (AnalyticsListener) listener;
                analyticsListener4.getClass();
                break;
            case 5:
                AnalyticsListener analyticsListener5 = (AnalyticsListener) listener;
                analyticsListener5.getClass();
                break;
            case 6:
                AnalyticsListener analyticsListener6 = (AnalyticsListener) listener;
                analyticsListener6.getClass();
                break;
            case 7:
                AnalyticsListener analyticsListener7 = (AnalyticsListener) listener;
                analyticsListener7.getClass();
                break;
            case 8:
                AnalyticsListener analyticsListener8 = (AnalyticsListener) listener;
                analyticsListener8.getClass();
                break;
            case 9:
                AnalyticsListener analyticsListener9 = (AnalyticsListener) listener;
                analyticsListener9.getClass();
                break;
            case 10:
                AnalyticsListener analyticsListener10 = (AnalyticsListener) listener;
                analyticsListener10.getClass();
                break;
            case 11:
                AnalyticsListener analyticsListener11 = (AnalyticsListener) listener;
                analyticsListener11.getClass();
                break;
            case 12:
                AnalyticsListener analyticsListener12 = (AnalyticsListener) listener;
                analyticsListener12.getClass();
                break;
            case 13:
                AnalyticsListener analyticsListener13 = (AnalyticsListener) listener;
                analyticsListener13.getClass();
                break;
            case 14:
                AnalyticsListener analyticsListener14 = (AnalyticsListener) listener;
                analyticsListener14.getClass();
                break;
            case 15:
                AnalyticsListener analyticsListener15 = (AnalyticsListener) listener;
                analyticsListener15.getClass();
                break;
            // Cases 16 to 21 repeat the single-expression form of case 0; the cast is the only
            // type check.
            case 16:
                ((AnalyticsListener) listener).getClass();
                break;
            case 17:
                ((AnalyticsListener) listener).getClass();
                break;
            case 18:
                ((AnalyticsListener) listener).getClass();
                break;
            case 19:
                ((AnalyticsListener) listener).getClass();
                break;
            case 20:
                ((AnalyticsListener) listener).getClass();
                break;
            case 21:
                ((AnalyticsListener) listener).getClass();
                break;
            // Cases 22 to 24 and 26 return to the local-variable form, with the same
            // cast-then-getClass effect.
            case 22:
                AnalyticsListener analyticsListener16 = (AnalyticsListener) listener;
                analyticsListener16.getClass();
                break;
            case 23:
                AnalyticsListener analyticsListener17 = (AnalyticsListener) listener;
                analyticsListener17.getClass();
                break;
            case 24:
                AnalyticsListener analyticsListener18 = (AnalyticsListener) listener;
                analyticsListener18.getClass();
                break;
            case 25:
                ((AnalyticsListener) listener).getClass();
                break;
            case 26:
                AnalyticsListener analyticsListener19 = (AnalyticsListener) listener;
                analyticsListener19.getClass();
                break;
            case 27:
                ((AnalyticsListener) listener).getClass();
                break;
            case 28:
                ((AnalyticsListener) listener).getClass();
                break;
            // Catches mode 29 and every out-of-range value, negatives included; mode 40 or -1 land
            // here and act like case 0.
            default:
                AnalyticsListener analyticsListener20 = (AnalyticsListener) listener;
                analyticsListener20.getClass();
                break;
        }
    }
}
