/*
 * Pairs a content-type string with the nested ConfirmationData that a CustomerMessage carries.
 */
package com.belnevio.sse.models

import kotlinx.serialization.Serializable

@Serializable
data class CustomerMessageData(
    val contentType: String,
    val data: ConfirmationData,
)
