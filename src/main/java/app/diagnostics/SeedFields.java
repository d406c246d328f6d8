/*
 * Holds three private static long seeds, a volatile ready flag and a lock object.
 */
package app.diagnostics;

public class SeedFields {

    private static long seedA = 4052257639617269710L;
    private static long seedB = 2L;
    private static long seedC = 2451016201711515974L;
    private static volatile boolean ready = false;
    private static final Object guard = new Object();
}
