/*
 * Holds one public static int value, readable and writable from anywhere.
 */
package app.diagnostics;

public class IntSlot {

    public static int value;
}
