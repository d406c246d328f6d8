package core.bralalin.utils

import dev.icerock.moko.resources.ColorResource
import dev.icerock.moko.resources.ImageResource

/**
 * An icon and the colour it is tinted with; no tint when [colorResource] is null.
 */
data class ImageInfo(
    val image: ImageResource,
    val colorResource: ColorResource?,
)
