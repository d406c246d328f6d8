/*
 * Lazily supplies one of two values for EditRegistryItemActivty. Type 0 inflates the edit binding.
 * Other types read the "registry_item" parcelable from extras and throw IllegalArgumentException
 * when it is absent.
 */
package unnamed

import androidx.core.os.BundleCompat
import com.bralalin.mobile.databinding.RegistryEditItemBinding
import com.bralalin.mobile.giftregistry.features.items.EditRegistryItemActivty
import core.bralalin.list.model.RegistryItem

class RegistryEditItemFactory(
    private val activity:EditRegistryItemActivty,
    private val type:Int,
):()->Any{
    override fun invoke(): Any {
        return when(type){
           0-> RegistryEditItemBinding.inflate(activity.layoutInflater)
            else->{
                BundleCompat.getParcelable(activity.extras, "registry_item", RegistryItem::class.java) ?: throw IllegalArgumentException("Required value was null.")
            }
        }
    }
}
