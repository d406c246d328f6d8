/*
 * Its static block sets WeightTotal.total, SharedText.value and defaultRatio once, when
 * AppDefaults is first initialized.
 */
package app.diagnostics;

public class AppDefaults {

    public static int defaultCount;
    public static String defaultText;
    public static float defaultRatio;

    static {
        WeightTotal.total = 0;
        defaultRatio = 0.0F;
        SharedText.value = "";
    }
}
