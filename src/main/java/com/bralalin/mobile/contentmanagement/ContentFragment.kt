/*
 * A fragment that shows a content category in a web view, with pull-to-refresh and, inside a
 * TabbedActivity, a search bar and scanner button added to the toolbar. The category comes from
 * the "CATEGORY_ID" argument, with an optional "ANCHOR". It is loaded when the binding is first
 * created, loaded again each time the store number flow emits, and loaded again on resume if the
 * web view has no URL. Web view state is saved into webViewState when the view is destroyed, and
 * the next binding restores it instead of reloading. Scanner and search-entry results come back
 * through two launchers registered when the fragment is constructed.
 */
package com.bralalin.mobile.contentmanagement

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.bralalin.mobile.R
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.barcode.BarcodeUtils
import com.bralalin.mobile.barcode.ScannerFactory
import com.bralalin.mobile.barcode.ScannerUtils
import com.bralalin.mobile.databinding.HeaderBinding
import com.bralalin.mobile.databinding.NewContentLayoutBinding
import com.bralalin.mobile.databinding.SearchHeaderToolbarBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.search.features.typeahead.SearchEntryActivity
import com.bralalin.mobile.view.WebTitleHandler
import com.melverix.RequestHandler
import core.bralalin.search.model.Categories
import core.bralalin.store.StoreManager
import core.bralalin.utils.qubit.QubitScreenConfig
import core.utils.livedata.observeFlow

open class ContentFragment : BralalinBoundFragment<NewContentLayoutBinding>(R.layout.new_content_layout), WebTitleHandler {
	/**
	 * Lazy, so the argument is read on first use; requireNotNull throws IllegalArgumentException
	 * if "CATEGORY_ID" is absent.
	 */
	open val categoryId: String by lazy { requireNotNull(extras.getString("CATEGORY_ID")) }
	/**
	 * Only a RESULT_OK result with a parseable code and format is handled; any other result is
	 * ignored. The launcher is passed on so that follow-up scans can reuse it.
	 */
	val scanResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
		if (it.resultCode == Activity.RESULT_OK) {
			val (code, format) = ScannerUtils.getScanResult(it.data) ?: return@registerForActivityResult
			ScannerUtils.handleBralalinScanResult(this, code, format, scanResult)
		}
	}
	/**
	 * The callback reads searchEntryResult.first, which is assigned by the time any result is
	 * delivered.
	 */
	val searchEntryResult: Pair<ActivityResultLauncher<Intent>, Class<SearchEntryActivity>> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
		SearchEntryActivity.handleSearchEntryResult(this, it, searchEntryResult.first, false, null)
	} to SearchEntryActivity::class.java

	/**
	 * Set only by toolbarAddOns in a TabbedActivity and cleared in onDestroyView; setTitle and
	 * applyTitle branch on it.
	 */
	private var searchBarView: SearchHeaderToolbarBinding? = null
	/**
	 * A fragment field, so it outlives the view; if it is empty, the next binding loads the
	 * category fresh.
	 */
	private val webViewState = Bundle()

	override val qubitConfig: QubitScreenConfig
		get() = QubitScreenConfig.CONTENT
	override val requestingLiveDataHandler: RequestHandler?
		get() = binding?.contentWebview

	private fun onBindingCreated(binding: NewContentLayoutBinding) = with(binding) {
		contentWebview.setNavigator(this@ContentFragment)
		if (webViewState.isEmpty) contentWebview.loadCategory(categoryId, extras.getString("ANCHOR"))
		else contentWebview.restoreState(webViewState)
		// Reload the content whenever the store changes
		StoreManager.storeNumberFlow().observeFlow(viewLifecycleOwner) { onContentUrl(this@ContentFragment, it) }
		swipeRefreshLayout.setColorSchemeResources(R.color.teal, R.color.red, R.color.blue)
		// endProgress turns the refresh spinner off again.
		swipeRefreshLayout.setOnRefreshListener { contentWebview.reload() }
	}

	override fun endProgress() {
		binding?.swipeRefreshLayout?.isRefreshing = false
	}

	override fun expandToolbar() {
		appBar?.appBar?.setExpanded(true, true)
	}

	override val title: CharSequence? get() = binding?.contentWebview?.title

	override fun onDestroyView() {
		searchBarView = null
		// Saving here lets onBindingCreated restore the same page when the view is recreated.
		binding?.contentWebview?.saveState(webViewState)
		super.onDestroyView()
	}

	override fun onResume() {
		super.onResume()
		// This covers a web view that has not loaded any page yet.
		if (binding?.contentWebview?.url == null) {
			binding?.contentWebview?.loadCategory(categoryId, extras.getString("ANCHOR"))
		}
	}

	override fun setTitle(title: CharSequence?) {
		// The default title is set only when there is no search bar; the posted applyTitle puts
		// the title into the search bar when there is one.
		if (searchBarView == null) super.setTitle(title)
		appBar?.appBar?.post { applyTitle(this, title) }
	}

	override fun toolbarAddOns(appBar: HeaderBinding) {
		if (activityContext is TabbedActivity) {
			val searchBarView = searchBarView ?: SearchHeaderToolbarBinding.inflate(layoutInflater, appBar.toolbar, false)
			appBar.toolbar.addView(searchBarView.root)
			// The lambda passes the intent through unchanged.
			searchBarView.titleView.setOnClickListener { launchForResult(searchEntryResult) { it } }
			searchBarView.backButton.setOnClickListener {
				ScannerUtils.launchScanner(this, scanResult to ScannerFactory.getScannerActivityClass(), BarcodeUtils.getAllFormats())
			}
			this.searchBarView = searchBarView
		}
	}

	override fun toolbarCleanup(appBar: HeaderBinding) {
		super.toolbarCleanup(appBar)
		// Removes the toolbar child with id search_bar.
		with(appBar.toolbar) { removeView(findViewById(R.id.search_bar)) }
	}

	override fun getBinding(view: View): NewContentLayoutBinding {
		val binding = NewContentLayoutBinding.bind(view)
		onBindingCreated(binding)
		return binding
	}

	companion object {
		/**
		 * Returns the fragment class paired with arguments that hold the category's id under
		 * "CATEGORY_ID".
		 */
		fun createArguments(category: Categories) = ContentFragment::class.java to bundleOf("CATEGORY_ID" to category.id)

		/** The title posted by [setTitle]: shown in the search bar, when the screen has one. */
		@JvmStatic
		fun applyTitle(fragment: ContentFragment, title: CharSequence?) {
			with(fragment) { searchBarView?.setText(title, true) }
		}

		/** The store number's observer: the category is loaded again for the new store. */
		@JvmStatic
		fun onContentUrl(fragment: ContentFragment, storeNumber: String?) {
			// storeNumber is not read; the same category and anchor are loaded again.
			fragment.binding?.contentWebview?.loadCategory(fragment.categoryId, fragment.extras.getString("ANCHOR"))
		}
	}
}
