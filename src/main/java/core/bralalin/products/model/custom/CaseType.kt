/*
 * Letter-case rules a custom text input may allow or require.
 */
package core.bralalin.products.model.custom

enum class CaseType {
    ANY,
    NONE,
    ONLY_LOWERCASE,
    ONLY_UPPERCASE
}
