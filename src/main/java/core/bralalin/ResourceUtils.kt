/*
 * Turns an ImageInfo into its drawable, tinted when it carries a colour.
 */
package core.bralalin

import android.app.Application
import android.graphics.drawable.Drawable
import core.bralalin.utils.ImageInfo

fun ImageInfo.toDrawable(context: Application) : Drawable? {
    val drawable = context.getDrawable(image.drawableResId)
    if (drawable != null && colorResource != null) {
        // mutate keeps this tint off other users of the drawable.
        drawable.mutate().setTint(context.getColor(colorResource.resourceId))
    }
    return drawable
}
