/*
 * Presents a delivery option as a key/value table row.
 */
package core.bralalin.products.model

import core.utils.TablePair
import kotlinx.serialization.Serializable

@Serializable
class DeliveryService(
    val title: String? = null,
    val priceDisplay: String? = null
): TablePair
{
    override val key get() = pair.first
    override val value: String get() = pair.second
    
    // Both parts are rebuilt on every access; title "Express" and price "5" give "•Express" and
    // "+5", and a null becomes the text "null".
    override val pair: Pair<String, String> get()
    {
        val t = "\u2022$title"
        val p = "+$priceDisplay"
        return Pair(t, p)
    }
}
