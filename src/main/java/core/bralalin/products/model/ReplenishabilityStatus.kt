/*
 * Defines three plain constants, with no fields or behaviour attached.
 */
package core.bralalin.products.model

enum class ReplenishabilityStatus {
	NORMAL, TEMP_UNAVAILABLE, NOT_REPLENISHABLE
}
