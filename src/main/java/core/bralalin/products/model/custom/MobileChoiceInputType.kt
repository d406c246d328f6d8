/*
 * Enumerates four input kinds: calculated, plain, custom text and image choices.
 */
package core.bralalin.products.model.custom

enum class MobileChoiceInputType {
    CALCULATED_CHOICES, CHOICES, CUSTOM_TEXT_INPUT, IMAGE_CHOICES
}
