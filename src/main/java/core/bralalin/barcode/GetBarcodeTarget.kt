/*
 * Turns raw scanned barcode text into a BarcodeTarget as a "Process Scan" request. Two debug
 * inputs are checked first: one switches the app environment, the other saves debug menu data.
 * Every other scan goes to resolveTarget. A URL result that is not a recognised store page is
 * passed through CheckRedirects, and the redirected URL is returned.
 */
package core.bralalin.barcode

import core.bralalin.networking.CheckRedirects
import core.bralalin.networking.EnvironmentService
import core.bralalin.networking.MenardEnvironment
import core.bralalin.search.UrlId
import core.bralalin.utils.DevicePreferences
import core.utils.http.Request
import core.utils.http.extractHost

class GetBarcodeTarget(
    private val barcodeData: String?,
    private val barcodeFormat: String,
) : Request<BarcodeTarget>("Process Scan") {

    override suspend fun execute(): BarcodeTarget {
        // Null data throws IllegalArgumentException before any branch runs.
        val data = requireNotNull(barcodeData)
        return when {
            data.startsWith("BralalinDebugEnvironment:") -> {
                // The text after the first colon names the environment, matched
                // case-insensitively. A blank or unmatched name falls back to PROD.
                val paramsString = data.substringAfter(":").ifBlank { "PROD" }
                val env = MenardEnvironment.entries.firstOrNull { it.name.equals(paramsString, ignoreCase = true) }
                    ?: MenardEnvironment.valueOf("PROD")
                // The environment switch finishes before the message target is built.
                EnvironmentService.ChangeEnvironment(env).execute()
                BarcodeTarget(
                    type = BarcodeTargetType.MESSAGE,
                    primaryComponent = "Environment changed to ${env.name}",
                )
            }

            // This matches only when there is no colon or nothing follows the first one.
            // "BralalinDebugMenu" matches, while "BralalinDebugMenu:x" goes to resolveTarget.
            data.contains("BralalinDebugMenu") && data.substringAfter(":", "") == "" -> {
                DevicePreferences.saveDebugMenuData(data)
                BarcodeTarget(
                    type = BarcodeTargetType.DEBUG,
                    primaryComponent = data,
                )
            }

            else -> {
                val target = resolveTarget(data, barcodeFormat)
                if (target?.type == BarcodeTargetType.URL) {
                    val url = target.primaryComponent
                    // Pages of the store site that map to a known id are opened directly
                    val isKnownSitePage = url.contains(extractHost("https://www.shop.example")) &&
                        UrlId.entries.any { it.findId(url) != null }
                    if (!isKnownSitePage) {
                        // The redirect result replaces the scanned URL, and the type stays URL.
                        val redirectUrl = CheckRedirects(url).execute()
                        return BarcodeTarget(
                            type = target.type,
                            primaryComponent = redirectUrl,
                        )
                    }
                }
                // Known store pages and non-URL targets are returned unchanged, and an
                // unresolvable scan throws here.
                requireNotNull(target)
            }
        }
    }
}
