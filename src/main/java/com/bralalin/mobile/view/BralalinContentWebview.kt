/*
 * Loads category, template and message pages into a WebView and mirrors their loading state into
 * the shared RequestService through `startRequest` and `stopRequest`. It routes link clicks and
 * cart-add requests to SearchService and shows fullscreen video over the activity's decor view. It
 * also reports missing pages and failed hosts through the presenter and acts as a vertical
 * nested-scrolling child. The state these pieces share is the `mIsRequesting` and `showLoading`
 * flags and the nested-scroll offsets. `setNavigator` must run before a page can navigate or fail,
 * because the client callbacks read the lateinit presenter directly.
 */
package com.bralalin.mobile.view

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowInsets
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.core.net.toUri
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData

import com.bralalin.mobile.R
import com.bralalin.mobile.contentmanagement.homeCategory
import com.bralalin.mobile.search.service.SearchService
import com.melverix.Presenter
import com.melverix.RequestHandler
import com.melverix.RequestService
import com.melverix.livedata.NonOptionalLiveData

import core.bralalin.content.model.buildContentCategoryUrl
import core.bralalin.content.model.buildContentMessageUrl
import core.bralalin.content.model.buildContentTemplateUrl
import core.bralalin.messsagecenter.model.PushNotificationDBO
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.environment
import core.bralalin.networking.environmentId
import core.bralalin.search.UrlId
import core.bralalin.search.model.Categories
import core.bralalin.utils.recordException
import core.bralalin.utils.updateutils.FeatureFlagName

import kotlin.jvm.JvmOverloads
import kotlin.math.max

import unnamed.SystemBarsUtils

class BralalinContentWebview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs), NestedScrollingChild, RequestHandler {

    /**
     * Guards the RequestService calls so that each beginRequest is matched by at most one
     * endRequest, however many load callbacks fire.
     */
    private val mIsRequesting: NonOptionalLiveData<Boolean> = NonOptionalLiveData(false)
    override val isRequesting: LiveData<Boolean>
        get() = mIsRequesting

    /** False while a page loads without the loading state (see [loadCategory]'s showLoading). */
    private var showLoading = true

    /**
     * Does nothing while loading is suppressed or a request is already open, so repeated
     * page-start and progress events count as one request.
     */
    fun startRequest() {
        if (!showLoading) return
        if (this.mIsRequesting.value) return
        this.mIsRequesting.value = true
        RequestService.beginRequest()
    }

    /**
     * A second call has no effect, which lets page-finish, progress, stopLoading and detach all
     * call it without unbalancing RequestService.
     */
    fun stopRequest() {
        if (!this.mIsRequesting.value) return
        this.mIsRequesting.value = false
        RequestService.endRequest()
    }

    override fun stopLoading() {
        super.stopLoading()
        stopRequest()
    }

    /**
     * Ends any open request when the view leaves the window, so the shared request count is not
     * left raised.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopRequest()
    }

    lateinit var presenter: Presenter
    /**
     * Read from the page's original URL, for example "…/page?categoryId=42#top" gives "42". It is
     * null before any load or when the parameter is absent.
     */
    val categoryId: String?
        get() {
            val url = this.originalUrl
            return if (url == null) null else Uri.parse(url).getQueryParameter("categoryId")
        }

    /**
     * Unlike the string overload, whose default is true, this one turns the rebate disclaimer off.
     */
    fun loadCategory(category: Categories) {
        this.loadCategory(category.id, includeRebateDisclaimer = false)
    }

