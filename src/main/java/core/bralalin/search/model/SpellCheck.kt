/*
 * Holds an optional original string with suggestion strings, passable via Parcel and kotlinx
 * serialization.
 */
package core.bralalin.search.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so decoding succeeds when either key is absent.
 */
@Serializable
@Parcelize
data class SpellCheck(
	val original: String? = "",
	val suggestions: List<String> = listOf()
): Parcelable
