/*
 * Turns a list of ContentObject items into RecyclerView rows. getItemViewType maps each item to
 * one of the companion view-type codes, onCreateViewHolder inflates the matching layout and keeps
 * that code in the ContentViewHolder, and onBindViewHolder fills the layout from the item at the
 * same position. Some rows nest further lists: ROW builds a child DynamicContentAdapter, sliders
 * build list adapters that share one RecycledViewPool, and pagers use the inner
 * ImageSliderAdapter, whose holders reuse generateImageView and generateGifView. Image load
 * callbacks, and an adapter created with an empty list, call presenter.beginPostponedTransition so
 * a postponed screen transition can start. updateContent swaps in a new list and dispatches a
 * DiffUtil result.
 */
package com.bralalin.mobile.contentmanagement

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.ancestors
import androidx.databinding.DataBindingUtil
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bralalin.mobile.HomeFragment
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ContentAiChatBinding
import com.bralalin.mobile.databinding.ContentMystoreBinding
import com.bralalin.mobile.databinding.ContentSliderProductBinding
import com.bralalin.mobile.products.model.onClickAction
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.utils.diffutils.SimpleDiffCallback
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.WrappableViewPagerKt
import com.bralalin.mobile.view.bindListAdapter
import com.bralalin.mobile.view.setEnterListener
import com.bralalin.mobile.view.setMatchParentWidthAndHeight
import com.bralalin.mobile.view.setTextAndVisibility
import com.melverix.Presenter
import core.bralalin.account.AccountManager
import core.bralalin.content.model.ContentObject
import core.bralalin.content.model.DynamicProductImageSliderObject
import core.bralalin.content.model.GeneratedAnswerObject
import core.bralalin.content.model.ImageObject
import core.bralalin.content.model.ImagePagerObject
import core.bralalin.content.model.ImageSliderObject
import core.bralalin.content.model.PlaceholderObject
import core.bralalin.content.model.RowObject
import core.bralalin.content.model.TextObject
import core.bralalin.content.model.backgroundColor
import core.bralalin.content.model.textAlignment
import core.bralalin.content.model.textColor
import core.bralalin.products.model.ProductAction
import core.bralalin.products.model.ProductActionSource
import core.bralalin.products.model.ProductActionable
import core.bralalin.store.StoreManager
import core.utils.appResources
import core.utils.application
import core.utils.fromHtml
import core.utils.hasItems
import core.utils.isNotNullOrEmpty
import dev.icerock.moko.resources.desc.desc
import kotlin.math.roundToInt
import unnamed.ActionClickListener
import unnamed.ContentItemClickListener
import unnamed.DelayedRunnable
import unnamed.ImageClickListener
import unnamed.ImageViewClickListener
import unnamed.PlaceholderClickListener
import unnamed.SearchRunnable

/**
 * Adapter for content rows; items is replaced wholesale by updateContent, and presenter and
 * viewModel are handed on to nested adapters and click listeners.
 */
