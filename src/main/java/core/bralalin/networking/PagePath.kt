package core.bralalin.networking

/**
 * The site pages the app opens or handles itself when a link leads to them.
 */
enum class PagePath(val path: String) {
    STORE_LOCATOR("/main/store-locator.html"),
    STORE_DETAILS("/main/store-details.html"),
    STORE_AVAILABILITY("/main/store-availability.html"),
    GIFT_CARD_INFO("/main/c-14038.htm");

    /**
     * True when [url] leads to this page.
     */
    fun matches(url: String?): Boolean = url?.contains(path) == true
}
