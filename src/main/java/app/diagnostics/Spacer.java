/*
 * Declares an empty public class with no fields, methods or nested types.
 */
package app.diagnostics;

public class Spacer {
}
