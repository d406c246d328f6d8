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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) dialogFragmentManager.commit {
            setReorderingAllowed(true)
            add(R.id.modal_fragment_container, SelectStoreFragment::class.java, intent.extras)
        }
    }

    /** The finder reports a chosen store with RESULT_OK; the store goes with it. */
    override fun setResult(resultCode: Int) {
        val store = StoreManager.currentStore
        if (resultCode == RESULT_OK && store != null) {
            setResult(resultCode, Intent().putExtra(RESULT_RAW_STORE_INFO, Json.encodeToString(Store(store))))
        } else super.setResult(resultCode)
    }

    companion object {
        const val RESULT_RAW_STORE_INFO = "RESULT_RAW_STORE_INFO"
    }
}
