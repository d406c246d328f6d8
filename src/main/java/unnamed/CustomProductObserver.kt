/*
 * Observes data for the custom product configurator screen. Mode 0 receives the list of
 * configuration questions and any other mode receives a validated product. The first question list
 * creates the RecyclerView adapter, and later lists update that adapter in place, with a plain
 * insert when it was empty and a DiffUtil pass otherwise. A validated product either opens the
 * pricing dialog fragment or shows a dialog listing its errors.
 */
package unnamed

import android.os.Bundle
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import com.bralalin.mobile.customproducts.CustomConfiguratorAdapter
import com.bralalin.mobile.customproducts.CustomProductConfiguratorActivity
import com.bralalin.mobile.customproducts.CustomProductPricingFragment
import com.bralalin.mobile.utils.diffutils.ContentDiffCallback
import com.bralalin.mobile.view.setUp
import core.bralalin.products.model.custom.BaseConfiguration
import core.bralalin.products.model.custom.ValidatedCustomProduct

class CustomProductObserver(
    val activity: CustomProductConfiguratorActivity,
    val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when(mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val data = data as List<Nothing>?
                val defaultIndex = CustomProductConfiguratorActivity.defaultIndex
                // A null adapter means this is the first delivery, so the list is set up and the
                // adapter is created. The data must be non-null at that point or the !! throws.
                // Once an adapter exists, null deliveries are ignored.
                when(val adapter = activity.binding.questions.adapter) {
                    null -> {
                        activity.binding.questions.setUp()
                        activity.binding.questions.adapter = CustomConfiguratorAdapter(data!!, activity.viewModel)
                    }
                    else -> if (data != null) {
                        val customAdapter = adapter as CustomConfiguratorAdapter
                        // An empty adapter needs no diff, so every row is inserted; for example, 4
                        // questions give notifyItemRangeInserted(0, 4).
                        if (customAdapter.questions.isEmpty()) {
                            customAdapter.questions = data
                            customAdapter.notifyItemRangeInserted(0, data.size)
                        } else {
                            // The diff is computed from the new and old lists, without move
                            // detection, before the old list is replaced. The new list is assigned
                            // before dispatch so the adapter binds the new items as the updates
                            // arrive.
                            val result = DiffUtil.calculateDiff(ContentDiffCallback<BaseConfiguration>(data, customAdapter.questions as List<BaseConfiguration>), false)
                            customAdapter.questions = data
                            result.dispatchUpdatesTo(AdapterListUpdateCallback(customAdapter))
                        }
                    }
                }
            }
            else -> {
                val data = data as ValidatedCustomProduct
                val defaultIndex = CustomProductConfiguratorActivity.defaultIndex
                when {
                    data.valid -> {
                        val fragment = CustomProductPricingFragment()
                        // Copies the activity's extras and adds the product under the same key
                        // that is used as the fragment tag.
                        fragment.arguments = Bundle(activity.extras).apply {
                            putParcelable("validated_custom_product", data)
                        }
                        fragment.show(activity.dialogFragmentManager, "validated_custom_product")
                    }
                    else -> activity.makeDialog(null, data.errorMessagesAsBulletedList).show(null)
                }
            }

        }
    }
}
