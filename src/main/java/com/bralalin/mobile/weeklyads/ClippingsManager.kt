/*
 * Holds two app-wide, insertion-ordered maps with untyped keys and values.
 */
package com.bralalin.mobile.weeklyads

import java.util.LinkedHashMap

object ClippingsManager {

  val clippingMap = LinkedHashMap<Any, Any>()

  val clippingCache = LinkedHashMap<Any, Any>()

}
