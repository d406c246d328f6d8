/*
 * Declares a memberless class whose private constructor blocks creating instances from outside.
 */
package app.diagnostics

class UtilityHolder private constructor()
