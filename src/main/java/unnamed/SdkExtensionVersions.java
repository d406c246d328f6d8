/*
 * Static wrappers around newer Android APIs. They read SDK extension versions for fixed extension
 * ids, build a route discovery preference, and list the app's historical process exit reasons.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.media.RouteDiscoveryPreference;
import android.os.ext.SdkExtensions;

import java.util.List;

public abstract class SdkExtensionVersions {
    public static int getAdServicesExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static int getSdkExtensionVersionR() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static int getSdkExtensionVersionS() {
        return SdkExtensions.getExtensionVersion(31);
    }

    public static RouteDiscoveryPreference.Builder newRouteDiscoveryBuilder(List list) {
        // The false argument turns active scanning off for this discovery preference.
        return new RouteDiscoveryPreference.Builder(list, false);
    }

    public static void noOp() {
    }

    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        // A null package selects the calling app, a pid of 0 matches any process, and a maximum of
        // 0 asks for every record available.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void logExitInfo(ApplicationExitInfo applicationExitInfo) {
        applicationExitInfo.toString();
    }
}