open class DynamicContentAdapter(
    var items: List<ContentObject>,
    val presenter: Presenter,
    val viewModel: ContentViewModel?,
) : RecyclerView.Adapter<ContentViewHolder>() {

    /**
     * One pool shared by every nested slider RecyclerView bound by this adapter, so their child
     * views can be reused across rows.
     */
    val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * With no items there are no image loads whose callbacks would start the postponed transition,
     * so it is started here. This also runs for each nested ROW adapter built with an empty list.
     */
    init {
        if (items.isEmpty() == true) {
            presenter.beginPostponedTransition()
        }
    }

    /**
     * Each ContentObject subtype maps to one constant, and the same constant later selects both
     * the layout and the bind branch.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        return when (item) {
            is ImageObject -> {
                // isVideoGif is checked first, so a video GIF that also has text still gets
                // VIDEO_GIF rather than IMAGE_TEXT.
                when {
                    item.isVideoGif -> VIDEO_GIF
                    item.text.isNullOrEmpty().not() -> IMAGE_TEXT
                    else -> IMAGE
                }
            }
            is ImagePagerObject -> IMAGE_PAGER
            is ImageSliderObject -> IMAGE_SLIDER
            is PlaceholderObject -> {
                // Any placeholderType other than "SignIn" or "MyStore", including an unexpected
                // value, falls through to the credit card layout.
                when (item.placeholderType) {
                    "SignIn" -> PLACEHOLDER_SIGN_IN
                    "MyStore" -> PLACEHOLDER_MY_STORE
                    else -> PLACEHOLDER_CREDIT_CARD
                }
            }
            is RowObject -> ROW
            is TextObject -> TEXT
            is DynamicProductImageSliderObject -> DYNAMIC_PRODUCTS_SLIDER
            is GeneratedAnswerObject -> AI_CHAT_QUESTION
        }
    }

    /**
     * A URL containing "#" scrolls to a matching item in the nearest enclosing RecyclerView; any
     * other URL opens search through SearchService.
     */
    fun handleUrlSearch(view: View, url: String) {
        if (url.contains("#")) {
            // look up the item with a matching idAttribute from the nearest containing RecyclerView.
            view.ancestors.filterIsInstance<RecyclerView>().firstOrNull()?.let { recyclerView ->
                val scrollTarget = url.drop(1)
                // Items are read from that RecyclerView's own adapter, which may be a parent
                // adapter rather than this one when called from a nested row; an adapter of
                // another type yields an empty list.
                val contentItems = ((recyclerView.adapter as? DynamicContentAdapter)?.items ?: emptyList())
                // The search is posted rather than run at once, so it runs after the current
                // layout pass.
                recyclerView.post(SearchRunnable(5, contentItems, recyclerView, scrollTarget))
            }
        } else {
            SearchService.showSearch(presenter, url)
        }
    }

    /**
     * Binds an ImageObject into a view containing content_image: sizes the view, loads the picture
     * with Glide and sets click and accessibility behaviour. It is also used for pager pages by
     * ImageSliderViewHolder.
     */
    fun generateImageView(view: View, item: ImageObject) {
        val imageView = view.findViewById<ImageView>(R.id.content_image)
        val imagePath = item.fullImagePath
        // Clears any picture left from a previous bind so a recycled view does not show it while
        // the new load runs.
        imageView.setImageDrawable(null)
        // measuredWidth is 0 before the view has been measured, and heightForWidth receives that
        // value as it stands.
        val screenWidth = imageView.measuredWidth
        val finalImageHeight = item.heightForWidth(screenWidth)
        // Height is fixed only for a positive computed value; with null or 0 the layout params and
        // the Glide size are left unchanged.
        if (finalImageHeight != null && finalImageHeight > 0) {
            imageView.minimumHeight = finalImageHeight
            val params = imageView.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = finalImageHeight
            imageView.layoutParams = params
        }
        // Paths ending in ".gif" load as animated GIFs at high priority with no transition name;
        // other images load at normal priority and take the item id as transition name for
        // shared-element transitions.
        if (imagePath?.endsWith(".gif") == true) {
            Glide.with(imageView).asGif().load(imagePath).priority(Priority.HIGH).let { options ->
                if (finalImageHeight != null && finalImageHeight > 0) {
                    // Asks Glide to decode at the exact target size, for example 1080 by 540,
                    // instead of the source size.
                    options.override(screenWidth, finalImageHeight)
                }
                options.listener(ImageLoadCallback(presenter, imageView))
            }.into(imageView)
            imageView.transitionName = null
        } else {
            Glide.with(imageView).load(imagePath).priority(Priority.NORMAL).let { options ->
                if (finalImageHeight != null && finalImageHeight > 0) {
                    options.override(screenWidth, finalImageHeight)
                }
                options.listener(ImageLoadCallback(presenter, imageView))
            }.into(imageView)
            imageView.transitionName = item.itemId
        }
        // When the image sits inside a CardView, the card receives the click and accessibility
        // settings so the whole card reacts.
        val child = imageView.parent as? CardView ?: imageView
        child.setOnClickListener(ImageViewClickListener(item, this, imageView, imagePath, view))
        //Make images clickable for accessibility if there is content description.
        val contentDescription = item.contentDescription
        val isClickable = item.isClickable
        // An image counts as described, and so becomes focusable and important for accessibility,
        // if it has a description or is clickable.
        val hasContentDescription = !contentDescription.isNullOrEmpty() || isClickable
        child.importantForAccessibility = if (hasContentDescription) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        child.isClickable = item.isClickable
        imageView.contentDescription = contentDescription
        child.isFocusable = hasContentDescription
        // isScreenReaderFocusable exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            child.isScreenReaderFocusable = hasContentDescription
        }
    }

    /**
     * Fills the holder's layout according to the view type stored at creation; each branch casts
     * the item to the type that getItemViewType mapped to that code.
     */
    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        val item = items[position]
        val itemView = holder.itemView

        when (holder.viewType) {
            TEXT -> {
                item as TextObject
                itemView.findViewById<TextView>(R.id.content_text).apply {
                    // Removes compound drawables left on a recycled TextView from an earlier bind.
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    // Defaults are the app text colour and 16sp when the item gives none.
                    setTextColor(item.textColor ?: application.getColor(R.color.text))
                    textSize = item.fontSize ?: 16f
                    gravity = item.textAlignment
                    // HtmlHandler returns what it made clickable; a non-empty result means the
                    // HTML holds links, and those links go to handleUrlSearch.
                    val hasClickableInHTML = HtmlHandler.setLocalImagesAndClickableUrls(this, item.text) { s, _ -> handleUrlSearch(itemView, s) }.isNotEmpty()
                    // Example: HTML with a link, no url and no textColor gives true, so the tint
                    // becomes transparent even when backgroundColor is set.
                    val shouldNotSetBackground = hasClickableInHTML && item.url == null && item.textColor == null
                    backgroundTintList = ColorStateList.valueOf(
                        if (shouldNotSetBackground.not()) item.backgroundColor ?: Color.TRANSPARENT else Color.TRANSPARENT
                    )
                    // The rounded background is set only when a background colour exists, and it
                    // is tinted by the list set above.
                    item.backgroundColor?.let {
                        background = application.getDrawable(R.drawable.rounded_corners_16dp)
                    } ?: run {
                        background = null
                    }
                    setTypeface(null, if (item.isBold) Typeface.BOLD else Typeface.NORMAL)
                    // The click listener is always attached, while isClickable decides whether the
                    // item reacts.
                    setOnClickListener(ContentItemClickListener(0, this@DynamicContentAdapter, item, itemView))
                    isClickable = item.isClickable()
                    minHeight = appResources.getDimension(R.dimen.text_button_min_height).roundToInt()
                }
            }
            IMAGE -> {
                item as ImageObject
                generateImageView(itemView, item)
            }
            VIDEO_GIF -> {
                item as ImageObject
                generateGifView(itemView, item)
            }
            IMAGE_TEXT -> {
                item as ImageObject
                (itemView.findViewById<TextView>(R.id.text)).let { itemTextView ->
                    Glide.with(itemView.findViewById<ImageView>(R.id.image)).load(item.fullImagePath).priority(Priority.NORMAL)
                        .listener(ImageLoadCallback(presenter, itemView.findViewById<ImageView>(R.id.image))).into(itemView.findViewById(R.id.image))
                    // A null text is passed as an empty string.
                    HtmlHandler.setLocalImagesAndClickableUrls(itemTextView, item.text ?: "") { s, _ -> handleUrlSearch(itemView, s) }
                    itemView.setOnClickListener(ImageClickListener(item, this, itemView, 1))
                    itemView.isClickable = item.isClickable
                    (itemView.findViewById(R.id.image) as ImageView).contentDescription = item.contentDescription
                }
            }
            IMAGE_PAGER -> {
                item as ImagePagerObject
                // The pager sits as the first child of imageHolder, as added in
                // onCreateViewHolder.
                val frame = itemView.findViewById<ViewGroup>(R.id.imageHolder)
                val viewPager = frame.getChildAt(0) as ViewPager2
                val currentAdapter = viewPager.adapter
                // A recycled pager keeps its adapter; it is refreshed only when the bound object
                // is not equal to the one it holds.
                if (currentAdapter is ImageSliderAdapter) {
                    if (currentAdapter.pagerObject != item) {
                        currentAdapter.pagerObject = item
                        currentAdapter.notifyDataSetChanged()
                    }
                } else {
                    viewPager.adapter = ImageSliderAdapter(item)
                    // Only a newly created adapter gets the delayed runnable posted.
                    viewPager.post(DelayedRunnable(viewPager, 15))
                }
                WrappableViewPagerKt.setAutoScroll(viewPager, item.autoScroll)
                val tabLayout = itemView.findViewById<TabLayout>(R.id.dots)
                // Dots are shown only with two or more images.
                if (item.images.size > 1) {
                    tabLayout.visibility = View.VISIBLE
                } else {
                    tabLayout.visibility = View.GONE
                }
                (tabLayout.getTag(R.id.dots) as? TabLayoutMediator)?.detach()
                TabLayoutMediator(tabLayout, viewPager) { _, _ ->

                }.also { tabLayout.setTag(R.id.dots, it) }.attach()
            }
            IMAGE_SLIDER -> {
                item as ImageSliderObject
                // Product rows are built from product ids; other sliders bind their images into
                // the nested list.
                if (item.isProductsRow) {
                    generateProductSlider(itemView, item.ids)
                } else {
                    itemView.findViewById<RecyclerView>(R.id.recyclerView).apply {
                        setRecycledViewPool(this@DynamicContentAdapter.recycledViewPool)
                    }.bindListAdapter(item.images, R.layout.content_slider_image, 56, 0).itemClickHandler = { imageObject, _, _ ->
                        imageObject.url?.let {
                            handleUrlSearch(itemView, it)
                        }
                    }
                }
            }
            DYNAMIC_PRODUCTS_SLIDER -> {
                // Product ids come from the view model's recommendations, or an empty list when
                // there is no view model or value yet.
                generateProductSlider(itemView, viewModel?.mRecommendations?.value ?: emptyList())
            }
            ROW -> {
                item as RowObject
                val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
                // The Flexbox layout manager is set once and kept across rebinds of the same view.
                if (recyclerView.layoutManager == null) {
                    recyclerView.layoutManager = FlexboxLayoutManager(itemView.context)
                }
                // A fresh child adapter is built on every bind for the row's own items.
                val adapter = DynamicContentAdapter(item.items, presenter, viewModel)
                // Passing true removes and recycles the views of the previous child adapter.
                recyclerView.swapAdapter(adapter, true)
            }
            PLACEHOLDER_SIGN_IN -> {
                itemView.findViewById<View>(R.id.signIn).setOnClickListener(PlaceholderClickListener(this, 0))
                itemView.findViewById<View>(R.id.learnMore).setOnClickListener(PlaceholderClickListener(this, 1))
            }
            PLACEHOLDER_CREDIT_CARD -> {
                itemView.apply {
                    visibility = View.VISIBLE
                    // Contents and the click listener are set only when the presenter is a
                    // HomeFragment; otherwise the view is made visible and nothing else is
                    // changed.
                    if (presenter is HomeFragment) {
                        val image = findViewById<ImageView>(R.id.paymentCardLogo)
                        val title = findViewById<TextView>(R.id.paymentCardText)
                        val subTitle = findViewById<TextView>(R.id.paymentSubTitle)
                        val ccInfo = AccountManager.quickTender
                        when {
                            // The comparisons use == false, so a null flag does not count.
                            // Example: authUserId set, authUserPinValidated null and
                            // authorizedForStores true skips this branch and goes to the next one.
                            ccInfo?.isCardExpired == true ||
                                    (ccInfo?.authUserId != null && (ccInfo.authUserPinValidated == false || ccInfo.authorizedForStores == false)) -> {
                                image.setImageResource(R.drawable.ic_alert_triangle)
                                image.imageTintList = application.getColorStateList(R.color.red)
                                title.setTextColor(application.getColor(R.color.text))
                                title.setText(R.string.credit_card_placeholder_expired)
                                subTitle.text = "Please select another card or payment option"
                                subTitle.visibility = View.VISIBLE
                            }
                            // Any other saved card shows its last four digits and, when present,
                            // the authorizing business as "With <name>".
                            ccInfo != null -> {
                                title.setTextColor(application.getColor(R.color.primary))
                                image.setImageResource(ccInfo.imageResource?.drawableResId ?: 0)
                                image.imageTintList = null
                                title.text = appResources.getString(R.string.credit_card_placeholder_12_format, ccInfo.lastFour)
                                val businessText = ccInfo.authorizingBusinessName?.let {
                                    "With $it"
                                }
                                setTextAndVisibility(subTitle, businessText, subTitle)
                            }
                            else -> {
                                title.setTextColor(application.getColor(R.color.primary))
                                image.setImageResource(R.drawable.ic_credit_card)
                                image.imageTintList = null
                                title.setText(R.string.credit_card_placeholder_previous_purchase)
                                subTitle.setText(R.string.credit_card_placeholder_previous_purchase_cta)
                                subTitle.visibility = View.VISIBLE
                            }
                        }
                        setOnClickListener(PlaceholderClickListener(this@DynamicContentAdapter, 2))
                    }
                }
            }
            PLACEHOLDER_MY_STORE -> {
                // bind returns the binding already attached to a recycled view, or creates one; a
                // null result skips all of the following settings.
                val binding = DataBindingUtil.bind<ContentMystoreBinding>(itemView)
                binding?.lifecycleOwner = presenter.viewbindingLifecycleOwner
                // With no store selected the subtitle is given null text.
                binding?.subtitleView?.text = StoreManager.myStore?.storeName
                binding?.root?.setOnClickListener(PlaceholderClickListener(this, 3))
                binding?.secondImageButton?.setOnClickListener(PlaceholderClickListener(this, 4))
                binding?.actionButton?.setText(R.string.search_select_store)
                binding?.actionButton?.setOnClickListener(PlaceholderClickListener(this, 5))
            }
            AI_CHAT_QUESTION -> {
                item as GeneratedAnswerObject
                val binding = DataBindingUtil.bind<ContentAiChatBinding>(itemView)
                binding?.let {
                    binding.sendButton.setOnClickListener(ActionClickListener(8, this, binding))
                    // The label is bold HTML joined to the item's verbiage, resolved to a string
                    // and then parsed back into styled text.
                    val disclaimer = ("<b>Disclaimer: </b>" + item.verbiage).desc()
                    binding.messageText.text = fromHtml(disclaimer.toString(application))

                    val et = binding.inputField // Get reference of EditText
                    // Pressing enter clicks the send button, so both paths run the same listener.
                    setEnterListener(et) { binding.sendButton.performClick() }
                }
            }
        }
    }

    /**
     * Fills the nested RecyclerView with product cards for the given ids, building a new adapter
     * on each call.
     */
    fun generateProductSlider(view: View, productIds: List<String>) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            setRecycledViewPool(this@DynamicContentAdapter.recycledViewPool)
        }

        // Ids that are not in the view model's product map are dropped, so the slider can hold
        // fewer cards than ids; without a view model it is empty.
        val products = productIds.mapNotNull { viewModel?.mProducts?.value?.get(it) }
        val adapter = object : BoundListAdapter<ContentSliderProductBinding, ProductActionable>(R.layout.content_slider_product, 56, products) {
            override fun bind(binding: ContentSliderProductBinding, variable: ProductActionable) {
                super.bind(binding, variable)
                // The button label, its accessibility text and its click all come from the action
                // chosen for the slider source, and a null action passes null for each.
                val action = variable.actionType(source = ProductActionSource.SLIDER)
                setTextAndVisibility(binding.firstButton, action?.displayText, binding.firstButton)
                binding.firstButton.contentDescription = action?.accessibilityText
                binding.firstButton.setOnClickListener(ContentItemClickListener(1, this@DynamicContentAdapter, variable, action))
                binding.containerLayout.setOnClickListener(ContentItemClickListener(variable, this@DynamicContentAdapter, binding))
            }
        }
        setMatchParentWidthAndHeight(recyclerView)
        recyclerView.adapter = adapter
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The id equals the position, so it changes whenever an item moves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Replaces the items and animates only the differences; null content clears the list.
     */
    fun updateContent(recyclerView: RecyclerView?, updatedContent: List<ContentObject>?) {
        // The callback is built before items is replaced, so it compares the new list with the old
        // one.
        val diffCallback = SimpleDiffCallback(updatedContent ?: emptyList(), items)
        items = updatedContent ?: emptyList()
        DiffUtil.calculateDiff(diffCallback, false).let { diffs ->
            diffs.dispatchUpdatesTo(androidx.recyclerview.widget.AdapterListUpdateCallback(this))
            // Scrolls to the top only when the list is non-empty and its first item was not first before.
            if (recyclerView != null && hasItems(items) && diffs.convertNewPositionToOld(0) != 0) {
                recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Picks the layout for the view type and keeps the type in the holder for onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (viewType) {
            TEXT -> inflater.inflate(R.layout.content_text, parent, false)
            // The image content is inflated straight into the holder_image frame.
            IMAGE -> inflater.inflate(R.layout.holder_image, parent, false).also { view ->
                view as ViewGroup
                inflater.inflate(R.layout.content_image, view, true)
            }
            VIDEO_GIF -> inflater.inflate(R.layout.holder_image, parent, false).also { //Video GIF is similar to IMAGE so use the same holder
                it as ViewGroup
                inflater.inflate(R.layout.content_video_gif, it, true)
            }
            IMAGE_PAGER -> {
                inflater.inflate(R.layout.holder_image, parent, false).also { //Pager is similar to IMAGE so use the same holder
                    it as ViewGroup
                    val view = inflater.inflate(R.layout.content_image_pager, it, false) as ViewGroup
                    val pager = view.getChildAt(0) as ViewPager2
                    // Each pager gets its own generated id, so several pagers in one hierarchy do
                    // not share an id.
                    pager.id = View.generateViewId()
                    pager.offscreenPageLimit = 1
                    it.addView(view)
                }
            }
            ROW, IMAGE_SLIDER, DYNAMIC_PRODUCTS_SLIDER -> {
                inflater.inflate(R.layout.content_recycler, parent, false)
            }
            PLACEHOLDER_SIGN_IN -> inflater.inflate(R.layout.content_placeholder, parent, false)
            PLACEHOLDER_CREDIT_CARD -> inflater.inflate(R.layout.content_credit_card_placeholder, parent, false)
            PLACEHOLDER_MY_STORE -> {
                ContentMystoreBinding.inflate(inflater, parent, false).root
            }
            IMAGE_TEXT -> inflater.inflate(R.layout.content_image_text, parent, false)
            AI_CHAT_QUESTION -> {
                ContentAiChatBinding.inflate(inflater, parent, false).root
            }
            else -> inflater.inflate(R.layout.content_text, parent, false)
        }
        return ContentViewHolder(viewType, view)
    }

    /**
     * Default product handling acts with a quantity of 1; subclasses may override it.
     */
    open fun onProductAction(product: ProductActionable, view: View, action: ProductAction?) {
        product.onClickAction(view, action, presenter, viewModel = viewModel, quantity = 1)
    }

    /**
     * Plays a video GIF URL in the view's PlayerView, without controls and looping, scaled to the
     * view's width.
     */
    fun generateGifView(view: View, item: ImageObject) {
        val gifUrl = item.fullImagePath
        val playerView = view.findViewById<PlayerView>(R.id.playerView)
        // A new ExoPlayer is built on every bind; onViewRecycled has the holder release it.
        // Any player left from an earlier bind of this view is released first.
        playerView.player?.release()
        // The player is built from the presenter's context, which must be available when the row
        // is bound.
        val player = ExoPlayer.Builder(presenter.requireContext()).build()

        // Configure the PlayerView
        playerView.useController = false
        playerView.player = player

        // Create a MediaSource
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
            .createMediaSource(MediaItem.fromUri(Uri.parse(gifUrl)))


        // Set the media source and start playback
        player.apply {
            setMediaSource(mediaSource)
            seekTo(0)
            playWhenReady = true
            prepare()
        }
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        // restart from the beginning whenever playback ends
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    player.seekTo(0)
                    player.playWhenReady = true
                }
            }
        })

        // Tapping the player view goes to the same image click handling as other images, with its
        // own mode value.
        playerView.setOnClickListener(ImageClickListener(item, this, view, 0))

    }

    /**
     * Delegates to the holder so the player created in generateGifView is let go when the row is
     * reused.
     */
    override fun onViewRecycled(holder: ContentViewHolder) { //release video instances when we recycle
        holder.recycle()
    }

    /**
     * Starts the presenter's postponed transition once a Glide load ends, whether it failed or
     * succeeded.
     */
    inner class ImageLoadCallback<T : Drawable>(val presenter: Presenter, view: ImageView) : RequestListener<T> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
            presenter.beginPostponedTransition()
            // Returning false leaves Glide to set the image or error drawable on the target as
            // usual.
            return false
        }

        override fun onResourceReady(resource: T, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            presenter.beginPostponedTransition()
            return false
        }
    }

    /**
     * Pager adapter over pagerObject.images; every entry must be an ImageObject, since both
     * binding and type lookup cast it.
     */
    inner class ImageSliderAdapter(var pagerObject: ImagePagerObject) : RecyclerView.Adapter<SliderViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
            // Video GIF pages get a player holder; all other pages get an image holder.
            return if (viewType == VIDEO_GIF) return VideoSliderViewHolder(parent) else ImageSliderViewHolder(parent)
        }

        override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
            holder.bindImage(imageObject = pagerObject.images[position] as ImageObject)
        }

        override fun getItemCount(): Int {
            return pagerObject.images.size
        }

        /**
         * Releases and detaches a page's player when the page is recycled; pages without a
         * PlayerView are skipped.
         */
        override fun onViewRecycled(holder: SliderViewHolder) {
            holder.itemView.findViewById<PlayerView>(R.id.playerView)?.let { playerView ->
                playerView.player?.release()
                playerView.player = null
            }
        }

        /**
         * Reuses the outer adapter's VIDEO_GIF and IMAGE codes to choose the page holder.
         */
        override fun getItemViewType(position: Int): Int {
            return if ((pagerObject.images[position] as ImageObject).isVideoGif) {
                VIDEO_GIF
            } else {
                IMAGE
            }
        }
    }

    /**
     * Page holder that reuses generateImageView for a still or animated image.
     */
    inner class ImageSliderViewHolder(parentView: ViewGroup) : SliderViewHolder(LayoutInflater.from(parentView.context).inflate(R.layout.content_image_slide, parentView, false)) {
        override fun bindImage(imageObject: ImageObject) {
            generateImageView(itemView, imageObject)
        }
    }

    /**
     * Page holder that reuses generateGifView; its height is forced to MATCH_PARENT because
     * ViewPager2 pages must fill the pager.
     */
    inner class VideoSliderViewHolder(parentView: ViewGroup) : SliderViewHolder(
        LayoutInflater.from(parentView.context).inflate(R.layout.content_video_gif, parentView, false).apply {
            this.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    ) {
        override fun bindImage(imageObject: ImageObject) {
            generateGifView(itemView, imageObject)
        }
    }

    /**
     * Common type for pager pages, so ImageSliderAdapter can bind any page by passing its
     * ImageObject.
     */
    abstract class SliderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bindImage(imageObject: ImageObject)
    }

    /**
     * View-type codes returned by getItemViewType and switched on in both create and bind; they
     * must stay distinct from each other.
     */
    companion object {
        const val TEXT = 21
        const val IMAGE = 22
        const val IMAGE_PAGER = 23
        const val IMAGE_SLIDER = 24
        const val ROW = 25
        const val PLACEHOLDER_SIGN_IN = 26
        const val PLACEHOLDER_CREDIT_CARD = 27
        const val PLACEHOLDER_MY_STORE = 28
        const val IMAGE_TEXT = 29
        const val VIDEO_GIF = 30
        const val DYNAMIC_PRODUCTS_SLIDER = 32
        const val AI_CHAT_QUESTION = 33
    }
}
