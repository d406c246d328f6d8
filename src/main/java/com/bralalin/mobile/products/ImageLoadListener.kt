/*
 * Starts the presenter's postponed enter transition when a Glide image load either fails or
 * succeeds, so the screen transition does not keep waiting on the image.
 */
package com.bralalin.mobile.products

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(private val holder: ProductDetailsImageViewHolder) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        (holder.presenter as? Fragment)?.startPostponedEnterTransition()
        // Returning false lets Glide go on with its own handling, such as showing the request's
        // error drawable.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        (holder.presenter as? Fragment)?.startPostponedEnterTransition()
        return false
    }
}
