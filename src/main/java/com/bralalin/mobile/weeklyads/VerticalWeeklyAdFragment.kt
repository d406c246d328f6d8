/*
 * Shows one weekly flyer as a zoomable storefront page and turns taps on it into item actions.
 * onCreate fills the view model's flyer cache, either from a list passed in the extras or from a
 * service request, and starts parsing the flyer's storefront document. The parsed StoreFront is
 * kept in mStore, so the view can be built whenever a binding exists, either right after parsing
 * or on a later getBinding. Taps and long presses look items up in the flyer cache to open details
 * or to toggle clippings. The scroll position is saved when the view is destroyed and restored on
 * the next build.
 */
package com.bralalin.mobile.weeklyads

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenrolor.injectablehelper.HelperManager
import com.fenrolor.injectablehelper.ViewHelper
import com.fenrolor.sfml.ItemAttributes
import com.fenrolor.sfml.ItemSource
import com.fenrolor.sfml.SFArea
import com.fenrolor.sfml.StoreFront
import com.fenrolor.sfml.Wayfinder
import com.fenrolor.sfml.helpers.ImageLoader
import com.fenrolor.sfml.helpers.SFMLHelper
import com.fenrolor.sfml.helpers.StorefrontAnalyticsManager
import com.fenrolor.sfml.helpers.StorefrontViewBuilder
import com.fenrolor.sfml.net.ParseStorefrontHelper
import com.fenrolor.sfml.views.StorefrontImageView
import com.fenrolor.sfml.views.StorefrontItemAtomViewHolder
import com.fenrolor.sfml.views.ZoomScrollView
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.VerticalWeeklyAdBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.utils.popString
import com.bralalin.mobile.webactivity.WebFragment

import core.bralalin.store.StoreManager
import core.bralalin.utils.qubit.QubitManager
import core.bralalin.utils.qubit.getQubitLogger
import core.bralalin.utils.qubit.model.QBSearchInteraction
import core.bralalin.weeklyads.WeeklyAdsService
import core.bralalin.weeklyads.model.AdListInformation
import core.bralalin.weeklyads.model.Flyer
import core.utils.getAppContext
import core.utils.parseIntOrZero

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Serves as its own listener for area taps, item-atom clicks, clip state, zoom and analytics
 * events, so each builder setter in onStorefrontParsed is passed this fragment.
 */
