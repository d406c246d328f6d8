/*
 * Returns its input unchanged, as a no-op string transform.
 */
package core.bralalin.utils.validation

internal class IdentityTransform : (String) -> String {
    override fun invoke(value: String): String = value
}
