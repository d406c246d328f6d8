/*
 * Marks a content slot by a type read from a component attribute and hides it according to account
 * and store state; equality and hashing use only that type.
 */
package core.bralalin.content.model

import core.bralalin.account.AccountManager
import core.bralalin.account.accountSettings
import core.bralalin.search.model.ContentComponent
import core.bralalin.store.StoreManager

class PlaceholderObject(val placeholderType: String?): ContentObject() {
    override val shouldHide: Boolean
        get() = when (placeholderType) {
            PLACEHOLDER_SIGN_IN -> AccountManager.isGuestSignedIn()
            PLACEHOLDER_MY_STORE -> !StoreManager.isStoreSelected
            // MBAP shows only when isGuestSignedIn is true and quick_tender is set or
            // auth_cards_count exceeds zero; null or unknown types always hide.
            PLACEHOLDER_MBAP -> !AccountManager.isGuestSignedIn() || (!accountSettings().hasKey("quick_tender")
                    && accountSettings().getInt("auth_cards_count", 0) <= 0)
            else -> true
        }
    override val anchor: String?
        get() = null
    /**
     * The attribute must be a String or absent, else the cast throws.
     */
    constructor(component: ContentComponent): this(component.attributeValues[PLACEHOLDER_PATH_KEY] as String?)
    override fun equals(other: Any?): Boolean = other is PlaceholderObject && placeholderType == other.placeholderType

    override fun hashCode(): Int = placeholderType.hashCode()

    companion object {
        const val PLACEHOLDER_SIGN_IN = "SignIn"
        const val PLACEHOLDER_MY_STORE = "MyStore"
        const val PLACEHOLDER_MBAP = "MBAP"
        const val PLACEHOLDER_PATH_KEY = "PLACEHOLDER PATH"
    }
}
