/*
 * Lists five rental code kinds, from NONE through SURCHARGE.
 */
package core.bralalin.products.model

enum class RentalCode {
    NONE, BASE, INCREMENT, SELLING, SURCHARGE;
}
