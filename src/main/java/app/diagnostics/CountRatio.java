/*
 * Holds a shared static int count and double ratio, both starting at zero.
 */
package app.diagnostics;

public class CountRatio {

    public static int count;
    public static double ratio;
}
