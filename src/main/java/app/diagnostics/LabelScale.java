/*
 * Holds a shared static label string and a static double scale.
 */
package app.diagnostics;

public class LabelScale {
    public static String label = "";
    public static double scale;
}
