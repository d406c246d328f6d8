/*
 * Formats an account address as <br/>-separated text, returning null when the trimmed result is
 * empty.
 */
@file:JvmName("DeliveryDetailsFormKt")

package core.bralalin.checkout.modelv2

import core.bralalin.account.model.AccountAddress
import core.utils.wrapBold

fun AccountAddress.formatAddress(withAddressee: Boolean) = buildString {
    // A missing addressee adds nothing, not even a break.
    if (withAddressee) append("${addressee ?: ""}${"<br/>".takeIf {addressee != null} ?: ""}")
    if (registryId != null) append(wrapBold("Gift Registry") + "<br/>")
    append(fullAddress(false))
}.trim().takeIf { it.isNotEmpty() }
