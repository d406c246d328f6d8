package core.bralalin.utils.validation

import core.utils.Validatable

/**
 * The kinds of text a form field holds: how the entered text is put in the form that is sent
 * ([formatter]) and the rules that form must pass.
 */
enum class ValidationFields(
    val formatter: (String) -> String,
    private val rules: List<(String?) -> Boolean>,
    private val problem: String,
) : Validatable {
    STRICT_EMAIL(LowercaseTrimTransform(), listOf(RegexRule(true, Regex("^[^@\\s]+@[^@\\s]+\\.[a-z]{2,}$"))), "is not a valid e-mail address"),
    LOOSE_EMAIL(LowercaseTrimTransform(), listOf(RegexRule(true, Regex("^[^@\\s]+@[^@\\s]+$"))), "is not a valid e-mail address"),
    EMAIL(LowercaseTrimTransform(), listOf(RegexRule(true, Regex("^[^@\\s]+@[^@\\s]+\\.[a-z]{2,}$"))), "is not a valid e-mail address"),
    PASSWORD(IdentityTransform(), listOf(LengthRule(8, 50, false), RegexRule(true, Regex("[A-Za-z]")), RegexRule(true, Regex("\\d"))),
        "needs 8 or more characters with a letter and a number"),
    PHONE(DigitsOnlyTransform(), listOf(LengthRule(10, 10, true)), "needs 10 digits"),
    // The receipt lookup's product terms: a SKU has 7 digits, a product barcode (UPC or EAN) 8 to 13.
    SKU(DigitsOnlyTransform(), listOf(LengthRule(7, 7, true)), "needs 7 digits"),
    UPC(DigitsOnlyTransform(), listOf(LengthRule(8, 13, true)), "needs 8 to 13 digits"),
    POSTAL(PostalTransform(), listOf(RegexRule(true, Regex("^(\\d{5}(-\\d{4})?|[A-Z]\\d[A-Z] \\d[A-Z]\\d)$"))), "is not a valid postal code"),
    US_POSTAL(DigitsOnlyAlternateTransform(), listOf(LengthRule(5, 5, true)), "needs 5 digits"),
    FIRST_NAME(TrimTransform(), listOf(LengthRule(1, 40, false)), "is required"),
    LAST_NAME(TrimTransform(), listOf(LengthRule(1, 40, false)), "is required"),
    FULL_NAME(TrimTransform(), listOf(LengthRule(3, 80, false), RegexRule(true, Regex("\\S\\s+\\S"))), "needs a first and a last name"),
    BUSINESS_NAME(TrimTransform(), listOf(LengthRule(1, 60, false)), "is required"),
    NAME_ON_CARD(TrimTransform(), listOf(LengthRule(1, 40, false)), "is required"),
    // The alternate pickup person's name is checked even while the pickup person is off, so it may be empty.
    ORDER_PICKUP_DELEGATE_NAME(TrimTransform(), listOf(LengthRule(0, 80, false)), "is too long"),
    CITY(TrimTransform(), listOf(LengthRule(1, 40, false)), "is required"),
    ADDRESS_1(TrimTransform(), listOf(LengthRule(1, 60, false)), "is required"),
    ADDRESS_2(TrimTransform(), listOf(LengthRule(0, 60, false)), "is too long"),
    COMMENT(TrimTransform(), listOf(LengthRule(1, 2000, false)), "is required"),
    CARD_NUMBER(DigitsOnlyTransform(), listOf(LengthRule(13, 19, true)), "is not a valid card number"),
    SECURITY_CODE(DigitsOnlyTransform(), listOf(LengthRule(3, 3, true)), "needs 3 digits"),
    SECURITY_CODE_AMEX(DigitsOnlyTransform(), listOf(LengthRule(4, 4, true)), "needs 4 digits"),
    PIN_VALIDATE(DigitsOnlyTransform(), listOf(LengthRule(10, 10, true)), "needs 10 digits"),
    PIN_CREATE(DigitsOnlyTransform(), listOf(LengthRule(10, 10, true)), "needs 10 digits"),
    R_VALUE(DigitsOnlyTransform(), listOf(LengthRule(1, 3, true)), "needs a whole number"),
    FIELD_REQUIRED(TrimTransform(), listOf(LengthRule(1, Int.MAX_VALUE, false)), "is required"),
    MY_LIST_NAME(TrimTransform(), listOf(LengthRule(1, Int.MAX_VALUE, false)), "is required"),
    MY_LIST_NOTES(TrimTransform(), listOf(LengthRule(0, Int.MAX_VALUE, false)), "is not valid"),
    TITLE(TrimTransform(), listOf(LengthRule(1, Int.MAX_VALUE, false)), "is required"),
    PROJECT_GALLERY_TEXT(TrimTransform(), listOf(LengthRule(1, Int.MAX_VALUE, false)), "is required"),
    MONEY(TrimTransform(), listOf(RegexRule(true, Regex("^\\$?(\\d{1,3}(,\\d{3})*|\\d+)(\\.\\d{1,2})?$"))), "is not a valid amount");

    /** [value] in the form that is sent. */
    fun format(value: String): String = formatter(value)

    fun normalize(value: String): String = format(value)

    fun stripFormatting(value: String): String = format(value)

    /** Whether [value], once formatted, passes every rule. */
    fun validate(value: String?): Boolean = value != null && format(value).let { formatted -> rules.all { it(formatted) } }

    fun isValid(value: String?): Boolean = validate(value)

    /** Null when [value] passes, else the message for the field [name]. */
    override fun validate(value: String, name: String?, strict: Boolean): String? =
        if (validate(value)) null else "${name ?: "This field"} $problem"
}

/** Trims the surrounding whitespace. */
internal class TrimTransform : (String) -> String {
    override fun invoke(value: String): String = value.trim()
}

/** Upper case, trimmed, a Canadian code with its space: "k1a0b1" becomes "K1A 0B1". */
internal class PostalTransform : (String) -> String {
    override fun invoke(value: String): String {
        val code = value.trim().uppercase()
        return if (Regex("^[A-Z]\\d[A-Z]\\s*\\d[A-Z]\\d$").matches(code)) code.take(3) + " " + code.takeLast(3) else code
    }
}
