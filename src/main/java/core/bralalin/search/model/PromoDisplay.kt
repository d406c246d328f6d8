/*
 * Carries an optional promo title, null when not given, for serialization.
 */
package core.bralalin.search.model

import kotlinx.serialization.Serializable

@Serializable
class PromoDisplay(
  val title: String? = null
)
