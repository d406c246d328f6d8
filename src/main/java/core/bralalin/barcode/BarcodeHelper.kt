package core.bralalin.barcode

import core.bralalin.utils.recordException
import core.utils.isNumeric
import io.ktor.http.URLParserException
import io.ktor.http.Url
import kotlin.text.Regex
import kotlin.text.RegexOption

internal fun resolveTarget(barcodeData: String, barcodeFormat: String): BarcodeTarget? {
    // Parse and validate a URL scanned location.
    // "https://" is added when no scheme is present.
    // The host should not be localhost
    // and should contain at least one dot.
    val barcodeWithoutPrefix = barcodeData.replace(Regex("^URL:", RegexOption.IGNORE_CASE), "")
    try {
        val urlText = if (!barcodeWithoutPrefix.contains("://")) {
            "https://$barcodeWithoutPrefix"
        } else {
            barcodeWithoutPrefix
        }
        val url = Url(urlText)
        if (!url.host.equals("localhost", ignoreCase = true) && url.host.contains(".")) {
            return BarcodeTarget(BarcodeTargetType.URL, primaryComponent = urlText)
        }
    } catch (_: URLParserException) {
    }

    val format = barcodeFormat.uppercase().replace("_", "")
    return when {
        // UPC and EAN codes are products; a leading zero is dropped by keeping the last 12 characters
        format.startsWith("UPC") ||
            format.startsWith("EAN") -> BarcodeTarget(
            BarcodeTargetType.PRODUCT,
            primaryComponent = if (barcodeWithoutPrefix.startsWith('0')) {
                barcodeWithoutPrefix.takeLast(12)
            } else {
                barcodeWithoutPrefix
            },
        )

        // Gift Registry tag
        format.startsWith("I") -> BarcodeTarget(
            BarcodeTargetType.GIFT_REG,
            primaryComponent = barcodeWithoutPrefix.replace("XGR", "").take(14),
        )

        format.contains("CODE128") && barcodeWithoutPrefix.startsWith("XGR") -> BarcodeTarget(
            BarcodeTargetType.GIFT_REG,
            primaryComponent = barcodeWithoutPrefix.replace("XGR", ""),
        )

        // Gift Cards are 10 characters long
        format.contains("CODE39") && barcodeWithoutPrefix.length == 10 -> BarcodeTarget(
            BarcodeTargetType.GIFT_CARD,
            primaryComponent = barcodeWithoutPrefix,
        )

        (format.contains("CODE39") || format.startsWith("QR")) && barcodeWithoutPrefix.length == 8 -> BarcodeTarget(
            BarcodeTargetType.ORDER_TRACKER,
            primaryComponent = barcodeWithoutPrefix,
        )

        // Sweepstake tags will start with SWP
        format.contains("PDF417") && barcodeWithoutPrefix.startsWith("SWP") -> BarcodeTarget(
            BarcodeTargetType.SWEEPSTAKES,
            primaryComponent = barcodeWithoutPrefix.drop(3),
        )

        // e-gift card tags will start with XEG
        format.contains("PDF417") && barcodeWithoutPrefix.startsWith("XEG") -> BarcodeTarget(
            BarcodeTargetType.GIFT_CARD,
            primaryComponent = barcodeWithoutPrefix.drop(3),
        )

        // Numeric values are product codes
        barcodeWithoutPrefix.isNumeric() -> BarcodeTarget(
            BarcodeTargetType.PRODUCT,
            primaryComponent = barcodeWithoutPrefix,
        )

        // Report QR codes containing a dot that were not accepted as URLs
        format.contains("QR") && barcodeWithoutPrefix.contains(".") -> {
            recordException(
                RuntimeException("Invalid barcode scanned. Value: $barcodeWithoutPrefix Format: $format"),
            )
            null
        }

        else -> null
    }
}
