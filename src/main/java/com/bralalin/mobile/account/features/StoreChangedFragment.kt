/*
 * Bottom sheet shown after sign-in when the account's saved store differs from the store passed as
 * an argument. It shows both stores and lets the user keep the passed one, saving it locally and
 * through StoreDetailsService before dismissing. Every dismissal posts an empty fragment result
 * under "store".
 */
package com.bralalin.mobile.account.features

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.StoreChangedLayoutBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet
import com.melverix.sendRequestDefault
import core.bralalin.store.StoreDetailsService
import core.bralalin.store.StoreManager
import core.bralalin.store.model.StoreDetails

class StoreChangedFragment : BralalinBoundBottomSheet<StoreChangedLayoutBinding>(R.layout.store_changed_layout) {
    override val cancelOnTouchOutside: Boolean
        get() = false
    /**
     * requireNotNull throws on first access if no store is saved or the argument is missing.
     */
    val accountStore: StoreDetails by lazy { requireNotNull(StoreManager.getMyStore()) }
    val localStore: StoreDetails by lazy {
        requireNotNull(BundleCompat.getParcelable(extras, STORE_KEY, StoreDetails::class.java))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Set on each dismissal, whichever button closed the sheet.
        parentFragmentManager.setFragmentResult(STORE_KEY, Bundle.EMPTY)
        super.onDismiss(dialog)
    }

    override fun getBinding(view: View) = StoreChangedLayoutBinding.bind(view).apply {
        localStoreName.text = localStore.storeName
        localStoreAddress.text = localStore.fullAddress(false)
        accountStoreName.text = accountStore.storeName
        accountStoreAddress.text = accountStore.fullAddress(false)
        dismiss.setOnClickListener { this@StoreChangedFragment.dismiss() }
        saveStore.setOnClickListener {
            StoreManager.setMyStore(localStore)
            // The local store is already set before the request; the sheet dismisses from the
            // request's completion callback.
            StoreDetailsService.SetMyStore(localStore.number, "3598").sendRequestDefault {
                this@StoreChangedFragment.dismiss()
            }
        }
    }

    companion object {
        const val STORE_KEY = "store"
    }
}
