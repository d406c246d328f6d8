/*
 * Static one-call wrappers around newer Android APIs: application info flags, line break config,
 * typed parcelable extras, and StaticLayout line breaking.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.os.Messenger;
import android.text.StaticLayout;

public abstract class LineBreakCompat {

    public static PackageManager.ApplicationInfoFlags applicationInfoFlagsNone() {
        // Flags of 0 ask for no extra application information.
        return PackageManager.ApplicationInfoFlags.of(0L);
    }

    public static LineBreakConfig.Builder createLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static Object getClientCallbackMessenger(Intent intent) {
        // Returns null when the intent has no Messenger under that key.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }
}
