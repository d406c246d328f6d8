/*
 * Static wrappers that make one platform call each: turning off bounds-based width on a
 * StaticLayout.Builder, or setting a View's content sensitivity to a fixed value.
 */
package unnamed;

import android.text.StaticLayout;
import android.view.View;

public abstract class ViewAccessibilityHelper {
   public static void disableBoundsForWidth(StaticLayout.Builder builder) {
      builder.setUseBoundsForWidth(false);
   }

   public static void setContentSensitive(View view) {
      view.setContentSensitivity(1);
   }

   public static void setContentInsensitive(View view) {
      view.setContentSensitivity(0);
   }
}
