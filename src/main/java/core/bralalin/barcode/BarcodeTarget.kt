package core.bralalin.barcode

data class BarcodeTarget(
    val type: BarcodeTargetType,
    val primaryComponent: String,
)
