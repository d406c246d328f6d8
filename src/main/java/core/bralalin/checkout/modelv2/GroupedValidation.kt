/*
 * Pairs checkout validation messages with lines in a plain class without serialization
 * annotations.
 */
package core.bralalin.checkout.modelv2

class GroupedValidation(
    val validationMessages: List<CheckoutValidationMessage>,
    val lines: List<CheckoutLine>
)
