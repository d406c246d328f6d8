package com.bralalin.mobile.store

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.bralalin.mobile.R
import com.bralalin.mobile.fragment.ModalFragmentActivity
import com.bralalin.mobile.store.features.locator.SelectStoreFragment
import core.bralalin.store.StoreManager
import core.bralalin.store.model.Store
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The store finder as a picker: the store chosen in it comes back as JSON ([Store]) under
 * [RESULT_RAW_STORE_INFO].
 */
class StoreLocationPickerActivity : ModalFragmentActivity() {
    private var openedWith: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openedWith = StoreManager.storeNumber
        if (savedInstanceState == null) dialogFragmentManager.commit {
            setReorderingAllowed(true)
            add(R.id.modal_fragment_container, SelectStoreFragment::class.java, intent.extras)
        }
    }

    /** A store chosen in the finder goes back with the result; else the pick is cancelled. */
    override fun finish() {
        val store = StoreManager.currentStore
        if (store != null && store.number != openedWith) {
            setResult(RESULT_OK, Intent().putExtra(RESULT_RAW_STORE_INFO, Json.encodeToString(Store(store))))
        }
        super.finish()
    }

    companion object {
        const val RESULT_RAW_STORE_INFO = "RESULT_RAW_STORE_INFO"
    }
}
