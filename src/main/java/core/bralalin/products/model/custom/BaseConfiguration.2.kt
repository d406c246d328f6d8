package core.bralalin.products.model.custom

import core.utils.createBulletedString

/**
 * Throws IllegalStateException when no configuration has a choice with this id. Otherwise the
 * first matching configuration in list order wins.
 */
fun List<BaseConfiguration>.findChoiceById(choiceId: String): ConfigurationChoiceDTO =
    asSequence().mapNotNull { it.configurationChoices.firstOrNull { it.choiceId == choiceId } }.firstOrNull()
        ?: throw IllegalStateException()

fun List<BaseConfiguration>.isValid(
        choiceSet: Set<ConfigurationChoiceDTO>,
        inputValues: Map<ConfigurationChoiceDTO, String>
): Boolean = validate(choiceSet, inputValues).isEmpty()

fun List<BaseConfiguration>.validate(
        choiceSet: Set<ConfigurationChoiceDTO>,
        inputValues: Map<ConfigurationChoiceDTO, String>
): List<ConfigFilterable> {
    val unAnsweredQuestions = mutableListOf<ConfigFilterable>()
    eachConfiguration@ for (config in this) {
        when (config.userInputType){
            ChoiceInputType.CALCULATED_CHOICES,
            ChoiceInputType.CHOICES -> {
                // A choice or calculated question counts as unanswered when no selected choice
                // belongs to it.
                val allEspFilteredOut = choiceSet.none { it.configurationId == config.configurationId }
                if (allEspFilteredOut) {
                    unAnsweredQuestions += config
                    continue@eachConfiguration
                }
            }
            ChoiceInputType.CUSTOM_TEXT_INPUT -> {
                // Text inputs report each required choice with a blank or missing value, not the
                // whole question.
                unAnsweredQuestions += config.configurationChoices.filter {
                    it.required && inputValues[it].isNullOrBlank()
                }
            }
        }
    }
    return unAnsweredQuestions
}

fun List<BaseConfiguration>.validationMessages(
        choiceSet: Set<ConfigurationChoiceDTO>,
        inputValues: Map<ConfigurationChoiceDTO, String>
): List<String> = validate(choiceSet, inputValues)
        .map { "${it.questionTitle} is required" }

@Suppress("UnstableApiUsage")
fun List<BaseConfiguration>.filterDownQuestions(
        choiceSet: Set<ConfigurationChoiceDTO>,
        inputValues: Map<ConfigurationChoiceDTO, String>
): Triple<List<BaseConfiguration>, Set<ConfigurationChoiceDTO>, Map<ConfigurationChoiceDTO, String>> {
    val filtered = mutableListOf<BaseConfiguration>()
    // Every removal below restarts the whole pass from the first question, because dropping a
    // selection can change which earlier or later questions show. Each restart shrinks choiceSet
    // or inputValues by at least one entry, so the recursion ends.
    for ((index, config) in this.withIndex()) {

        //Make sure pre-requisites are met. This is basically to prevent "partial selection" of a previous esp where some choices have filter rules, and some don't
        val allPreviousEspsHaveBeenAnsweredOrDontHaveFilterRules: Boolean
        if (index != 0) {
            // Only visible plain CHOICES questions must have a selection. Calculated choices and
            // text inputs never block later questions.
            allPreviousEspsHaveBeenAnsweredOrDontHaveFilterRules = subList(0, index)
                    .filter { it.userInputType == ChoiceInputType.CHOICES }
                    .filter { it.shouldShow(choiceSet) }
                    .all { conf -> conf.configurationChoices.any { choiceSet.contains(it) } }
        } else
            allPreviousEspsHaveBeenAnsweredOrDontHaveFilterRules = true

        //Now actually do the filtering
        when {
            // A shown CHOICES question is still held back while an earlier one is unanswered, but
            // only if some of its choices carry filter rules.
            config.shouldShow(choiceSet)
                    //Only show this question if it has no filter rules or all previous esp's have been answered
                    && !(!allPreviousEspsHaveBeenAnsweredOrDontHaveFilterRules
                    && config.userInputType == ChoiceInputType.CHOICES
                    && config.configurationChoices.any { it.filterRules.isNotEmpty() }) -> {

                val rulesThatDontApply = config.configurationChoices
                        .filter { !it.shouldShow(choiceSet) }.toSet()
                val choiceToRemove = rulesThatDontApply
                        .firstOrNull { choiceSet.contains(it) }
                if (choiceToRemove != null)
                    // Selected choices whose rules no longer apply are dropped one at a time, then
                    // the pass starts over.
                    return filterDownQuestions(choiceSet.minus(choiceToRemove), inputValues)

                val inputToRemove = rulesThatDontApply.intersect(inputValues.keys)
                if (inputToRemove.isNotEmpty())
                    return filterDownQuestions(choiceSet, inputValues.minus(inputToRemove))

                // When every choice is filtered out, the question is left out entirely.
                if (rulesThatDontApply.isEmpty())
                    filtered += config
                else if (rulesThatDontApply.size < config.configurationChoices.size)
                    filtered += config.copy(configurationChoices = config.configurationChoices.minus(rulesThatDontApply))
            }
            // Hidden questions lose all their selections and text values before the result is
            // built.
            choiceSet.any { it.configurationId == config.configurationId } ->
                return filterDownQuestions(
                        choiceSet.filter { it.configurationId != config.configurationId }.toSet(),
                        inputValues
                )
            inputValues.keys.any { it.configurationId == config.configurationId } ->
                return filterDownQuestions(
                        choiceSet,
                        inputValues
                                .filterKeys { it.configurationId != config.configurationId }
                )
        }
    }
    return Triple(filtered, choiceSet.toSet(), inputValues.toMap())
}

fun List<BaseConfiguration>.validationMessagesAsBulletedString(
        choiceSet: Set<ConfigurationChoiceDTO>,
        inputValues: Map<ConfigurationChoiceDTO, String>
): String? = validationMessages(choiceSet, inputValues)
        .createBulletedString()
        .takeUnless { it.isNullOrEmpty() }

fun List<BaseConfiguration>.validate(
        choiceList: List<ConfigurationChoiceDTO>,
        inputValues: Map<ConfigurationChoiceDTO, String>
): List<ConfigFilterable> = validate(choiceList.toSet(), inputValues)

fun List<BaseConfiguration>.validationMessages(
        choiceList: List<ConfigurationChoiceDTO>,
        inputValues: Map<ConfigurationChoiceDTO, String>
): List<String> = validationMessages(choiceList.toSet(), inputValues)

fun List<BaseConfiguration>.validationMessagesAsBulletedString(
        choiceList: List<ConfigurationChoiceDTO>,
        inputValues: Map<ConfigurationChoiceDTO, String>
): String? = validationMessages(choiceList, inputValues)
        .createBulletedString()
        .takeUnless { it.isNullOrEmpty() }

fun List<BaseConfiguration>.filterDownQuestions(
        choiceList: List<ConfigurationChoiceDTO>,
        inputValues: Map<ConfigurationChoiceDTO, String>
): Triple<List<BaseConfiguration>, List<ConfigurationChoiceDTO>, Map<ConfigurationChoiceDTO, String>> =
        filterDownQuestions(choiceList.toSet(), inputValues)
                .let { Triple(it.first, it.second.toList(), it.third) }

fun List<BaseConfiguration>.isValid(
        choiceList: List<ConfigurationChoiceDTO>,
        inputValues: Map<ConfigurationChoiceDTO, String>
): Boolean = validate(choiceList, inputValues).isEmpty()
