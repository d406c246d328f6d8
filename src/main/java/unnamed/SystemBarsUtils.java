/*
 * Thin wrappers that set system bar appearance and behavior through a WindowInsetsController. In
 * setSystemBarsAppearance only the bits in the mask change, each to its value in the first
 * argument.
 */
package unnamed;

import android.view.WindowInsetsController;

public abstract class SystemBarsUtils {

  public static void clearSystemBarsAppearance(WindowInsetsController controller) {
    int flags = 0;
    // Using the current appearance as the mask with value 0 clears every appearance flag now set.
    int mask = controller.getSystemBarsAppearance();
    controller.setSystemBarsAppearance(flags, mask);
  }

  public static void setTransientSwipeBehavior(WindowInsetsController controller) {
    controller.setSystemBarsBehavior(2);
  }

  public static void setLightStatusBars(WindowInsetsController controller) {
    // 8 is the light status bar flag and 16 the light navigation bar flag.
    controller.setSystemBarsAppearance(8, 8);
  }

  public static void clearLightStatusBars(WindowInsetsController controller) {
    controller.setSystemBarsAppearance(0, 8);
  }

  public static void setLightNavigationBars(WindowInsetsController controller) {
    controller.setSystemBarsAppearance(16, 16);
  }

  public static void clearLightNavigationBars(WindowInsetsController controller) {
    controller.setSystemBarsAppearance(0, 16);
  }

}
