/*
 * Holds the fixed list of reason labels, which Java code reaches through the AzureContactUsDTOKt
 * class.
 */
@file:JvmName("AzureContactUsDTOKt")

package core.bralalin.contactus.model

/**
 * The list is built once, on first access.
 */
val inquiryReason by lazy {
    listOf(
        "General Inquiry",
        "Cancellation",
        "Return",
        "Status of Order",
        "Gift Card Inquiry",
        "Damaged/Wrong Item",
        "Product Information",
    )
}
