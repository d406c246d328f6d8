/*
 * Defines a serializable guest-feedback payload where every field is optional except method, which
 * defaults to submit, plus the category labels used as keys of its ratings map. The companion
 * turns six-digit receipt dates into year-month-day strings and builds the ratings map from
 * per-category values, dropping the ones that are absent.
 */
package core.bralalin.feedback.model

import kotlinx.serialization.Serializable

/**
 * buildRatings repeats these labels as literal strings, so renaming a label here means changing it
 * there too.
 */
const val RATING_LUMBERYARD_SERVICE = "Lumberyard Service"
const val RATING_CHECKOUT_SERVICE = "Check-Out Service"
const val RATING_SERVICE_DESK = "Service Desk"
const val RATING_PRICES = "Prices"
const val RATING_STORE_LAYOUT = "Store Layout"
const val RATING_SELECTION = "Selection"
const val RATING_QUALITY_OF_PRODUCTS = "Quality of Products"
const val RATING_SALES_HELP = "Sales Help"

@Serializable
data class GuestFeedbackDTO(

    val email: String? = null,

    val storeNumber: String? = null,

    val additionalProduct: String? = null,

    val addressLine1: String? = null,

    val addressLine2: String? = null,

    val city: String? = null,

    val competitor: String? = null,

    val country: String? = null,

    val date: String? = null,

    val firstName: String? = null,

    val item: String? = null,

    val itemFound: Boolean? = null,

    val lastName: String? = null,

    val ratings: Map<String, Rating> = emptyMap(),

    val register: String? = null,

    val state: String? = null,

    val subjectOverride: String? = null,

    val suggestion: String? = null,

    val teamMember: String? = null,

    val teamMemberExplanation: String? = null,

    val templateOverride: String? = null,

    val transaction: String? = null,

    val zip: String? = null,

    val method: String = "submit"
)

{
    companion object {
        /**
         * This extension can only be called where the companion is in scope. matchEntire needs
         * exactly six digits, read as MMDDYY, so "031524" gives "2024-03-15", while "3152024" or
         * any non-digit input gives null. The year is always placed in the 2000s.
         */
        fun String.getFormattedDateFromReceipt(): String? {
            val regex = Regex("(\\d{2})(\\d{2})(\\d{2})")
            return regex.matchEntire(this)?.let { matches ->
                val (month, day, year) = matches.destructured
                "20$year-${month}-${day}"
            }
        }

        /**
         * Pairs each nullable rating with its label and keeps only the non-null entries, in this
         * insertion order. If every argument is null, the result is an empty map.
         */
        fun buildRatings(
            salesHelpRating: Rating?,
            checkoutServiceRating: Rating?,
            serviceDeskRating: Rating?,
            pricesRating: Rating?,
            selectionRating: Rating?,
            storeLayoutRating: Rating?,
            qualityOfProductsRating: Rating?,
            lumberyardServiceRating: Rating?,
        ): Map<String, Rating> = mapOf(
            "Sales Help" to salesHelpRating,
            "Check-Out Service" to checkoutServiceRating,
            "Service Desk" to serviceDeskRating,
            "Prices" to pricesRating,
            "Selection" to selectionRating,
            "Store Layout" to storeLayoutRating,
            "Quality of Products" to qualityOfProductsRating,
            "Lumberyard Service" to lumberyardServiceRating
        ).filterValues { it != null } as Map<String, Rating>
    }
}
