/*
 * Function object that, given a list of store maps, starts StoreMapActivity through the adapter's
 * presenter, passing the list as an ArrayList under "store_maps".
 */
package com.bralalin.mobile.contentmanagement

import androidx.core.os.bundleOf
import com.bralalin.mobile.storemapping.StoreMapActivity
import core.utils.toArrayListOrEmpty

internal class MyStoreMapsCallback(private val adapter: DynamicContentAdapter) : (List<*>) -> Unit {
    override fun invoke(maps: List<*>) {
        adapter.presenter.startPresenter(StoreMapActivity::class.java, bundleOf("store_maps" to maps.toArrayListOrEmpty()))
    }
}
