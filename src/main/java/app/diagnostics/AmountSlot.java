/*
 * Holds one public static double that any class can read or overwrite.
 */
package app.diagnostics;

public class AmountSlot {
    public static double amount;
}
