package unnamed

import android.view.View
import android.widget.ImageView
import com.bralalin.mobile.contentmanagement.DynamicContentAdapter
import core.bralalin.content.model.ImageObject

/**
 * Click on a content image (or the card holding it): opens the image's url through the adapter's
 * url handling; an image with no url does nothing.
 */
class ImageViewClickListener(
    val item: ImageObject,
    val adapter: DynamicContentAdapter,
    val imageView: ImageView,
    val imagePath: String?,
    val itemView: View
) : View.OnClickListener {

    override fun onClick(v: View) {
        item.url?.let { adapter.handleUrlSearch(itemView, it) }
    }
}
