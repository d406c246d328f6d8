/*
 * Online payment apps a tender can name; rawValue is the serialized string.
 */
package core.bralalin.checkout.model

enum class OnlinePayType(val rawValue: String) {
    NONE("none"),
    APPLE_PAY("apple_pay")
}
