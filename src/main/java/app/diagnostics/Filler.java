/*
 * Declares an empty public class that carries no state or behavior.
 */
package app.diagnostics;

public class Filler {
}
