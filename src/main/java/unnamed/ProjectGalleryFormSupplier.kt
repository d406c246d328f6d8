/*
 * Supplies one of two values for SubmitProjectGalleryFormActivity on demand, chosen by a code
 * fixed at construction. Code 0 inflates a fresh form binding on each call; any other code reads
 * the "contact" parcelable from the activity's extras and throws IllegalArgumentException when it
 * is absent.
 */
package unnamed

import androidx.core.os.BundleCompat

import com.bralalin.mobile.databinding.ProjectGalleryProjectFormBinding
import com.bralalin.mobile.projectgallery.SubmitProjectGalleryFormActivity

import core.bralalin.projectgallery.model.ProjectGalleryContact

class ProjectGalleryFormSupplier(private val activity: SubmitProjectGalleryFormActivity, private val type: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when(type) {
            0 -> ProjectGalleryProjectFormBinding.inflate(activity.layoutInflater)
            else -> BundleCompat.getParcelable(activity.extras, "contact", ProjectGalleryContact::class.java) ?: throw IllegalArgumentException(
                "Required value was null.")
        }
    }
}
