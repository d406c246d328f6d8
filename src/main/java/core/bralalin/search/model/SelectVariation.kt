package core.bralalin.search.model

import android.os.Parcelable
import core.utils.unescapeHtml
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only itemId is required; absent image path and color default to null.
 */
@Serializable
@Parcelize
class SelectVariation(
	val itemId: String,
	val fullImagePath: String? = null,
	val color: String? = null
): Parcelable
{
	// Drops the "Color: " label and unescapes the remaining HTML text
	val formattedColor: String?
		get() = color?.replace("Color: ", "")?.unescapeHtml()
	
	val imagePath: String?
		get() = fullImagePath
}
