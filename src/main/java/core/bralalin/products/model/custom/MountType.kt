/*
 * Defines the two mount placements, INSIDE and OUTSIDE, as an enum.
 */
package core.bralalin.products.model.custom

enum class MountType { INSIDE, OUTSIDE }