class VerticalWeeklyAdFragment : BralalinBoundFragment<VerticalWeeklyAdBinding>(R.layout.vertical_weekly_ad),
    StorefrontImageView.OnAreaClickListener, StorefrontImageView.ClipStateDelegate,
    StorefrontItemAtomViewHolder.ItemAtomClickListener, ZoomScrollView.OnZoomListener,
    StorefrontAnalyticsManager.AnalyticsEventsListener {
    /**
     * Created in onCreate and cleared in onDestroy; onResume and onPause switch its storefront
     * visibility on and off.
     */
    private var mManager: StorefrontAnalyticsManager? = null
    /**
     * Holds the parsed storefront so that a view recreated later, through onBindingCreated, can be
     * rebuilt without parsing again.
     */
    private var mStore: StoreFront? = null
    val viewModel: WeeklyAdViewModel get() = viewModelProvider.get(WeeklyAdViewModel::class.java)
    /**
     * Generated lazily once and reused on every rebuild, so findViewById(storeFrontId) in
     * showItemDetails and in the page scroll finds the current storefront view.
     */
    private val storeFrontId: Int by lazy { View.generateViewId() }

    private var storeFront: ZoomScrollView? = null
    /**
     * xCoord and yCoord are null until the first onDestroyView. Once set, they take precedence
     * over the PAGE_NUMBER extra when the view is rebuilt.
     */
    private var xCoord: Int? = null
    private var yCoord: Int? = null

    // Loads storefront images through Glide and keeps pending targets so they can be cancelled.
    inner class RealGlideLoader : ImageLoader.Loader {
        /**
         * Holds one entry per ImageTarget; a second loadInto for the same ImageTarget replaces the
         * earlier mapping.
         */
        val pendingTargets = HashMap<ImageLoader.ImageTarget, CustomTarget<Bitmap>>()

        override fun cancelTarget(imageTarget: ImageLoader.ImageTarget) {
            // Does nothing when the target has already finished, failed or been cleared, because
            // each callback removes its own entry.
            val target = pendingTargets[imageTarget] ?: return
            pendingTargets.remove(imageTarget)
            Glide.with(this@VerticalWeeklyAdFragment).clear(target)
        }

        override fun loadInto(url: String?, imageTarget: ImageLoader.ImageTarget) {
            val picassoTarget: CustomTarget<Bitmap> = object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Removing the entry after delivery means a later cancelTarget for this
                    // ImageTarget returns early.
                    imageTarget.onBitmapLoaded(resource)
                    pendingTargets.remove(imageTarget)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    imageTarget.onBitmapFailed()
                    pendingTargets.remove(imageTarget)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    pendingTargets.remove(imageTarget)
                    Glide.with(this@VerticalWeeklyAdFragment).clear(this)
                }
            }
            // The target is stored before the load starts, so a callback that runs during into()
            // still finds and removes its own entry.
            pendingTargets[imageTarget] = picassoTarget
            Glide.with(this@VerticalWeeklyAdFragment)
                .asBitmap()
                .load(url)
                .into(picassoTarget)
        }
    }

    override fun forceRemeasure() {}

    /**
     * Both title and subtitle read selectedFlyer, which onCreate sets from the extras; if no flyer
     * was passed, the title falls back to the fixed text.
     */
    override val subtitle: CharSequence? get() =
        viewModel.selectedFlyer?.flyerActiveDateRange

    override val title: CharSequence get() =
        viewModel.selectedFlyer?.displayName ?: "Weekly Flyer"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mManager = StorefrontAnalyticsManager().apply { setAnalyticsEventListener(this@VerticalWeeklyAdFragment) }

        viewModel.apply {
            // extras comes from the base fragment. The flyer list is removed after it is read, so
            // the extras no longer carry it once it has been copied into the cache.
            val bundle = extras
            selectedFlyer = BundleCompat.getParcelable(bundle, AD_KEY, AdListInformation::class.java)
            val preloadedFlyers = BundleCompat.getParcelableArrayList(bundle, FLYERS_KEY, Flyer::class.java)
            if (preloadedFlyers != null) bundle.remove(FLYERS_KEY)
            // With no preloaded list, flyers are requested for the selected flyer; if no flyer was
            // selected either, the cache stays empty and every item lookup later returns early.
            if (preloadedFlyers == null) {
                selectedFlyer?.let {
                    val request = WeeklyAdsService.FlyerInformationRequest(it)
                    requestWithHandler(request) { flyers ->
                        // A failed request leaves the cache unchanged. With duplicate ids,
                        // associateBy keeps the last flyer.
                        flyerCache.putAll(flyers.associateBy { it.id })
                    }
                }
            } else {
                // Keyed by flyer id, because clipItem and showItemDetails look flyers up by
                // itemAttributes.itemId.
                flyerCache.putAll(preloadedFlyers.associateBy { it.id })
            }
        }
        val parser = ParseStorefrontHelper()
        // requireNotNull throws IllegalArgumentException when there is no selected flyer or it has
        // no sfmlUrl. Parsing runs in a new scope on Dispatchers.IO.
        parser.fetchAndParseStorefront(CoroutineScope(Dispatchers.IO), requireNotNull(viewModel.selectedFlyer?.sfmlUrl),
            object : ParseStorefrontHelper.ParseStorefrontLoadListener {
            override fun onStorefrontParsed(storeFront: StoreFront) {
                mStore = storeFront
                // If no binding exists yet, the build is deferred: getBinding later calls
                // onBindingCreated, which uses mStore.
                binding?.also { onStorefrontParsed(it, storeFront) }
            }

            override fun onStorefrontParseError(e: Exception) {
                Toast.makeText(getAppContext(), "onStorefrontParseError: $e", Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        mStore = null
        mManager = null
        HelperManager.resetManager()
    }

    /**
     * Flyer-sourced items are checked in clippingMap and all other sources in clippingCache; null
     * attributes count as not clipped.
     */
    override fun isClipped(itemAttributes: ItemAttributes?): Boolean = itemAttributes?.let {
        val cache = if (it.itemSource == ItemSource.FLYER) ClippingsManager.clippingMap else ClippingsManager.clippingCache
        cache.containsKey(it.itemId)
    } ?: false

    override fun onAreaClicked(storeFrontView: View?, area: SFArea?) {
        area?.let { showItemDetails(it.itemAttributes) }
    }

    override fun onAreaLongPressed(storeFrontView: View?, area: SFArea?) {
        area?.let { clipItem(it.itemAttributes) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reads the scroll offsets before the reference is dropped; if the storefront was never
        // built, both stay null.
        xCoord = storeFront?.scrollX
        yCoord = storeFront?.scrollY
        storeFront = null
    }

    override fun onEngagedVisit() {
        // The array order (id, displayName, validTo, validFrom) matches the destructured names
        // (id, name, to, from). Without a flyer, all four print as "null".
        val (id, name, to, from) = viewModel.selectedFlyer?.let {
            arrayOf(it.id, it.displayName, it.validTo, it.validFrom)
        } ?: arrayOfNulls<String>(4)
        getQubitLogger().invoke(
            "bralalin.ecInteraction",
            QBSearchInteraction("onInteraction-flyerId=$id-flyerName=$name-validFrom=$from-validTo=$to").toJson()
        )
    }

    override fun onItemAtomClick(holder: StorefrontItemAtomViewHolder?) {
        holder?.itemAttributes?.let(::showItemDetails)
    }

    override fun onItemAtomLongClick(holder: StorefrontItemAtomViewHolder?): Boolean {
        holder?.itemAttributes?.let(::clipItem)
        // Returning true consumes the long click, so no regular click follows it.
        return true
    }

    override fun onItemImpression(itemAttributes: List<ItemAttributes>?) {}

    override fun onPanChange(
        isPanningHorizontally: Boolean,
        isPanningVertically: Boolean,
        currentXPosition: Float,
        currentYPosition: Float,
        xLimit: Float,
        yLimit: Float
    ) {
    }

    override fun onPause() {
        super.onPause()
        mManager?.setStorefrontVisibility(false)
    }

    override fun onResume() {
        super.onResume()
        mManager?.setStorefrontVisibility(true)
    }

    override fun onStorefrontOpen() {
        val (id, name, to, from) = viewModel.selectedFlyer?.let {
            arrayOf(it.id, it.displayName, it.validTo, it.validFrom)
        } ?: arrayOfNulls<String>(4)
        getQubitLogger().invoke(
            "bralalin.ecInteraction",
            QBSearchInteraction("onOpen-flyerId=$id-flyerName=$name-validFrom=$from-validTo=$to").toJson()
        )
    }

    override fun onWayfinderCategoriesVisibilityChange(
        showWayfinderButton: Boolean,
        pageWayfinderCategory: Wayfinder.WayfinderCategory?
    ) {
    }

    override fun onWayfinderCategorySelected(category: Wayfinder.WayfinderCategory?) {}

    override fun onZoomChange(level: Float) {}

    /**
     * The binding is created here, so the storefront is rebuilt from mStore whenever the view is
     * recreated after parsing has finished.
     */
    override fun getBinding(view: View): VerticalWeeklyAdBinding {
        val binding = VerticalWeeklyAdBinding.bind(view)
        onBindingCreated(binding)
        return binding
    }

    private fun onBindingCreated(binding: VerticalWeeklyAdBinding) {
        mStore?.apply {
            onStorefrontParsed(binding, this)
        }
    }

    fun onStorefrontParsed(binding: VerticalWeeklyAdBinding, store: StoreFront) {
        // Installs a fresh Glide loader on each build, so image loads are tied to this fragment
        // through Glide.with.
        HelperManager.getService(ImageLoader::class.java).setImageLoader(RealGlideLoader())
        StorefrontViewBuilder(requireContext(), store).apply {
            setAnalyticsManager(mManager)
            setAreaClickListener(this@VerticalWeeklyAdFragment)
            setClipStateDelegate(this@VerticalWeeklyAdFragment)
            setItemAtomClickListener(this@VerticalWeeklyAdFragment)
        }.build().also { storeFront = it as ZoomScrollView }
        mManager?.apply {
            setStorefrontView(storeFront)
            setWayfinderView(binding.wayfinderView)
        }
        storeFront?.id = storeFrontId
        // Index 0 places the storefront beneath the other children of wayfinderView; -1, -1 are
        // MATCH_PARENT for both dimensions.
        binding.wayfinderView.addView(storeFront, 0, FrameLayout.LayoutParams(-1, -1))
        // Scroll restoration and the jump to a page both run only when the storefront head defines
        // wayfinder categories.
        store.head?.wayfinder?.categories?.let { delegateMap ->
            binding.wayfinderView.setWayfinderDelegates(delegateMap)
            // Local copies allow the null check to smart-cast them and let the posted lambda
            // capture stable values.
            val xCoord = xCoord
            val yCoord = yCoord
            if (xCoord != null && yCoord != null) {
                storeFront?.post {
                    storeFront?.scrollTo(xCoord, yCoord)
                }
            } else {
                // Used only when no saved scroll position exists, which is normally the first time
                // the view is built.
                popString(extras, PAGE_NUMBER)?.also { pageNumber ->
                    // Posted so positions are measured after the newly added view has been laid out.
                    storeFront?.post {
                    HelperManager.getService(ViewHelper::class.java)
                        .findViewWithTag(
                            view?.findViewById<View>(storeFrontId),
                            pageNumber.parseIntOrZero(), R.id.fenrolor_sfText
                        )?.also { target ->
                            val root = IntArray(2)
                            // Gives up silently if the storefront was cleared before the posted
                            // block ran.
                            HelperManager.getService(SFMLHelper::class.java).getLocationInLayout(storeFront ?: return@also, root)
                            val loc = IntArray(2)
                            HelperManager.getService(SFMLHelper::class.java).getLocationInLayout(target, loc)
                            // Converts the target's location to coordinates inside the storefront.
                            // For example, root (0, 200) and target (40, 1400) give (40, 1200), so
                            // the rectangle becomes (40, 1200, 40+width, 1200+height).
                            loc[0] -= root[0]
                            loc[1] -= root[1]
                            this.storeFront?.smoothScrollToRect(
                                Rect(
                                    loc[0],
                                    loc[1],
                                    loc[0] + target.width,
                                    loc[1] + target.height
                                ),
                                false
                            )
                        }
                    }
                }
            }
        }
    }

    private fun clipItem(itemAttributes: ItemAttributes) {
        val map = if (itemAttributes.itemSource == ItemSource.FLYER) ClippingsManager.clippingMap else ClippingsManager.clippingCache
        // Returns when the item is not cached. The clipping is keyed by flyer.id, while isClipped
        // checks itemAttributes.itemId.
        val flyer = viewModel.flyerCache[itemAttributes.itemId] as Flyer? ?: return
        val id = flyer.id
        // Toggles the clipping: a second long press on the same item removes it again.
        if (map.containsKey(id)) map.remove(id)
        else map[id] = flyer
        // Broadcast after each toggle so storefront views listening for this action can redraw the
        // clip state.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("com.fenrolor.sfml.CLIP_STATE_CHANGE_ACTION"))
    }

    private fun displayItemInformationPopup(flyerItem: Flyer) {
        // No popup opens for items without a large image URL.
        flyerItem.largeImageUrl ?: return
        startPresenter(
            WeeklyAdItemActivity::class.java, bundleOf(
                "flyerDisplayName" to flyerItem.name,
                "flyerKey" to flyerItem.formatedPriceDescription,
                "flyerItemImageUrl" to flyerItem.largeImageUrl
            )
        )
    }

    private fun showItemDetails(itemAttributes: ItemAttributes) {
        val flyerItem = viewModel.flyerCache[itemAttributes.itemId] as Flyer? ?: return
        val itemUrl = flyerItem.webUrl
        val videoUrl = flyerItem.videoUrl
        val itemType = flyerItem.itemType
        val selectedFlyer = viewModel.selectedFlyer
        // Branches are tried in order and only the first match runs. A type 1 item with a URL
        // falls through to the final branch, as does a type 3 item without a video URL. Types
        // other than 7 that have no URL do nothing.
        when {
            itemUrl == null && itemType == 1 -> {
                QubitManager.trackItemClick(
                    selectedFlyer?.id,
                    flyerItem.productIdentifier,
                    selectedFlyer?.displayName,
                    selectedFlyer?.validTo,
                    selectedFlyer?.validFrom
                )
                displayItemInformationPopup(flyerItem)
            }
            itemType == 3 && videoUrl != null -> {
                if (flyerItem.videoType == 0) {
                    viewYoutubeIntent(videoUrl.substring(videoUrl.lastIndexOf('/') + 1))
                } else {
                    startPresenter(WebFragment::class.java, bundleOf("URL" to videoUrl))
                }
            }
            itemType == 7 -> {
                // Scrolls to the anchor named by targetAnchorId, using the same relative-offset
                // calculation as the page jump in onStorefrontParsed.
                view?.findViewById<ZoomScrollView>(storeFrontId)?.let { storeFront ->
                    HelperManager.getService(ViewHelper::class.java)
                        .findViewWithTag(view?.findViewById<View>(storeFrontId), itemAttributes.targetAnchorId, R.id.fenrolor_sfText)
                        ?.also { target ->
                            val root = IntArray(2)
                            HelperManager.getService(SFMLHelper::class.java).getLocationInLayout(storeFront, root)
                            val loc = IntArray(2)
                            HelperManager.getService(SFMLHelper::class.java).getLocationInLayout(target, loc)
                            loc[0] -= root[0]
                            loc[1] -= root[1]
                            storeFront.smoothScrollToRect(Rect(loc[0], loc[1], loc[0] + target.width, loc[1] + target.height), false)
                        }
                }
            }
            itemType == 15 && itemUrl != null -> {
                // Appends the store code unless the URL already carries one.
                val destination = if (itemUrl != null && itemUrl.contains("?")) {
                    if (!itemUrl.contains("fenrolor_store_code")) {
                        "$itemUrl${"&fenrolor_store_code="}${StoreManager.getStoreCode()}"
                    } else itemUrl
                } else "$itemUrl${"?fenrolor_store_code="}${StoreManager.getStoreCode()}"
                startPresenter(WebFragment::class.java, bundleOf("URL" to destination))
            }
            // Any remaining item with a URL is tracked and then opened through SearchService.
            itemUrl != null -> {
                QubitManager.trackItemClick(
                    selectedFlyer?.id,
                    flyerItem.productIdentifier,
                    selectedFlyer?.displayName,
                    selectedFlyer?.validTo,
                    selectedFlyer?.validFrom
                )
                SearchService.navigateToUrl(this, itemUrl)
            }
        }
    }

    companion object {
        /**
         * Bundle keys read from the extras: the selected AdListInformation, an optional preloaded
         * Flyer list, and an optional page number to scroll to.
         */
        const val AD_KEY = "WEEKLY_AD"
        const val FLYERS_KEY = "FLYERS"
        const val PAGE_NUMBER = "PAGE_NUMBER"
    }
}
