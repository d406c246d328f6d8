/*
 * Opens the product image gallery when an image in the product details view is tapped. The intent
 * carries three things: the image URLs rewritten to extra-large or large size depending on a
 * feature flag, the index of the tapped image, and any 360-degree image URLs. The gallery starts
 * with a shared element transition from the tapped image view.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.bralalin.mobile.products.ProductDetailsImageViewHolder
import com.bralalin.mobile.products.ProductImageGalleryActivity
import com.melverix.startActivityWithTransition
import core.bralalin.products.model.ImageSize
import core.bralalin.utils.updateutils.FeatureFlagName
import core.utils.toArrayListOrEmpty

class ProductImageClickListener(
    val viewHolder: ProductDetailsImageViewHolder,
    val imageUrls: List<String>,
    val imageIndex: Int,
    val threeSixtyUrls: List<String>,
    val imageView: ImageView
) : View.OnClickListener {

    override fun onClick(v: View) {
        val holder = this.viewHolder
        val start: Intent = Intent(
            holder.presenter.requireContext(),
            ProductImageGalleryActivity::class.java
        )
            .putExtra(
                "PRODUCT_IMAGES_TAG",
                (
                    if (FeatureFlagName.enableXlProductImages.isEnabled()) {
                        // The flag is read on each click, so changing it affects the next tap
                        // without building a new listener.
                        this.imageUrls.map { urls: String -> ImageSize.XLARGE.replacePath(urls) }
                    } else {
                        this.imageUrls.map { urls: String -> ImageSize.LARGE.replacePath(urls) }
                    }
                ).toArrayListOrEmpty()
            )
            .putExtra("IMAGE_INDEX", this.imageIndex)
            .putExtra(
                "PRODUCT_IMAGES_360_TAG",
                this.threeSixtyUrls.toArrayListOrEmpty()
            )
        val activityContext = holder.presenter.activityContext
        // Without an activity context the click does nothing and the built intent is discarded.
        if (activityContext != null) {
            activityContext.startActivityWithTransition(
                start, this.imageView, "product_image_large"
            )
        }
    }
}
