/*
 * Serializable envelope with a type, nested data and a priority that may be omitted, defaulting to
 * null.
 */
package com.belnevio.sse.models

import kotlinx.serialization.Serializable

@Serializable
data class CustomerMessage(
    val type: String,
    val data: CustomerMessageData,
    val priority: String? = null,
)
