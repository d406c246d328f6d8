/*
 * Declares an empty public class with nothing beyond the default constructor.
 */
package app.diagnostics;

public class Marker {
}
