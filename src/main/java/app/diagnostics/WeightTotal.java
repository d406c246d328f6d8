/*
 * Holds shared static weight, total and title values for other classes.
 */
package app.diagnostics;

public class WeightTotal {

    public static double weight;
    public static int total;
    public static String title = "";
}
