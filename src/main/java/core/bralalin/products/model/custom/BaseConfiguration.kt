/*
 * Models one configuration question with its choices and filter rules, parcels it by hand, and
 * adds list extensions that check answers and prune questions and selections. A caller's answers
 * are a set of selected ConfigurationChoiceDTO plus a map from text-input choices to their entered
 * strings. filterDownQuestions reconciles those answers with the filter rules and returns the
 * questions still visible. validate reports what is still unanswered, and isValid and the message
 * functions are built on it. The List overloads turn the list into a set and delegate, so
 * duplicate choices collapse to one.
 */
package core.bralalin.products.model.custom

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.networking.resolveMediaUrl
import core.utils.ContentEquality
import core.utils.isNotBlank
import kotlinx.serialization.Serializable
import core.utils.createBulletedString
import kotlinx.parcelize.parcelableCreator

/**
 * Identity is configurationId alone, so a copy with fewer choices still equals the original and
 * hashes the same. Use contentEquals to notice changed choices.
 */
@Serializable
data class BaseConfiguration(
    val configurationId: String,
    val applicationId: String? = null,
    val description: String? = null,
    val screenTitle: String,
    val groupTitle: String? = null,
    val helpMessage: String? = null,
    val helpLink: String? = null,
    val priority: Int = 0,
    val imagePath: String? = null,
    val imageName: String? = null,
    val userInputType: ChoiceInputType,
    val filterRuleCondition: FilterRuleOperator = FilterRuleOperator.AND,
    override val filterRules: List<FilterRule> = emptyList(),
    val calculatedChoice: CalculatedChoice? = null,
    val configurationChoices: List<ConfigurationChoiceDTO> = emptyList(),
    override val visible: Boolean = true,
) : ConfigFilterable, ContentEquality, Parcelable {

    /**
     * Built only when both parts pass isNotBlank. The parts are joined with no separator, so
     * imagePath "a/" and imageName "b.png" give resolveMediaUrl("a/b.png").
     */
    val fullImagePath: String?
        get() = if (imagePath.isNotBlank() && imageName.isNotBlank()) {
            resolveMediaUrl(imagePath + imageName)
        } else {
            null
        }



    /**
     * These two overrides expose screenTitle and filterRuleCondition under the ConfigFilterable
     * names that the validation messages and rule checks read.
     */
    override val questionTitle: String get() = screenTitle

    override val ruleCondition: FilterRuleOperator get() = filterRuleCondition


    // Choices are shown as images only when every choice has an image
    val mobileInputType: MobileChoiceInputType
        get() = when (userInputType) {
            ChoiceInputType.CUSTOM_TEXT_INPUT -> MobileChoiceInputType.CUSTOM_TEXT_INPUT
            // A calculated question falls back to plain CHOICES unless calculatedChoice exists and
            // allowFreeInput is true. A null calculatedChoice also yields CHOICES.
            ChoiceInputType.CALCULATED_CHOICES -> {
                if (calculatedChoice?.allowFreeInput == true) {
                    MobileChoiceInputType.CALCULATED_CHOICES
                } else {
                    MobileChoiceInputType.CHOICES
                }
            }
            ChoiceInputType.CHOICES -> {
                // all() is true on an empty list, so a CHOICES question with no choices maps to
                // IMAGE_CHOICES.
                if (configurationChoices.all { it.fullImagePath != null }) {
                    MobileChoiceInputType.IMAGE_CHOICES
                } else {
                    MobileChoiceInputType.CHOICES
                }
            }
        }

    /**
     * Compares only the choice lists. Every other field, the id included, is ignored, and a
     * non-BaseConfiguration always gives false.
     */
    override fun contentEquals(other: Any): Boolean {
        return when (other) {
            is BaseConfiguration -> configurationChoices == other.configurationChoices
            else -> false
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is BaseConfiguration && configurationId == other.configurationId
    }

    override fun hashCode(): Int {
        return configurationId.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match createFromParcel read for read. Any field added, removed or
     * reordered on one side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(configurationId)
        dest.writeString(applicationId)
        dest.writeString(description)
        dest.writeString(screenTitle)
        dest.writeString(groupTitle)
        dest.writeString(helpMessage)
        dest.writeString(helpLink)
        dest.writeInt(priority)
        dest.writeString(imagePath)
        dest.writeString(imageName)
        // Enums travel by constant name. Renaming a constant makes enumValueOf throw when it reads
        // an older parcel.
        dest.writeString(userInputType.name)
        dest.writeString(filterRuleCondition.name)
        // Each list is written as its size followed by the items, each written by its own
        // writeToParcel, so the reader must use the matching creator for each item.
        dest.writeInt(filterRules.size)
        for (filterRule in filterRules) {
            filterRule.writeToParcel(dest, flags)
        }
        // A 1 or 0 flag comes first so the reader knows whether a CalculatedChoice body follows.
        if (calculatedChoice != null) {
            dest.writeInt(1)
            calculatedChoice.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(configurationChoices.size)
        for (configurationChoice in configurationChoices) {
            configurationChoice.writeToParcel(dest, flags)
        }
        dest.writeInt(if (visible) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseConfiguration> = Creator()
    }

    class Creator : Parcelable.Creator<BaseConfiguration> {
        override fun createFromParcel(parcel: Parcel): BaseConfiguration {
            val configurationId = parcel.readString()
            val applicationId = parcel.readString()
            val description = parcel.readString()
            val screenTitle = parcel.readString()
            val groupTitle = parcel.readString()
            val helpMessage = parcel.readString()
            val helpLink = parcel.readString()
            val priority = parcel.readInt()
            val imagePath = parcel.readString()
            val imageName = parcel.readString()
            val propertyTypeString = parcel.readString()
            val displayTypeString = parcel.readString()
            // Both enum names are forced non-null. The string read second is parsed as the filter
            // rule operator, matching the write order.
            val userInputType = enumValueOf<ChoiceInputType>(propertyTypeString!!)
            val filterRuleCondition = enumValueOf<FilterRuleOperator>(displayTypeString!!)
            val filterRulesSize = parcel.readInt()
            val filterRules = ArrayList<FilterRule>(filterRulesSize)
            for (i in 0 until filterRulesSize) {
                filterRules.add(parcelableCreator<FilterRule>().createFromParcel(parcel))
            }
            val calculatedChoice = if (parcel.readInt() != 0) {
                parcelableCreator<CalculatedChoice>().createFromParcel(parcel)
            } else {
                null
            }
            val configurationChoicesSize = parcel.readInt()
            val configurationChoices = ArrayList<ConfigurationChoiceDTO>(configurationChoicesSize)
            for (i in 0 until configurationChoicesSize) {
                configurationChoices.add(parcelableCreator<ConfigurationChoiceDTO>().createFromParcel(parcel))
            }
            val visible = parcel.readInt() != 0

            // configurationId and screenTitle are forced non-null, so a parcel that carried null
            // there throws a NullPointerException here.
            return BaseConfiguration(
                configurationId!!,
                applicationId,
                description,
                screenTitle!!,
                groupTitle,
                helpMessage,
                helpLink,
                priority,
                imagePath,
                imageName,
                userInputType,
                filterRuleCondition,
                filterRules,
                calculatedChoice,
                configurationChoices,
                visible
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<BaseConfiguration>(size)
    }
}

/**
 * Scans the questions in list order and returns the first choice whose choiceId matches. It throws
 * IllegalStateException with no message when no question has that choice.
 */
fun List<BaseConfiguration>.findChoiceById(choiceId: String): ConfigurationChoiceDTO =
    asSequence().mapNotNull { it.configurationChoices.firstOrNull { it.choiceId == choiceId } }.firstOrNull()
        ?: throw IllegalStateException()

fun List<BaseConfiguration>.isValid(
        choiceSet: Set<ConfigurationChoiceDTO>,
        inputValues: Map<ConfigurationChoiceDTO, String>
): Boolean = validate(choiceSet, inputValues).isEmpty()

/**
 * CHOICES and CALCULATED_CHOICES questions count as unanswered when no selected choice carries
 * their configurationId, and the question itself is reported. Text-input questions report each
 * required choice whose entry is absent or blank instead, so the result mixes questions and
 * choices. An empty receiver yields an empty list.
 */
fun List<BaseConfiguration>.validate(
        choiceSet: Set<ConfigurationChoiceDTO>,
        inputValues: Map<ConfigurationChoiceDTO, String>
): List<ConfigFilterable> {
    val unAnsweredQuestions = mutableListOf<ConfigFilterable>()
    eachConfiguration@ for (config in this) {
        when (config.userInputType){
            ChoiceInputType.CALCULATED_CHOICES,
            ChoiceInputType.CHOICES -> {
                val allEspFilteredOut = choiceSet.none { it.configurationId == config.configurationId }
                if (allEspFilteredOut) {
                    unAnsweredQuestions += config
                    continue@eachConfiguration
                }
            }
            ChoiceInputType.CUSTOM_TEXT_INPUT -> {
                unAnsweredQuestions += config.configurationChoices.filter {
                    it.required && inputValues[it].isNullOrBlank()
                }
            }
        }
    }
    return unAnsweredQuestions
}

/**
 * Every unanswered item becomes "<questionTitle> is required", in the order validate found it.
 */
fun List<BaseConfiguration>.validationMessages(
        choiceSet: Set<ConfigurationChoiceDTO>,
        inputValues: Map<ConfigurationChoiceDTO, String>
): List<String> = validate(choiceSet, inputValues)
        .map { "${it.questionTitle} is required" }

/**
 * Walks the questions in order and keeps those that may show, trimming hidden choices. Whenever a
 * selection or input no longer fits, it removes that item and starts again from the first
 * question. Each restart strictly shrinks choiceSet or inputValues, so the recursion ends. The
 * returned set and map are the pruned answers that match the returned questions.
 */
@Suppress("UnstableApiUsage")
fun List<BaseConfiguration>.filterDownQuestions(
        choiceSet: Set<ConfigurationChoiceDTO>,
        inputValues: Map<ConfigurationChoiceDTO, String>
): Triple<List<BaseConfiguration>, Set<ConfigurationChoiceDTO>, Map<ConfigurationChoiceDTO, String>> {
    val filtered = mutableListOf<BaseConfiguration>()
    for ((index, config) in this.withIndex()) {

        //Make sure pre-requisites are met. This is basically to prevent "partial selection" of a previous esp where some choices have filter rules, and some don't
        val allPreviousEspsHaveBeenAnsweredOrDontHaveFilterRules: Boolean
        if (index != 0) {
            // Each earlier CHOICES question that shouldShow must have at least one selected
            // choice. The check reads the unfiltered list up to this index.
            allPreviousEspsHaveBeenAnsweredOrDontHaveFilterRules = subList(0, index)
                    .filter { it.userInputType == ChoiceInputType.CHOICES }
                    .filter { it.shouldShow(choiceSet) }
                    .all { conf -> conf.configurationChoices.any { choiceSet.contains(it) } }
        } else
            allPreviousEspsHaveBeenAnsweredOrDontHaveFilterRules = true

        //Now actually do the filtering
        when {
            // A question that shows is still held back when the prerequisite failed, it is a
            // CHOICES question, and any of its choices has filter rules.
            config.shouldShow(choiceSet)
                    //Only show this question if it has no filter rules or all previous esp's have been answered
                    && !(!allPreviousEspsHaveBeenAnsweredOrDontHaveFilterRules
                    && config.userInputType == ChoiceInputType.CHOICES
                    && config.configurationChoices.any { it.filterRules.isNotEmpty() }) -> {

                // These are the question's choices that shouldShow rejects under the current
                // selection.
                val rulesThatDontApply = config.configurationChoices
                        .filter { !it.shouldShow(choiceSet) }.toSet()
                val choiceToRemove = rulesThatDontApply
                        .firstOrNull { choiceSet.contains(it) }
                // Only one stale selection is dropped per pass. The restart then re-evaluates
                // everything, since removing it can change which rules pass.
                if (choiceToRemove != null)
                    return filterDownQuestions(choiceSet.minus(choiceToRemove), inputValues)

                val inputToRemove = rulesThatDontApply.intersect(inputValues.keys)
                if (inputToRemove.isNotEmpty())
                    return filterDownQuestions(choiceSet, inputValues.minus(inputToRemove))

                // Keep the question whole, keep a copy with only its visible choices, or drop it
                // when every choice is hidden.
                if (rulesThatDontApply.isEmpty())
                    filtered += config
                else if (rulesThatDontApply.size < config.configurationChoices.size)
                    filtered += config.copy(configurationChoices = config.configurationChoices.minus(rulesThatDontApply))
            }
            // This branch is reached when the question is hidden or held back. Any selections
            // under it are cleared together, then the scan restarts.
            choiceSet.any { it.configurationId == config.configurationId } ->
                return filterDownQuestions(
                        choiceSet.filter { it.configurationId != config.configurationId }.toSet(),
                        inputValues
                )
            // A hidden question with no selections may still hold text entries, and those are
            // cleared and rescanned the same way.
            inputValues.keys.any { it.configurationId == config.configurationId } ->
                return filterDownQuestions(
                        choiceSet,
                        inputValues
                                .filterKeys { it.configurationId != config.configurationId }
                )
        }
    }
    // Reaching this point means no removal happened on this pass, so the answers are consistent
    // with the filtered list.
    return Triple(filtered, choiceSet.toSet(), inputValues.toMap())
}

/**
 * Returns null in place of a null or empty result from createBulletedString.
 */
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

/**
 * The returned choice list comes from the pruned set, so duplicates from the input are gone.
 */
fun List<BaseConfiguration>.filterDownQuestions(
        choiceList: List<ConfigurationChoiceDTO>,
        inputValues: Map<ConfigurationChoiceDTO, String>
): Triple<List<BaseConfiguration>, List<ConfigurationChoiceDTO>, Map<ConfigurationChoiceDTO, String>> =
        filterDownQuestions(choiceList.toSet(), inputValues)
                .let { Triple(it.first, it.second.toList(), it.third) }

/**
 * True exactly when validate finds nothing unanswered, which includes an empty question list.
 */
fun List<BaseConfiguration>.isValid(
        choiceList: List<ConfigurationChoiceDTO>,
        inputValues: Map<ConfigurationChoiceDTO, String>
): Boolean = validate(choiceList, inputValues).isEmpty()
