/*
 * Holds a shared static double factor and a static String text initialized non-null.
 */
package app.diagnostics;

public class FactorText {

    public static double factor;
    public static String text = "";
}
