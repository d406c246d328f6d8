/*
 * Holds one labelled input option as an immutable value that can be passed between Android
 * components as a Parcelable and encoded with kotlinx.serialization.
 */
package core.bralalin.products.model.custom

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Callers must pass priority, displayLabel, description and ediValue; description may be null, and
 * choiceId, value and inputName default to null.
 */
@Serializable
@Parcelize
data class CustomInputProperty(
    val choiceId: String? = null,
    val priority: Int,
    val displayLabel: String,
    val description: String?,
    val ediValue: String,
    val value: String? = null,
    val inputName: String? = null,
) : Parcelable
