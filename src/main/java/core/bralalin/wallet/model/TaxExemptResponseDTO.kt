/*
 * Picks a certificate: the preferred id stored in settings wins, then the first allowing exempt
 * purchases.
 */
package core.bralalin.wallet.model

import core.bralalin.account.AccountManager
import core.bralalin.account.settings
import core.utils.isNotNullOrEmpty

fun List<TaxExemptCertificate>.getPreferredCertificate(): TaxExemptCertificate? {
    // An empty list returns null without reading settings.
    return if (this.isNotNullOrEmpty()) {
                val selectedId = settings.getStringOrNull("PREFERRED_TAX_CERTIFICATE")
        firstOrNull { it.certificateId == selectedId } ?: firstOrNull { it.exemptPurchasesAllowed }
    } else {
        null
    }
}
