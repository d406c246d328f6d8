/*
 * Holds one selectable answer to a configuration question, which is serialized and parcelled, and
 * can hide itself through filter rules. Its identity comes only from configurationId and choiceId.
 * `filterText` cleans free-text input against an optional validation, and `validateInput` accepts
 * input only if that cleaning leaves it unchanged. A surcharge found in `choiceActions` becomes
 * `price`, then `formattedPrice`, which the plain and HTML labels both append.
 */
package core.bralalin.products.model.custom

import android.os.Parcelable
import core.bralalin.networking.resolveMediaUrl
import core.utils.SingleSelection
import core.utils.formatPrice
import core.utils.isNotBlank
import core.utils.parseDouble
import core.utils.unescapeHtml
import core.utils.wrapBold
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class ConfigurationChoiceDTO(
    val configurationId: String,
    val choiceId: String,
    val description: String? = null,
    val displayValue: String,
    val helpMessage: String? = null,
    val helpLink: String? = null,
    val priority: Int = 0,
    val imageName: String? = null,
    val imagePath: String? = null,
    val defaultQuantity: Int = 0,
    val showQuantity: Boolean = false,
    val required: Boolean = false,
    override val visible: Boolean = true,
    val inputValidationDTO: InputValidationDTO? = null,
    val ruleRelation: FilterRuleOperator = FilterRuleOperator.AND,
    val choiceActions : List<ChoiceActionDTO> = emptyList(),
    override val filterRules: List<FilterRule> = listOf()
) : SingleSelection, ConfigFilterable, Parcelable{

    /**
     * Text, price and rules are ignored here, so two instances with equal ids compare equal;
     * `hashCode` hashes the same two ids, so sets and maps treat such instances as one.
     */
    override fun equals(other: Any?): Boolean {
        return other is ConfigurationChoiceDTO &&
                configurationId == other.configurationId &&
                choiceId == other.choiceId
    }

    override fun hashCode(): Int {
        var result = configurationId.hashCode()
        result = 31 * result + choiceId.hashCode()
        return result
    }

    /** True when [other] answers the same configuration question (any choice). */
    fun sameConfiguration(other: ConfigurationChoiceDTO): Boolean = configurationId == other.configurationId

    fun validateInput(input: String): Boolean {
        // For example, with an uppercase rule the input "ab" filters to "AB", so it is rejected.
        return input == filterText(input)
    }

    val fullImagePath : String? get(){
        // The path and name are joined with no separator added, so any slash must already be in
        // `imagePath`.
        return if(imagePath.isNotBlank() && imageName.isNotBlank()) {
            val imgPath = "$imagePath$imageName"
            return resolveMediaUrl(imgPath)
        }
        else null
    }

    // Applies the case rule, drops characters the validation does not allow, then trims and limits the length.
    fun filterText(original: String): String{
        // With no validation, text passes through unchanged, so `validateInput` accepts
        // everything.
        val validation = inputValidationDTO ?:return original

        var result = original

        if (validation.shouldUppercaseText) {
            result = result.uppercase()
        } else if (validation.shouldLowercaseText) {
            result = result.lowercase()
        }

        // A character is removed only when no allowance keeps it: a digit when numbers are
        // allowed, a letter when the case type is not NONE, whitespace when allowed, or any listed
        // allowed character. Trimming happens before `take`, so the length limit counts only the
        // trimmed text.
        val filterValidatedCharacters = result.filterNot {
            (!validation.allowNumbers || !it.isDigit()) &&
            (validation.allowedInputCase == CaseType.NONE || !it.isLetter()) &&
            (!validation.allowWhitespace || !it.isWhitespace()) &&
            (validation.allowedCharacters?.contains(it) != true)
        }.trim().take(validation.maxInputLength)

        result = filterValidatedCharacters
        return result
    }

    override val questionTitle: String
        get() = displayValue

    override fun shouldShow(resolvedValues: List<ConfigurationChoiceDTO>): Boolean = super<ConfigFilterable>.shouldShow(resolvedValues)

    override fun shouldShow(resolvedValues: Set<ConfigurationChoiceDTO>): Boolean = super<ConfigFilterable>.shouldShow(resolvedValues)

    override val ruleCondition: FilterRuleOperator
        get() = ruleRelation

    override val displayText: String
        get() = "${displayValue.unescapeHtml()}${formattedPrice?.let { " ($it)"} ?: ""}"

    override val identifier: String
        get() = choiceId

    override val htmlFormattedDisplayText: String
        get() =  "${displayValue.unescapeHtml()}${formattedPrice?.let { wrapBold(" ($it)") } ?: ""}"

    /**
     * With no price, both labels reduce to the unescaped `displayValue`, so this is false.
     */
    override val hasHtmlFormattedText: Boolean
        get() = displayText != htmlFormattedDisplayText

    /**
     * Only the first surcharge action counts. The result is null when there is no such action or
     * its value is null.
     */
    val price : Double? get() = choiceActions.find { it.choiceActionType == ChoiceActionType.CHOICE_SURCHARGE }?.actionValue?.parseDouble()

    val formattedPrice get() = price?.run { formatPrice(this, true, true) }

    val displayTextWithOptionalHint: String
        get(){
            // Choices that are not required get the "(Optional)" suffix after the price.
            return if(required){
                 displayText
            } else {
                "$displayText (Optional)"
            }
        }

}
