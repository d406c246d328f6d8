package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * Each mode only casts the listener and calls getClass, so no listener callback ever runs from
 * here.
 */
public final class AnalyticsEventInvoker2 implements ListenerSet.Event {

    public final int mode;

    public AnalyticsEventInvoker2(int mode) {
        this.mode = mode;
    }

    @Override
    public final void invoke(Object obj) {
        // The only effects are ClassCastException for a non-AnalyticsListener and
        // NullPointerException for a null argument; modes 0 through 28 and the default behave
        // alike.
        switch (this.mode) {
            case 0:
                ((AnalyticsListener) obj).getClass();
                break;
            case 1:
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                analyticsListener.getClass();
                break;
            case 2:
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                analyticsListener2.getClass();
                break;
            case 3:
                AnalyticsListener analyticsListener3 = (AnalyticsListener) obj;
                analyticsListener3.getClass();
                break;
            case 4:
                AnalyticsListener analyticsListener4 = (AnalyticsListener) obj;
                analyticsListener4.getClass();
                break;
            case 5:
                AnalyticsListener analyticsListener5 = (AnalyticsListener) obj;
                analyticsListener5.getClass();
                break;
            case 6:
                AnalyticsListener analyticsListener6 = (AnalyticsListener) obj;
                analyticsListener6.getClass();
                break;
            case 7:
                AnalyticsListener analyticsListener7 = (AnalyticsListener) obj;
                analyticsListener7.getClass();
                break;
            case 8:
                AnalyticsListener analyticsListener8 = (AnalyticsListener) obj;
                analyticsListener8.getClass();
                break;
            case 9:
                AnalyticsListener analyticsListener9 = (AnalyticsListener) obj;
                analyticsListener9.getClass();
                break;
            case 10:
                AnalyticsListener analyticsListener10 = (AnalyticsListener) obj;
                analyticsListener10.getClass();
                break;
            case 11:
                AnalyticsListener analyticsListener11 = (AnalyticsListener) obj;
                analyticsListener11.getClass();
                break;
            case 12:
                AnalyticsListener analyticsListener12 = (AnalyticsListener) obj;
                analyticsListener12.getClass();
                break;
            case 13:
                AnalyticsListener analyticsListener13 = (AnalyticsListener) obj;
                analyticsListener13.getClass();
                break;
            case 14:
                AnalyticsListener analyticsListener14 = (AnalyticsListener) obj;
                analyticsListener14.getClass();
                break;
            case 15:
                AnalyticsListener analyticsListener15 = (AnalyticsListener) obj;
                analyticsListener15.getClass();
                break;
            case 16:
                ((AnalyticsListener) obj).getClass();
                break;
            case 17:
                ((AnalyticsListener) obj).getClass();
                break;
            case 18:
                ((AnalyticsListener) obj).getClass();
                break;
            case 19:
                ((AnalyticsListener) obj).getClass();
                break;
            case 20:
                ((AnalyticsListener) obj).getClass();
                break;
            case 21:
                ((AnalyticsListener) obj).getClass();
                break;
            case 22:
                AnalyticsListener analyticsListener16 = (AnalyticsListener) obj;
                analyticsListener16.getClass();
                break;
            case 23:
                AnalyticsListener analyticsListener17 = (AnalyticsListener) obj;
                analyticsListener17.getClass();
                break;
            case 24:
                AnalyticsListener analyticsListener18 = (AnalyticsListener) obj;
                analyticsListener18.getClass();
                break;
            case 25:
                ((AnalyticsListener) obj).getClass();
                break;
            case 26:
                AnalyticsListener analyticsListener19 = (AnalyticsListener) obj;
                analyticsListener19.getClass();
                break;
            case 27:
                ((AnalyticsListener) obj).getClass();
                break;
            case 28:
                ((AnalyticsListener) obj).getClass();
                break;
            // Any mode above 28, and any negative mode, ends up here with the same cast and null
            // check.
            default:
                AnalyticsListener analyticsListener20 = (AnalyticsListener) obj;
                analyticsListener20.getClass();
                break;
        }
    }
}
