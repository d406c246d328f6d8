/*
 * Four rating levels for feedback categories, ordered from POOR up to EXCELLENT.
 */
package core.bralalin.feedback.model

enum class Rating {
    POOR,
    FAIR,
    GOOD,
    EXCELLENT
}
