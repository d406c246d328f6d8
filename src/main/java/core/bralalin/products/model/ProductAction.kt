package core.bralalin.products.model

/**
 * Omitting displayText throws when type.displayText is null. "A & B" becomes "A and B".
 */
class ProductAction(
  val type: ProductActionType,
  val source: ProductActionSource,
  val displayText: String = requireNotNull(type.displayText),
  val accessibilityText: String = displayText.replace("&", "and"),
)
