package core.bralalin.barcode

/**
 * What a scanned code leads to: the kind of [BarcodeTarget] that [GetBarcodeTarget] resolves a
 * scan to, and that the scan screens route on.
 */
enum class BarcodeTargetType {
    PRODUCT,
    URL,
    MOBILE_WEB,
    GIFT_REG,
    WISH_LIST,
    GIFT_CARD,
    ORDER_TRACKER,
    ORDERED_ITEM,
    SWEEPSTAKES,
    MESSAGE,
    DEBUG,
    DEBUG_MENU_BARCODE,
    UNSUPPORTED,
    ;

    /**
     * The target of a scanned code when the code is of this kind, else null: a multi-product scan
     * takes only [PRODUCT] codes.
     */
    fun createTarget(barcodeData: String, barcodeFormat: String): BarcodeTarget? =
        resolveTarget(barcodeData, barcodeFormat)?.takeIf { it.type == this }
}