    /**
     * A fling whose vertical velocity exceeds the current scroll offset expands the presenter's
     * toolbar after scrollY/10 ms, so scrollY 500 gives a 50 ms delay. The fling is still passed
     * on and is not consumed.
     */
    internal val gestureDetector: GestureDetector by lazy {
        return@lazy GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                if (velocityY > this@BralalinContentWebview.scrollY) {
                    this@BralalinContentWebview.postDelayed(
                        {
                            (this@BralalinContentWebview.presenter as? WebTitleHandler)?.expandToolbar()
                        }, (this@BralalinContentWebview.scrollY / 10).toLong()
                    )
                }
                return super.onFling(e1, e2, velocityX, velocityY)
            }

        })
    }

    fun loadTemplate(templateId: String) {
        loadUrl(buildContentTemplateUrl(templateId))
    }

    fun loadMessage(message: PushNotificationDBO) {
        loadUrl(buildContentMessageUrl(message))
    }

    /**
     * The showLoading value stays in force for later loads until the next loadCategory call,
     * because loadTemplate and loadMessage do not reset it. With no anchor given, the current
     * page's fragment is kept: an original URL ending "#deals" yields "#deals", while a URL
     * without '#' yields "" and so no fragment.
     */
    fun loadCategory(categoryId: String, anchor: String? = null, includeRebateDisclaimer: Boolean = true, showLoading: Boolean = true) {
        this.showLoading = showLoading
        val currentAnchor = anchor ?: this.originalUrl?.substringAfterLast('#', "")
        val target = if (currentAnchor?.isNotEmpty() == true) "#$currentAnchor" else null
        loadUrl(buildContentCategoryUrl(categoryId, target, includeRebateDisclaimer))
    }

    /**
     * Splits each drag between a nested-scrolling parent and the WebView. A copy of the event,
     * shifted by how far the parents moved this view, is what the WebView scrolls with.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        this.gestureDetector.onTouchEvent(event)
        val nestedEvent = MotionEvent.obtain(event)
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts with no accumulated parent offset.
            mNestedYOffset = 0
        }
        val eventY = event.y.toInt()
        event.offsetLocation(0F, mNestedYOffset.toFloat())
        when (action) {
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up. For example, a last Y of 300 and a current Y
                // of 280 give a deltaY of 20.
                var deltaY: Int = mLastMotionY - eventY
                // The parent may take part of the delta first. If it consumes 15 of 20, only 5
                // remain for this view.
                if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset)) {
                    deltaY -= mScrollConsumed[1]
                    nestedEvent.offsetLocation(0F, mScrollOffset[1].toFloat())
                    mNestedYOffset += mScrollOffset[1]
                }
                // Subtracts the window shift so the next move is measured in the same coordinates
                // after the parent has moved this view.
                mLastMotionY = eventY - mScrollOffset[1]
                val oldY: Int = scrollY
                // Clamps at the top. With scrollY 3 and deltaY -10, newScrollY is 0, 3 is consumed
                // (dyConsumed -3), and -7 is reported as unconsumed to the parent.
                val newScrollY: Int = max(0.0, (oldY + deltaY).toDouble()).toInt()
                val dyConsumed: Int = newScrollY - oldY
                val dyUnconsumed: Int = deltaY - dyConsumed
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, mScrollOffset)) {
                    mLastMotionY -= mScrollOffset[1]
                    nestedEvent.offsetLocation(0F, mScrollOffset[1].toFloat())
                    mNestedYOffset += mScrollOffset[1]
                }
                val result = super.onTouchEvent(nestedEvent)
                nestedEvent.recycle()
                return result
            }
            // Any lift, cancel or change in pointer count ends the nested scroll with the parent.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_POINTER_DOWN -> {
                stopNestedScroll()
                return super.onTouchEvent(event)
            }
            MotionEvent.ACTION_DOWN -> {
                mLastMotionY = eventY
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                return super.onTouchEvent(event)
            }
        }
        // Any other action is neither given to the WebView nor reported as handled.
        return false
    }


    fun setNavigator(presenter: Presenter) {
        this.presenter = presenter
    }

    /**
     * mNestedYOffset sums how far parents moved this view during the current gesture. The two
     * arrays are reused [x, y] output buffers for the helper calls.
     */
    private var mLastMotionY: Int = 0
    private var mNestedYOffset: Int = 0
    private var mScrollConsumed: IntArray = IntArray(2)
    private var mScrollOffset: IntArray = IntArray(2)
    private val mChildHelper: NestedScrollingChildHelper by lazy { NestedScrollingChildHelper(this) }

    init {
        // This starting value is replaced by onSizeChanged once the view has been laid out.
        isNestedScrollingEnabled = true

        settings.javaScriptEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false

        // The page follows the system font scale only when this flag is on.
        if (!FeatureFlagName.enableWebviewFontScaling.isEnabled) {
            settings.textZoom = 100  //Prevents system font scaling from enlarging the web view.
        }

        webChromeClient = object : WebChromeClient() {

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                (presenter as? WebTitleHandler)?.let {
                    if (categoryId != homeCategory.id) {
                        it.setTitle(title?.takeIf { value -> !value.contains(environmentId.removePrefix("www.")) }
                            ?.replace('_', ' '))
                    }
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Above 25 percent the loading state ends, and at 25 or below it starts again. The
                // guards in start and stop keep repeated progress events from changing the count.
                if (newProgress > 25) stopRequest() else startRequest()
            }

            // Non-null only while a fullscreen custom view is attached to the decor view.
            var customViewCallback: CustomViewCallback? = null
            var customView: View? = null
            private var savedSystemUiVisibility = 0

            private fun getDecorFrameLayout(): FrameLayout? {
                val activity = context as? Activity
                return (activity?.window?.decorView as? FrameLayout)
            }

            // Has no effect when no custom view is showing. Otherwise it detaches the view, brings
            // the system bars back, locks portrait and tells the page the view was hidden.
            override fun onHideCustomView() {
                val activity = context as? Activity ?: return
                getDecorFrameLayout()?.let {
                    customView?.let { view ->
                        it.removeView(view)
                        this.customView = null
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            activity.window.insetsController?.show(
                                WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                            )
                        } else {
                            @Suppress("deprecation")
                            it.systemUiVisibility = savedSystemUiVisibility
                        }
                        activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                        customViewCallback?.onCustomViewHidden()
                        customViewCallback = null
                    }
                }
            }

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                val activity = context as? Activity ?: return
                getDecorFrameLayout()?.let {
                    // Only one custom view is shown at a time. A second request is refused at once
                    // by reporting it hidden.
                    if (customView != null) {
                        callback?.onCustomViewHidden()

                    } else {
                        customView = view
                        customViewCallback = callback
                        // Kept so the pre-R branch of onHideCustomView can restore the old flags.
                        savedSystemUiVisibility = it.systemUiVisibility
                        // Rotation is allowed only while the custom view is up, and hiding it
                        // returns to portrait.
                        activity.requestedOrientation = SCREEN_ORIENTATION_USER
                        it.addView(view, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            activity.window.insetsController?.let { insetsController ->
                                val types =
                                    WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                                insetsController.hide(types)
                                SystemBarsUtils.setTransientSwipeBehavior(insetsController)
                            }
                        } else {
                            @Suppress("deprecation")
                            it.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        }
                    }
                } //FrameLayout
            }
        }

        webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Visibility comes back here because a host-lookup failure hides the view.
                view?.visibility = View.VISIBLE
                this@BralalinContentWebview.startRequest()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                this@BralalinContentWebview.stopRequest()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only DNS failures are handled. The view is hidden, and the connection dialog
                // appears only for the main dynamic-content page and only while nested scrolling
                // is enabled.
                if (error?.errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                    view?.visibility = View.INVISIBLE
                    if (request?.url.toString().contains("dynamic-content-mti.html")) {
                        if (this@BralalinContentWebview.isNestedScrollingEnabled) {
                            this@BralalinContentWebview.presenter.showWifiConnectionErrorDialog(false)
                        }
                    }
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)

                // A 404 on the main dynamic-content page stops loading and shows a dialog that
                // navigates back when closed. A 404 on any other resource is recorded only when
                // its host is missing, belongs to the current environment, or is one of the two
                // CDN hosts picked for that environment.
                if (errorResponse?.statusCode == 404) {
                    if (request?.url.toString().contains("dynamic-content-mti.html")) {
                        view?.stopLoading()
                        if (this@BralalinContentWebview.isNestedScrollingEnabled) {
                            // Dialog title is a string resource id
                            this@BralalinContentWebview.presenter.makeDialog(R.string.error_title, "No results found")
                                .show {
                                    this@BralalinContentWebview.presenter.back()
                                }
                        }
                    } else {
                        val host = request?.url?.host
                        if (host == null
                            || host.contains(environmentId)
                            || host.contains(environment.let { if (it == MenardEnvironment.PRODUCTION) "https://cdn.retailer.example/main" else "https://cdn.qa.retailer.example/main" }.toUri().host)
                            || host.contains(environment.let { if (it == MenardEnvironment.PRODUCTION) "https://cdn-video.retailer.example/main" else "https://cdn-video.qa.retailer.example/main" }.toUri().host)
                        ) {
                            val url = request?.url?.toString()
                            val message = "Cannot load resource $url for category: $categoryId"
                            recordException(RuntimeException(message))
                        }
                    }
                }
            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {

                // Cart-add calls issued by the page are also sent to SearchService with the item
                // id. The work is posted to the view's thread because this callback runs off the
                // UI thread. Returning null lets the WebView still send the request itself. With
                // no item id, the request is left to the default handling.
                return if (request != null && request.url != null &&
                    (request.url.toString().contains("addToShoppingCart.ajx") || request.url.toString().contains("cart/add.ajx"))
                ) {
                    val itemId =
                        request.url.getQueryParameter("itemId") ?: request.url.getQueryParameter("item-id") ?: return super.shouldInterceptRequest(view, request)
                    post {
                        SearchService.addItemToCart(itemId, this@BralalinContentWebview)
                    }
                    null
                } else {
                    super.shouldInterceptRequest(view, request)
                }
            }
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returns true on every path, so the WebView never follows a link by itself.
                if (request == null) return true
                val anchor: String? = request.url.fragment?.takeIf { it.isNotEmpty() }

                // A link back to the current category, as mapped by UrlId.C.fromString from its
                // last path segment, that carries a non-empty fragment is treated as in-page
                // navigation.
                if (categoryId == UrlId.C.fromString(request.url?.lastPathSegment)
                    && anchor != null
                ) {
                    // For example, an original URL of "…/c?categoryId=42#a" and an anchor of "b"
                    // load "…/c?categoryId=42#b".
                    val parentUrl = this@BralalinContentWebview.originalUrl?.substringBeforeLast('#')
                    this@BralalinContentWebview.loadUrl("$parentUrl#$anchor")
                    return true
                }
                // Stopping also closes the loading state before SearchService decides where the
                // URL leads.
                this@BralalinContentWebview.stopLoading()
                SearchService.handleUrl(request.url, this@BralalinContentWebview.presenter)

                return true
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Nested Scrolling
    ///////////////////////////////////////////////////////////////////////////

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // All NestedScrollingChild calls go to the helper as touch-type scrolls.
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return mChildHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow,
            ViewCompat.TYPE_TOUCH
        )
    }

    override fun hasNestedScrollingParent(): Boolean {
        return mChildHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return mChildHelper.isNestedScrollingEnabled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        mChildHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return mChildHelper.startNestedScroll(axes, ViewCompat.TYPE_TOUCH)
    }

    override fun stopNestedScroll() {
        mChildHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // Nested scrolling, and with it the error dialogs above, stays on only for a view whose
        // layout height is MATCH_PARENT.
        isNestedScrollingEnabled = this.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT
    }
}
