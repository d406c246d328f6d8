/*
 * An empty public class; its instances carry no data and define no behavior.
 */
package app.diagnostics;

public class Stub {
}
