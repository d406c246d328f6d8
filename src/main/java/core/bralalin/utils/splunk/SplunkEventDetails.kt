/*
 * Serializable event payload: action, view, optional parent view, and details whose values may be
 * null.
 */
package core.bralalin.utils.splunk

import kotlinx.serialization.Serializable

@Serializable
class SplunkEventDetails(
    val action: String,
    val view: String,
    val parentView: String?,
    val eventDetails: Map<String, String?>,
)
