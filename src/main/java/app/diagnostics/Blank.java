/*
 * Declares an empty public class with only the implicit constructor.
 */
package app.diagnostics;

public class Blank {
}
