/*
 * Instances can be created only with an Int, which is not stored.
 */
package app.diagnostics

class Sentinel {
  private constructor()

  constructor(marker : Int) : this()
}
