/*
 * Lists the left, middle and right positions a blind segment can take.
 */
package core.bralalin.products.model.custom

enum class BlindSegment {
    LEFT, MIDDLE, RIGHT
}
