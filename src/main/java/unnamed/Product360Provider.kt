/*
 * Supplies a value on each invoke for the 360-degree product image activity. Kind 0 inflates the
 * layout and builds its view binding. Any other kind returns the string list stored in the
 * activity's extras under PRODUCT_IMAGES_360_TAG.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.bralalin.mobile.databinding.ProductImages360Binding
import com.bralalin.mobile.products.Product360Activity
import kotlin.jvm.functions.Function0

class Product360Provider(
    val activity: Product360Activity,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Inflates the 360 images layout and binds its image view
                val view: View = activity.layoutInflater.inflate(2131624344, null, false)
                val imageView: ImageView? = ViewBindings.a(2131428189, view)
                // A missing child view is reported by its resource name rather than the raw id, so
                // the failing layout entry can be identified.
                if (imageView == null) {
                    val resourceName = view.resources.getResourceName(2131428189)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                return ProductImages360Binding(view as LinearLayout, imageView)
            }
            else -> {
                // An absent extra is a hard error here, whereas the gallery provider falls back to
                // an empty list.
                return activity.extras.getStringArrayList("PRODUCT_IMAGES_360_TAG")
                    ?: throw IllegalArgumentException("Required value was null.")
            }
        }
    }
}
