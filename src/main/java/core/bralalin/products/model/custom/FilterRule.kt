/*
 * Describes a parcelable, serializable filter rule and checks a set of selected choices against
 * its conditions. evaluate folds the per-condition results with all or any, then compares the
 * outcome with the filter type's visibility flag.
 */
package core.bralalin.products.model.custom

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * With AND, AVAILABLE and one EQUAL_TO condition on choice "a", a set containing "a" evaluates to
 * true, while NOT_AVAILABLE gives false.
 */
@Parcelize
@Serializable
class FilterRule(
    val filterRuleId: String? = null,
    val configId: String? = null,
    val choiceId: String? = null,
    val filterType: FilterType = FilterType.AVAILABLE,
    val conditionalValue: FilterRuleOperator = FilterRuleOperator.AND,
    val ruleConditions: List<RuleCondition> = emptyList(),
) : Parcelable {

    // A condition holds when a selected choice matches (EQUAL_TO) or when none does (any other operator).
    fun evaluate(choiceSet: Set<ConfigurationChoiceDTO>): Boolean =
        ruleConditions.run {
            (if (conditionalValue != FilterRuleOperator.OR) {
                // Every operator except OR, AND included, needs all conditions to hold, and an
                // empty condition list passes.
                all { condition ->
                    if (condition.compareOperatorType == CompareOperatorType.EQUAL_TO) {
                        choiceSet.any { it.choiceId == condition.compareValue }
                    } else {
                        choiceSet.none { it.choiceId == condition.compareValue }
                    }
                }
            } else {
                // One holding condition is enough here, and an empty condition list fails.
                any { condition ->
                    if (condition.compareOperatorType == CompareOperatorType.EQUAL_TO) {
                        choiceSet.any { it.choiceId == condition.compareValue }
                    } else {
                        choiceSet.none { it.choiceId == condition.compareValue }
                    }
                }
            }) == filterType.visibilityType
        }
}
