package core.utils

interface Validatable {
    /**
     * Implementations get the value, its field name and a disabled-by-default flag, and return a
     * String.
     */
    fun validate(value: String, fieldName: String, disabledByDefault: Boolean): String
}
