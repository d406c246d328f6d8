package core.bralalin.products.model.custom

interface ConfigFilterable {
    /**
     * Indicates if this option should be visible given a list of selected choices.
     */
    fun shouldShow(choiceList: List<ConfigurationChoiceDTO>): Boolean = shouldShow(choiceList.toSet())

    /**
     * Indicates if this option should be visible given a set of selected choices.
     */
    fun shouldShow(choiceSet: Set<ConfigurationChoiceDTO>): Boolean =
        if (filterRules.isEmpty()) {
            visible || choiceSet.isNotEmpty() // visible OR selected choices are not empty
        } else {
            // Only AND requires every rule to pass; any other operator shows the option once at
            // least one rule matches.
            when (ruleCondition) {
                FilterRuleOperator.AND -> filterRules.all { it.evaluate(choiceSet) }
                else -> filterRules.any { it.evaluate(choiceSet) }
            }
        }

    /**
     * When empty, visibility falls back to the visible flag and selection.
     */
    val filterRules: List<FilterRule>

    val visible: Boolean

    val ruleCondition: FilterRuleOperator

    val questionTitle: String
}
