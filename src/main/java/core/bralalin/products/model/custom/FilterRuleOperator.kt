/*
 * Chooses how FilterRule.evaluate combines its conditions.
 */
package core.bralalin.products.model.custom

enum class FilterRuleOperator {
    AND,
    OR
}
