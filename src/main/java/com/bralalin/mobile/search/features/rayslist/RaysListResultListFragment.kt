/*
 * Shows list results only once a store is chosen: with no selected store, a dialog either opens
 * the store picker or leaves the screen. The header hides its select-all box and toggle label. The
 * menu's always-open search field sends each text change to the view model as a new query, and the
 * search item gets its icon once that query's results arrive.
 */
package com.bralalin.mobile.search.features.rayslist

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.SearchTabsBinding
import com.bralalin.mobile.fragment.ModalFragmentActivity
import com.bralalin.mobile.search.features.SearchBaseFragment
import com.bralalin.mobile.store.features.locator.SelectStoreFragment
import core.bralalin.search.model.SearchResults
import core.bralalin.store.StoreManager

class RaysListResultListFragment : SearchBaseFragment<RaysListResultViewModel>(), MenuProvider {

    /**
     * Pairs the result launcher with the modal activity class; the pair is handed to
     * launchForResult when the store picker opens.
     */
    val storeResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    } to ModalFragmentActivity::class.java

    override val viewModel: RaysListResultViewModel
        get() = viewModelProvider[RaysListResultViewModel::class.java]

    override fun handleIntent(extras: Bundle) {
        // Without a selected store, the base intent handling is skipped, so no search starts.
        if (!StoreManager.hasSelectedStore())
            return createLocatorDialog()
        return super.handleIntent(extras)
    }

    override fun initTopBar(header: SearchTabsBinding, searchResult: SearchResults?) {
        super.initTopBar(header, searchResult)
        header.selectAllCheckBox.visibility = View.GONE
        header.searchToggleLabel.visibility = View.GONE
    }

    override fun onReturn() {
        super.onReturn()
        // Checked again on return, so coming back from the picker with still no store shows the
        // dialog again.
        if (!StoreManager.hasSelectedStore()) {
            createLocatorDialog()
        }
    }

    private fun createLocatorDialog() {
        makeDialog(R.string.search_locator_title, R.string.search_locator_message).apply {
            setNegativeButton(R.string.search_locator_cancel)
            // A positive answer opens the store picker flagged as coming from this list; any other
            // answer, such as the cancel button, leaves.
            show { result ->
                if (result == DialogInterface.BUTTON_POSITIVE) {
                    launchForResult(storeResult, SelectStoreFragment::class.java) {
                        it.putExtra("isRaysListResult", true)
                    }
                } else {
                    // Otherwise return the user to the previous screen.
                    back()
                }
            }
        }
    }

    override val newAdapter get() = RaysListResultsAdapter(this)

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Fills the expanded field with the current query without submitting it, and returns the
        // expand result as the handled flag.
        val item = menuItem.expandActionView()
        (menuItem.actionView as? SearchView)?.setQuery(viewModel.searchQuery, false)
        return item
    }

    override fun onCreateMenu(
        menu: Menu,
        menuInflater: MenuInflater,
    ) {
        menuInflater.inflate(R.menu.menu_search_view, menu)
        val searchItem = menu.findItem(R.id.search_item).apply {
            setActionView(R.layout.menu_search_actionview)
        }

        val searchView = searchItem.actionView as? SearchView ?: return
        searchView.setIconifiedByDefault(false)
        // Empty text becomes null, so clearing the field means no query; the view model ignores a
        // value equal to the current query, so clearing when none is set sends nothing.
        val updateSearch = { queryText: String? ->
            val queryVal = queryText?.ifEmpty { null }
            viewModel.newSearchString(queryVal) {
                setActionBarIcon(searchItem)
            }
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling, since searches
            // already run on each change.
            override fun onQueryTextSubmit(query: String?) = false

            override fun onQueryTextChange(s: String?) = false.also {
                updateSearch(s)
            }
        })
    }

    /** Gives the search item its search mark in the action bar once a new search has come back. */
    private fun setActionBarIcon(item: MenuItem) {
        item.setIcon(R.drawable.search32)
    }

    override fun onPrepareMenu(@Suppress("UNUSED_PARAMETER") menu: Menu) {}

    override fun onMenuClosed(@Suppress("UNUSED_PARAMETER") menu: Menu) {}

    override val title: CharSequence? get() = null
}
