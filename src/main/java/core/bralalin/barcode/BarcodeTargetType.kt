package core.bralalin.barcode

/**
 * What a scanned code leads to: the kind of [BarcodeTarget] that [GetBarcodeTarget] resolves a
 * scan to, and that the scan screens route on. The scan result handler (DispatchingLambda 1)
 * routes by ordinal, so the first eight stand in the order of its branches.
 */
enum class BarcodeTargetType {
    PRODUCT,
    URL,
    GIFT_REG,
    ORDER_TRACKER,
    GIFT_CARD,
    DEBUG,
    MESSAGE,
    SWEEPSTAKES,
    MOBILE_WEB,
    WISH_LIST,
    ORDERED_ITEM,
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
