/*
 * Serves SelectAuthorizedStoresActivity in two roles chosen by the selector. Selector 0 receives
 * the loaded stores and passes them to the activity. Any other selector adds the numbers of the
 * selected stores to an outgoing Intent and returns it.
 */
package unnamed

import android.content.Intent
import com.bralalin.mobile.wallet.features.authpurchaser.SelectAuthorizedStoreAdapter
import com.bralalin.mobile.wallet.features.authpurchaser.SelectAuthorizedStoresActivity
import core.bralalin.store.model.StoreDetailsDTO

class SelectAuthorizedStoresCallback(
    activity: SelectAuthorizedStoresActivity,
    @JvmField val selector: Int
) : Function1<Any?, Any?> {

    @JvmField
    val activity: SelectAuthorizedStoresActivity

    init {
        this.activity = activity
    }

    override fun invoke(input: Any?): Any? {
        when (selector) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val stores = input as List<StoreDetailsDTO>
                activity.setStores(stores)
                return Unit
            }
            else -> {
                val intent = input as Intent

                // With no adapter set, the Intent is returned without a SELECTED_STORES extra. An
                // adapter of another class makes the cast throw.
                if (activity.recyclerView.adapter != null) {
                    val adapter = activity.recyclerView.adapter as SelectAuthorizedStoreAdapter?
                    intent.putExtra(
                        "SELECTED_STORES",
                        adapter?.getStoreNumbers()
                    )
                }
                return intent
            }
        }
    }
}
