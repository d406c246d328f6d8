/*
 * Ways a custom option can take input: calculated, listed or text.
 */
package core.bralalin.products.model.custom

enum class ChoiceInputType {
    CALCULATED_CHOICES,
    CHOICES,
    CUSTOM_TEXT_INPUT
}
