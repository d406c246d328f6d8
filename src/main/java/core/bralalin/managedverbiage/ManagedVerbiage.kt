package core.bralalin.managedverbiage

import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc

/**
 * The texts the backend manages by name (the ManagedVerbiageService), each read through
 * [ManagedVerbiageManager.resolveVerbiage]: the text fetched in this run, else the stored one,
 * else the entry's [defaultText] (none of the entries has a built-in text).
 * The readers below are the names the callers use; each gives the same text.
 */
enum class ManagedVerbiage(@JvmField val defaultText: String? = null) {
    ACCESSORY_SELECTED_HEADER,
    ACCESSORY_UNSELECTED_HEADER,
    ACCOUNT_INFO_CVV_WARNING,
    APPLY_BUY_FAILURE,
    APPLY_BUY_LOGIN,
    APPLY_BUY_SUCCESS,
    AUTH_PURCHASER_TAX_EXEMPT_HELP,
    BUY_IT_AGAIN_MODAL_APP,
    CHECKOUT_BUY_IT_AGAIN_BUTTON,
    CHECKOUT_GIFT_CARD_HELP,
    CHECKOUT_USE_CLOSEST_STORE,
    CHECKOUT_USE_SELECTED_STORE,
    CONFIRMATION_CREATE_ACCOUNT,
    CORE_DEPOSIT_INFO,
    CREDIT_CENTER_BIG_CARD_APPLICATION,
    CREDIT_CENTER_CONTACT_CAPITAL_ONE,
    CREDIT_CENTER_PAY_BIG_CARD,
    CREDIT_CENTER_PAY_COMMERCIAL_CARD,
    CREDIT_CENTER_PAY_CONTRACTOR_CARD,
    DELIVERY_FROM_STORE_AVAILABILITY_LABEL,
    EMAIL_SIGNUP_PAGE_LINE1,
    EMAIL_SIGNUP_PAGE_LINE2,
    EMAIL_SIGNUP_PAGE_LINE3,
    MAL_TRANSACTION_REPORT,
    MAL_TRANSACTION_REPORT_LIMITS,
    MIN_ORDER_QTY_HELP,
    NATIONWIDE_DELIVERY_BUTTON,
    NATIONWIDE_DELIVERY_SELECTED,
    NATIONWIDE_DELIVERY_UNSELECTED,
    ORDER_DETAILS_ACCOUNT_WORDING,
    ORDER_PICKUP_DELEGATE_HELP,
    PDP_SELL_WORDS,
    PROMO_COUNTDOWN_TEXT,
    REBATE_DISCLAIMER,
    REBATE_FINAL_CUSTOM_PRICE,
    REBATE_FINAL_PRICE_DESCRIPTION,
    REBATE_FINAL_PRICE_LABEL,
    REBATE_MAP_CART_LABEL,
    REBATE_MAP_CHECKOUT_LABEL,
    SELECTED_CART_ACCESSORIES,
    SMS_TERMS,
    STEEL_WIDTH_STATEMENT,
    STORE_MAP_REMODEL_TEXT,
    TAP_TO_PAY_HELP,
    UNSELECTED_CART_ACCESSORIES,
    USE_SELECTED_STORE_FOR_DELIVERIES,
    WATCH_ORDER_NOTIFICATIONS;

    /** The name the backend knows this text by. */
    val key: String get() = name

    /** The text, or null when none is fetched, stored or built in. */
    fun text(): String? = ManagedVerbiageManager.resolveVerbiage(this)

    @get:JvmName("textValue")
    val text: String? get() = text()

    val value: String? get() = text()

    fun value(): String? = text()

    fun getText(): String? = text()

    fun get(): String? = text()

    fun getVerbiage(): String? = text()

    fun getContent(): String? = text()

    fun getStringValue(): String? = text()

    fun message(): String? = text()

    operator fun invoke(): String? = text()

    /** The text as a resource description (empty when there is none). */
    fun desc(): StringDesc = (text() ?: "").desc()
}
