/*
 * Declares a class whose private constructor allows no instances from outside.
 */
package app.diagnostics

class NonInstantiableHolderB private constructor()
