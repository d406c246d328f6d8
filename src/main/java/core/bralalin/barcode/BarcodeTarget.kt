package core.bralalin.barcode

data class BarcodeTarget(
    val type: BarcodeTargetType,
    val primaryComponent: String,
) {
    /** The [primaryComponent], as the scan screens read it. */
    val value: String get() = primaryComponent
}
