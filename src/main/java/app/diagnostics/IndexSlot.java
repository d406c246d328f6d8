/*
 * Holds a single shared static int index that starts at zero.
 */
package app.diagnostics;

public class IndexSlot {

    public static int index;
}
