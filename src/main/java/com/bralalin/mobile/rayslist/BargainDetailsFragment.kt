/*
 * Shows one bargain item. At creation it reads the item, or only its id, from the extras and hands
 * it to BargainItemViewModel. Each emission of the view model's item or store LiveData then
 * refills the bound views, with the item path running through onBargainItemLoaded into
 * loadProduct. The binding step postpones the enter transition and, behind a feature flag, maps
 * the shared element to the pager's first image. The pager's tab mediator is kept in a field so
 * each reload and view destruction can detach the previous one.
 */
package com.bralalin.mobile.rayslist

import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.EXTRA_EMAIL
import android.content.Intent.EXTRA_SUBJECT
import android.content.Intent.EXTRA_TEXT
import android.content.Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
import android.content.Intent.FLAG_ACTIVITY_MULTIPLE_TASK
import android.net.Uri.fromParts
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.SharedElementCallback
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import com.google.android.material.tabs.TabLayoutMediator
import com.bralalin.mobile.R
import com.bralalin.mobile.contentmanagement.HtmlHandler
import com.bralalin.mobile.databinding.BargainDetailsBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.products.ProductDetailsImagePager
import com.bralalin.mobile.store.features.details.StoreDetailsFragment
import com.melverix.openPdf
import core.bralalin.MR
import core.bralalin.networking.PagePath
import core.bralalin.rayslist.model.BargainItem
import core.bralalin.store.model.StoreDetails
import core.bralalin.utils.htmlLink
import core.bralalin.utils.updateutils.FeatureFlagName
import core.utils.getAppContext
import core.utils.wrapBold
import core.utils.http.stripScheme
import dev.icerock.moko.resources.format
import kotlin.math.roundToInt

class BargainDetailsFragment : BralalinBoundFragment<BargainDetailsBinding>(R.layout.bargain_details) {
    override val title: CharSequence get() = "Bargain Details"

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BralalinBoundFragment>.onCreate(savedInstanceState)
        // Runs on every creation, including recreation. When both keys are present, the parcelled
        // item wins over the bare id; with neither key, nothing is requested.
        handleIntent(extras)

