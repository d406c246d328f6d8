/*
 * An empty public class; it has no fields or methods to call.
 */
package app.diagnostics;

public class EmptyType {
}
