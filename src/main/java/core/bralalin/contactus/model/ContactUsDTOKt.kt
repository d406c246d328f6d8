/*
 * Holds the fixed list of contact reasons, built once on first read.
 */
@file:JvmName("ContactUsDTOKt")

package core.bralalin.contactus.model

val inquiryReason: List<String> by lazy {
  listOf(
    "General Inquiry",
    "Cancellation",
    "Return",
    "Status of Order",
    "Gift Card Inquiry",
    "Damaged/Wrong Item",
    "Product Information"
  )
}
