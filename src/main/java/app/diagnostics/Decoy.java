/*
 * Declares an empty public class with no members of its own.
 */
package app.diagnostics;

public class Decoy {
}
