/*
 * Empty holder created only through a constructor that ignores its Int marker.
 */
package app.diagnostics

public class DefaultsHolder {
    private constructor()

    public constructor(marker: Int) : this()
}
