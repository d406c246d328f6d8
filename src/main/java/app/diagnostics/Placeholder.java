/*
 * Declares an empty public class that holds no state of its own.
 */
package app.diagnostics;

public class Placeholder {
}
