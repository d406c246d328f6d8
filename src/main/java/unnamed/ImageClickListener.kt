package unnamed

import android.view.View
import com.bralalin.mobile.contentmanagement.DynamicContentAdapter
import core.bralalin.content.model.ImageObject

/**
 * Click on an image-with-text row (kind 1) or a video GIF (kind 0): opens the image's url through
 * the adapter's url handling; an image with no url does nothing.
 */
class ImageClickListener(
    val item: ImageObject,
    val adapter: DynamicContentAdapter,
    val itemView: View,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        item.url?.let { adapter.handleUrlSearch(itemView, it) }
    }
}
