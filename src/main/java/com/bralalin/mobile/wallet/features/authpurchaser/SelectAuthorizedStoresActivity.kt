/*
 * Shows store details for the store numbers passed in under STORE_LIST, merges in stores chosen
 * elsewhere, and on finish returns the listed store numbers under SELECTED_STORES. onCreate sends
 * a GetStores request only for a non-empty list, and hands the response to
 * SelectAuthorizedStoresCallback. The adapter set by setStores is the only record of the list:
 * onStoresSelected, showStoreDetail and finish all read the stores back from it.
 */
package com.bralalin.mobile.wallet.features.authpurchaser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.account.features.profile.PersonalProfileClickListener
import com.bralalin.mobile.databinding.ActivitySelectStoresBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.fragment.ModalFragmentActivity
import com.bralalin.mobile.store.features.details.StoreDetailsFragment
import com.bralalin.mobile.view.addDecoration
import com.melverix.sendRequestDefault
import core.bralalin.store.StoreDetailsService
import core.bralalin.store.model.StoreDetailsDTO
import core.utils.isNotNullOrEmpty
import core.utils.toList
import unnamed.ActivityResultDispatcher
import unnamed.SelectAuthorizedStoresCallback

class SelectAuthorizedStoresActivity : ModalActivity() {

    /**
     * Registered as a property initializer, so it runs while the activity is constructed and
     * before it starts, as the Activity Result API requires. The pair also carries the activity
     * class to launch.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultDispatcher(this, 19)
    ) to ModalFragmentActivity::class.java
    private val binding: ActivitySelectStoresBinding by lazy {
        ActivitySelectStoresBinding.inflate(layoutInflater)
    }
    private val emptyView: TextView by lazy { binding.emptyView }
    val recyclerView: RecyclerView by lazy { binding.recyclerView }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        binding.addressFab.setOnClickListener(PersonalProfileClickListener(this, 1))
        // Shown only when the dialog fragment manager's back stack is empty at creation.
        binding.addressFab.visibility =
            if (dialogFragmentManager.backStackEntryCount > 0) View.GONE else View.VISIBLE

        // A missing or empty list sends no request and leaves the adapter null, so finish then
        // sets no result.
        extras.getIntegerArrayList(STORE_LIST)?.let { stores ->
            if (stores.isNotNullOrEmpty()) {
                val request = StoreDetailsService.GetStores(stores).toList()
                request.sendRequestDefault { SelectAuthorizedStoresCallback(this, 0)(it) }
            }
        }
    }

    /**
     * Null shows the empty view with an empty adapter. Any non-null list, even an empty one, shows
     * the recycler view instead. Each call replaces the adapter.
     */
    fun setStores(models: List<StoreDetailsDTO>?) {
        if (models != null) {
            recyclerView.addDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
            recyclerView.adapter = SelectAuthorizedStoreAdapter(this, models)
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            recyclerView.adapter = SelectAuthorizedStoreAdapter(this, arrayListOf())
        }
    }

    /** Adds the stores chosen in the store locator ([stores], null for none) to those shown, each once. */
    fun onStoresSelected(stores: List<StoreDetailsDTO>?) {
        val shown = (recyclerView.adapter as SelectAuthorizedStoreAdapter?)?.stores.orEmpty()
        // distinctBy keeps the first entry for each number, so shown stores keep their order:
        // shown 1,2 plus chosen 2,3 gives 1,2,3.
        setStores((shown + stores.orEmpty()).distinctBy { it.number })
    }

    /** A long press on the listed store [storeNumber] (of [storeNumbers]): that store's details; false when it is not listed. */
    fun showStoreDetail(storeNumber: Int, storeNumbers: ArrayList<Int>): Boolean {
        // Matches each store's number, converted to Int, against storeNumber.
        val store = (recyclerView.adapter as SelectAuthorizedStoreAdapter?)?.stores?.find { it.number.toInt() == storeNumber }
            ?: return false
        startPresenter(StoreDetailsFragment::class.java, bundleOf(StoreDetailsFragment.TAG to store))
        return true
    }

    override fun finish() {
        // With no adapter, no result is set, so the caller gets the default cancelled result.
        if (recyclerView.adapter != null) {
            val intent = Intent()
            val recyclerAdapter = recyclerView.adapter as SelectAuthorizedStoreAdapter?
            setResult(Activity.RESULT_OK, intent.putExtra(SELECTED_STORES, recyclerAdapter?.getStoreNumbers()))
        }
        super.finish()
    }

    companion object {
        const val STORE_LIST = "STORE_LIST"
        const val SELECTED_STORES = "SELECTED_STORES"
    }
}
