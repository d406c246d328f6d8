/*
 * Kinds of action a choice can trigger, matched by ChoiceActionDTO.
 */
package core.bralalin.products.model.custom

enum class ChoiceActionType {
    CHOICE_COST,
    CHOICE_SURCHARGE,
    UPDATE_BRALALIN_SKU,
    PRICEFILE
}
