/*
 * Lists the visual styles a displayed price can take.
 */
package core.bralalin.products.model

enum class PriceStyle {
  NORMAL,
  STRIKETHROUGH_PRICE,
  DANGER,
}
