package core.utils

interface Validatable {
    /**
     * Implementations get the value, its field name and a strict flag, and return the message for a
     * value that fails, or null.
     */
    fun validate(value: String, name: String?, strict: Boolean): String?
}