        if (FeatureFlagName.enableProductScreenTransitions.isEnabled()) {
            sharedElementEnterTransition = TransitionInflater.from(getAppContext()).inflateTransition(android.R.transition.move)
            // Null rather than left unset, so the move animation is not played in reverse when
            // leaving.
            sharedElementReturnTransition = null
        }
    }

    override fun onDestroyView() {
        // Detached and cleared before super, so neither the mediator nor the adapter, which holds
        // this fragment, is kept past the view.
        imagePagerMediator?.detach()
        imagePagerMediator = null
        binding?.bargainDetailsImagePager?.adapter = null
        super<BralalinBoundFragment>.onDestroyView()
    }

    override fun getBinding(view: View): BargainDetailsBinding {
        // The fragment stays postponed until a transition is begun; in this class that happens
        // only when an item has no large images.
        postponeEnterTransition()

        if (FeatureFlagName.enableProductScreenTransitions.isEnabled()) {
            // Maps the shared element to the image of the pager's first page
            setEnterSharedElementCallback(object : SharedElementCallback() {
                override fun onMapSharedElements(names: List<String>, sharedElements: MutableMap<String, View>) {
                    // Child 0 of the pager is cast to RecyclerView and asked for the view at
                    // position 0. If any step yields null, for example because that page is not
                    // laid out yet, nothing is mapped.
                    if (names.isNotEmpty()) {
                        (binding?.bargainDetailsImagePager?.get(0) as RecyclerView?)?.layoutManager?.findViewByPosition(0)?.findViewById<ImageView>(R.id.image)?.let { imageView ->
                            imageView.transitionName = names[0]
                            sharedElements[names[0]] = imageView
                        }
                    }
                }
            })
        }

        // Observers are attached inside apply, before the binding is returned.
        return BargainDetailsBinding.bind(view).apply { onBindingCreated(this) }
    }

    private fun onBindingCreated(binding: BargainDetailsBinding) {
        binding.viewModel = viewModel
        // Tied to the view's lifecycle owner, so each emission re-runs the whole load only while
        // the view exists.
        viewModel.item.observe(viewbindingLifecycleOwner) { onBargainItemLoaded(this, it) }

        // Reading value creates the lazy store LiveData here, on first access.
        viewModel.storeDetails.value.observe(viewbindingLifecycleOwner) { bindStoreDetails(binding, this, it) }
    }

    private fun loadProduct(item: BargainItem?, binding: BargainDetailsBinding) {
        // A null item leaves whatever the views already show.
        if (null == item) return
        initializeBasicProductInfo(item, binding)
        initializeDocuments(item, binding)
        initializePricing(item, binding)
    }

    private fun handleIntent(extras: Bundle) {
        when {
            // requireNotNull throws if the key exists but no BargainItem can be read.
            // setBargainItem shows the parcelled copy at once and then requests a fresh one by its
            // id.
            extras.containsKey("BARGAIN_ITEM_TAG") -> viewModel.setBargainItem(requireNotNull(BundleCompat.getParcelable(extras, "BARGAIN_ITEM_TAG", BargainItem::class.java)))
            extras.containsKey("bargain_id") -> extras.getString("bargain_id")?.let { viewModel.requestItem(it) }
        }
    }

    private fun initializeBasicProductInfo(item: BargainItem, binding: BargainDetailsBinding) {
        with(binding) {
            statusText.text = item.formattedTitle

            val largeImages = item.getImages(BargainItem.Size.LARGE)
            // With no large images there is no image to map, so the postponed transition is
            // started here or it would never begin.
            if (largeImages.isEmpty()) beginPostponedTransition()

            val adapter = ProductDetailsImagePager(this@BargainDetailsFragment, largeImages, item.getImages(BargainItem.Size.SMALL), null)
            bargainDetailsImagePager.adapter = adapter

            // The page dots show only for two or more images, e.g. 3 images gives dots labelled
            // "Image 1 of 3" and so on.
            bargainDetailsCircles.isVisible = largeImages.size > 1
            // This method can run again for the same view, for example with the parcelled item and
            // then the fetched one, so the old mediator is detached first.
            imagePagerMediator?.detach()
            imagePagerMediator = TabLayoutMediator(bargainDetailsCircles, bargainDetailsImagePager) { tab, position ->
                tab.contentDescription = "Image ${position + 1} of ${adapter.imageNames.size}"
            }.apply { attach() }

            primaryButton.setOnClickListener { emailStore() }

            // The link target is the literal "email". The handler ignores its arguments, so a
            // click on any link in this text emails the store.
            MR.strings.ActionSendEmailContent.format(htmlLink("email", stripScheme("email"))).toString(getAppContext()).let { text ->
                HtmlHandler.setHtmlTextWithHandler(finePrintQuestions, text) { _, _ -> emailStore() }
            }

            MR.strings.Label_BargainItem_NotSold.format(wrapBold("NOT")).toString(getAppContext()).let { text ->
                HtmlHandler.setHtmlTextWithHandler(finePrintRefunds, text) { _, _ -> }
            }

            secondaryButton.setOnClickListener {
                // Passes the store as currently loaded, which may still be null.
                startPresenter(StoreDetailsFragment::class.java, bundleOf(StoreDetailsFragment.TAG to this@BargainDetailsFragment.viewModel.storeDetails.value.value))
            }
        }
    }

    private fun emailStore() {
        // If the item or the store has not loaded yet, the click does nothing.
        val item = viewModel.item.value ?: return
        val store = viewModel.storeDetails.value.value ?: return

        // A department with no email address found by getDepartmentEmail sends nothing.
        store.getDepartmentEmail(item.pogLocation)?.let { email ->
            Intent(ACTION_SEND, fromParts("mailto", email, null)).apply {
                type = "text/html"
                putExtra(EXTRA_EMAIL, arrayOf(email))
                putExtra(EXTRA_SUBJECT, "More information on bargain item: ${item.formattedTitle}")
                putExtra(EXTRA_TEXT, "Hello, I would like more information about the following Ray's List Item: " + item.formattedTitle + " (" + item.bargainItemId + ")")
                addFlags(FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET or FLAG_ACTIVITY_MULTIPLE_TASK)
                startActivity(this)
            }
        }
    }

    private fun initializePricing(item: BargainItem, binding: BargainDetailsBinding) {
        val footer = binding.footerLayout
        val newPriceText = binding.bargainDetailsPrice
        val oldPriceText = binding.bargainDetailsEverydayLowPrice

        // Without a selling price the whole price footer is hidden and no text is set.
        if (item.sellingPrice == null) {
            footer.isVisible = false
            return
        }

        footer.isVisible = true

        // When the prices differ, both are shown as "Was …" and "Now …". A null unit of measure
        // adds a trailing space, which trim removes.
        if (item.sellingPrice != item.originalPrice) {
            oldPriceText.text = "Was ${item.formattedOriginalPrice}"
            newPriceText.text = "Now ${item.formattedSellingPrice} ${item.formattedUnitOfMeasure ?: ""}".trim()
        } else {
            newPriceText.text = "${item.formattedSellingPrice} ${item.formattedUnitOfMeasure ?: ""}"
        }
    }

    private fun initializeDocuments(item: BargainItem, binding: BargainDetailsBinding) {
        val headerLayout = binding.bargainDetailsDocumentsLl

        val pdfs = item.pdfs
        if (pdfs.isNotEmpty()) {
            // Old links are removed first, so a reload does not duplicate them.
            headerLayout.removeAllViews()
            headerLayout.isVisible = true
        } else headerLayout.isVisible = false

        // After clearing, the count is 0, so each pdf becomes one link. With no pdfs the loop adds
        // nothing.
        if (headerLayout.childCount < 2) pdfs.forEach { (title, url) ->
            headerLayout.addView(TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    // The normal padding, rounded to whole pixels, goes on the left and bottom
                    // margins only.
                    resources.getDimension(R.dimen.normal_padding).roundToInt().let { p -> setMargins(p, 0, 0, p) }
                }

                setBackgroundColor(requireContext().getColor(R.color.transparent))
                setTextColor(requireContext().getColor(R.color.button_link))
                text = title
                setTextAppearance(android.R.style.TextAppearance_Small)
                setOnClickListener { openPdf(url) }
            })
        }
    }

    /**
     * Looked up from viewModelProvider on each access rather than stored.
     */
    private val viewModel: BargainItemViewModel get() = viewModelProvider[BargainItemViewModel::class.java]

    private var imagePagerMediator: TabLayoutMediator? = null

    companion object {
        /**
         * The same key that handleIntent reads as a literal.
         */
        const val BARGAIN_ITEM_TAG = "BARGAIN_ITEM_TAG"

        /** The store observer (CategoryResultCallback 9): names the item's store, linked to its details. */
        fun bindStoreDetails(binding: BargainDetailsBinding, fragment: BargainDetailsFragment, store: StoreDetails?) {
            // A missing store or store name returns early and leaves the earlier text in place.
            val storeName = store?.storeName ?: return
            // Both texts link the store name to the store-details page path.
            HtmlHandler.setHtmlText(binding.bargainDetailsOnlyAtStore, htmlLink(PagePath.STORE_DETAILS.path, storeName), fragment)
            HtmlHandler.setHtmlText(binding.finePrintPurchase, MR.strings.Label_BargainItem_FormedAt.format(htmlLink(PagePath.STORE_DETAILS.path, storeName)).toString(getAppContext()), fragment)
        }

        /**
         * A fine-print link's click (LambdaDispatcher2 3): the "email" link writes to the item's
         * store, as the screen's own link handler does; other links do nothing.
         */
        fun handleLinkClick(view: View, url: String) {
            // findFragment throws if the view is not inside a BargainDetailsFragment.
            if (url == "email") FragmentManager.findFragment<BargainDetailsFragment>(view).emailStore()
        }

        /** The item observer (LambdaDispatcher 10): shows the loaded item while the view exists. */
        fun onBargainItemLoaded(fragment: BargainDetailsFragment, item: BargainItem?) {
            // A null binding means the view is gone, so a late emission is dropped.
            val binding = fragment.binding ?: return
            fragment.loadProduct(item, binding)
        }
    }
}
