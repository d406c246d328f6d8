/*
 * Supplies a value on each invoke for the product image gallery activity. Kind 0 inflates the
 * gallery layout and binds its page indicator and pager. Kind 1 returns the image list extra, and
 * any other kind returns the starting image index.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.bralalin.mobile.databinding.ProductGalleryLayoutBinding
import com.bralalin.mobile.products.ProductImageGalleryActivity
import com.bralalin.mobile.view.viewpagerindicator.ProductImagePageIndicator
import kotlin.jvm.functions.Function0

class ProductGalleryProvider(
    val activity: ProductImageGalleryActivity,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Inflates the gallery layout; id holds the view that was missing, if any
                val view: View = activity.layoutInflater.inflate(2131624343, null, false)
                // The id is advanced before each lookup, so the error below names the first child
                // that was not found. For example, a present indicator with no pager reports the
                // pager's id.
                var id = 2131428613
                val indicator: ProductImagePageIndicator? = ViewBindings.findChildViewById(view, 2131428613)
                if (indicator != null) {
                    id = 2131429457
                    val pager: ViewPager2? = ViewBindings.findChildViewById(view, 2131429457)
                    if (pager != null) {
                        return ProductGalleryLayoutBinding(view as LinearLayout, indicator, pager)
                    }
                }
                // This is reached only when a lookup failed, so the binding is never built with a
                // null child.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> {
                // A missing list yields an empty list instead of an error.
                return activity.extras.getStringArrayList("PRODUCT_IMAGES_TAG") ?: emptyList<String>()
            }
            else -> {
                // A missing index defaults to 0, which is the first image.
                return activity.extras.getInt("IMAGE_INDEX", 0)
            }
        }
    }
}
