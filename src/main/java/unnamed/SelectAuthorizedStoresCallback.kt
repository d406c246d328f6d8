package unnamed

import android.content.Intent
import com.bralalin.mobile.wallet.features.authpurchaser.SelectAuthorizedStoreAdapter
import com.bralalin.mobile.wallet.features.authpurchaser.SelectAuthorizedStoresActivity

class SelectAuthorizedStoresCallback(
    activity: SelectAuthorizedStoresActivity,
    @JvmField val selector: Int
) : Function1<Any?, Any?> {

    @JvmField
    val activity: SelectAuthorizedStoresActivity

    init {
        this.activity = activity
    }

    override fun invoke(obj: Any?): Any? {
        when (selector) {
            0 -> {
                val stores = obj as List<*>
                activity.setStores(stores)
                return Unit
            }
            else -> {
                // The incoming intent is modified and returned as-is.
                val intent = obj as Intent

                // Without an adapter, "SELECTED_STORES" is left out entirely.
                if (activity.getRecyclerView().adapter != null) {
                    // An adapter of any other type throws ClassCastException here.
                    val adapter = activity.getRecyclerView().adapter as SelectAuthorizedStoreAdapter?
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
