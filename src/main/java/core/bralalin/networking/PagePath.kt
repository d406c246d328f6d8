package core.bralalin.networking

/**
 * The site pages the app opens or handles itself when a link leads to them.
 */
enum class PagePath(val path: String) {
    STORE_LOCATOR("/main/store-locator.html"),
    STORE_DETAILS("/main/store-details.html"),
    STORE_AVAILABILITY("/main/store-availability.html"),
    GIFT_CARD_INFO("/main/c-14038.htm"),
    STORE_CATEGORY("/main/store.html"),
    STORE_MAP("/main/store-map.html"),
    WEEKLY_ADS("/main/weekly-ads.html"),
    RAYS_LIST("/main/rays-list.html"),
    HOME("/main/home.html"),
    ERROR_PAGE("/main/error.html"),
    DEEP_LINK("/main/app-link.html"),
    CART("/main/shopping-cart/cart.html"),
    LOGIN("/main/account/login.html"),
    REGISTER("/main/account/create-account.html"),
    ACCOUNT_LANDING("/main/account/account.html"),
    PAYMENT_OPTIONS("/main/account/payment-options.html"),
    PREFERENCE_CENTER("/main/account/preference-center.html"),
    TAX_EXEMPT_LANDING("/main/account/tax-exempt.html"),
    MY_LIST_LANDING("/main/lists/my-lists.html"),
    WISH_LIST("/main/lists/wish-list.html"),
    REGISTRY_LANDING("/main/gift-registry/landing.html"),
    MY_REGISTRIES("/main/gift-registry/my-registries.html"),
    REGISTRY_DETAILS("/main/gift-registry/registry-details.html"),
    ORDER_LOOKUP("/main/order-lookup.html"),
    ANONYMOUS_ORDER("/main/order-details.html"),
    ORDER_PICK_UP("/main/order-pickup.html"),
    GIFT_CARD_BALANCE("/main/gift-card-balance.html"),
    BIG_CARD_APPLICATION("/main/credit-card-application.html"),
    CONTACT_US("/main/contact-us.html"),
    CONVERTER("/main/calculators/converter.html"),
    MEASUREMENT("/main/measurement.html"),
    WT_MEASUREMENT("/main/window-treatment-measurement.html"),
    REBATE_CENTER("/main/rebate-center.html"),
    REBATE_FORM("/main/rebate-form.html"),
    PROJECT_GALLERY_FORM("/main/project-gallery/submit.html"),
    SWEEPSTAKES("/main/sweepstakes.html");

    /** The page's address on the current environment's site. */
    fun url(): String = resolveEnvironmentUrl(path)

    /** The page's address, as the target of a link in a text. */
    val label: String get() = url()

    /**
     * True when [url] leads to this page; [url] may also be just the last segment of a link's path,
     * as SearchService.routeUrl passes it.
     */
    fun matches(url: String?): Boolean = url?.contains(path) == true || url == path.substringAfterLast('/')
}
