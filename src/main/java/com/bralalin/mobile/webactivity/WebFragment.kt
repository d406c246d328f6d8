/*
 * Hosts a web page inside the app and connects it to native navigation, file picking, camera
 * capture, printing and the cart badge. A page starts from the "URL" extra once the view binding
 * is created, and the web and chrome clients then send every navigation through
 * shouldOverrideUrlLoading. That method either lets the WebView load the link or hands it to
 * SearchService routing. File uploads launch a system chooser and reply to the page through the
 * saved filePathCallback in onPhotoSelected. onPageFinished records currentUrl, which later
 * navigation checks read, and pagesLoaded lets onReturn leave a screen that never started a page.
 */
package com.bralalin.mobile.webactivity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_CHOOSER
import android.content.Intent.ACTION_GET_CONTENT
import android.content.Intent.CATEGORY_OPENABLE
import android.content.Intent.EXTRA_INITIAL_INTENTS
import android.content.Intent.EXTRA_INTENT
import android.content.Intent.EXTRA_TITLE
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.provider.MediaStore.ACTION_IMAGE_CAPTURE
import android.provider.MediaStore.EXTRA_OUTPUT
import android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri

import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.WebactivityLayoutBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.fragment.BralalinFragment
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.utils.ScreenshotBlocker
import com.bralalin.mobile.utils.matchesFlavor
import com.melverix.openPdf
import com.melverix.showPermissionSettingsDialog

import core.bralalin.cart.CartManager
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.environment
import core.bralalin.networking.environmentId
import core.bralalin.networking.resolveEnvironmentUrl
import core.bralalin.utils.Flavors
import core.bralalin.utils.logException
import core.bralalin.utils.updateutils.FeatureFlagName
import core.utils.appContext
import core.utils.isNotBlank
import core.utils.parseInt
import core.utils.http.stripScheme

import java.util.Locale

open class WebFragment : BralalinBoundFragment<WebactivityLayoutBinding>(R.layout.webactivity_layout) {
    companion object {
        const val KEY = "URL"
        const val TAG = "WebFragment"

        private const val ALL_FILE_TYPES = "*/*"
        /**
         * Worked out once per process from the build flavor. When true, the file chooser offers a
         * get-content intent with no type or category next to the camera option.
         */
        private val cameraOnly = !matchesFlavor(Flavors.GENERAL)
    }

    init {
        // WebView.setWebContentsDebuggingEnabled is a process-wide static switch, so outside PROD
        // it applies to every WebView in the app, not just this one.
        if (environment != MenardEnvironment.PROD) WebView.setWebContentsDebuggingEnabled(true)
    }

    /**
     * Holds the MediaStore URI made for the last camera capture, so onPhotoSelected can answer the
     * page when the camera returns no data of its own.
     */
    private var cameraMessage: String? = null
    /**
     * The page's pending upload callback, kept between onShowFileChooser and onPhotoSelected. It
     * is cleared after one reply, so each chooser gets exactly one answer.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    val passedInUrl by lazy {
        extras.getString(KEY)
    }

    /**
     * Set in onPageFinished. shouldOverrideUrlLoading uses its host to tell whether the page now
     * showing is on the environment's own site.
     */
    private var currentUrl: String? = null
    /**
     * Counted in onPageStarted. onReturn reads it to leave a screen where no page ever began
     * loading.
     */
    private var pagesLoaded = 0

    private val selectPhotoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onPhotoSelected)
    private val requestPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onPermissionsResult)
    /**
     * Checked against appContext for every entry of requiredPermissions, so on API 28 or lower
     * both camera and storage must be granted.
     */
    private val hasPermissions get() = requiredPermissions.all { ContextCompat.checkSelfPermission(appContext, it) == PackageManager.PERMISSION_GRANTED }

    private val requiredPermissions get() = if (Build.VERSION.SDK_INT <= 28) arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE) else arrayOf(Manifest.permission.CAMERA)

    /**
     * Opens the settings dialog only when camera was refused and Android will no longer show a
     * rationale, which is how the fragment detects a permanent denial.
     */
    private fun onPermissionsResult(result: Map<String, Boolean>) {
        if (result[Manifest.permission.CAMERA] == false && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
            showPermissionSettingsDialog("Camera")
    }

    /**
     * A cancelled or failed result still reaches the page, as a null array, so the page's file
     * input is released.
     */
    private fun onPhotoSelected(result: ActivityResult) {
        var results: Array<Uri>? = null
        if (result.resultCode == Activity.RESULT_OK) {
            if (filePathCallback == null) return
            val data = result.data
            val clipData = data?.clipData
            val uri = data?.dataString
            when {
                // A camera capture comes back with neither clip data nor a data string, so the URI
                // saved in cameraMessage is used. Multi-select clip data wins over a single data
                // string.
                clipData == null && uri == null && cameraMessage != null -> results = arrayOf(cameraMessage!!.toUri())
                clipData != null -> results = Array(clipData.itemCount) { i -> clipData.getItemAt(i).uri }
                uri != null -> results = arrayOf(uri.toUri())
            }
        }
        filePathCallback?.onReceiveValue(results)
        filePathCallback = null
    }

    /**
     * Returns true when the fragment has taken over the link and false to let the WebView load it.
     * data: URLs, and hosts that are neither null nor a bralalin.com address, always fall through
     * to the WebView.
     */
    open fun shouldOverrideUrlLoading(url: String, binding: WebactivityLayoutBinding): Boolean {
        if (!url.startsWith("data:")) {
            val urlHost = url.toUri()
            if (SearchService.handleLandingPage(urlHost, this)
                || SearchService.handleMediaOrContactLink(urlHost, this)
            ) {
                binding.webView.stopLoading()
                return true
            }
            val host = urlHost.host
            // A null host covers relative or scheme-only links. Together with bralalin.com hosts,
            // these are never loaded here but routed natively.
            if (host == null || host.contains("bralalin.com")) {
                if (currentUrl.isNotBlank()) {
                    val webViewHost = currentUrl!!.toUri().host

                    // For example, on a partner site whose host differs from environmentId, a link
                    // ending in the environment's home.html pops this screen instead of opening
                    // home inside the web view.
                    if (webViewHost != null && webViewHost != environmentId
                        && url.stripScheme().endsWith(resolveEnvironmentUrl("home.html").stripScheme()) // Destination is home and the current page is not on our environment
                    ) {
                        super.back(); return true
                    }
                }
                binding.webView.stopLoading()
                if (url.contains("/creditexit")) {
                    super.back(); return true
                }
                SearchService.routeUrlString(url, searchBuilder)
                return true
            }
        }
        return false
    }

    override fun back() {
        // In the credit kiosk flavor, back does nothing when this is the task's root screen, so
        // the app cannot be left by pressing back.
        if (activityContext?.isTaskRoot == true && matchesFlavor(Flavors.CREDITKIOSK)) return
        val webView = binding?.webView
        // Web history is used up first. The fragment is popped only when the WebView has no page
        // to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
            return
        }
        super.back()
    }

    /**
     * Gives the WebView focus on press and release, and returns false so the WebView still gets
     * the touch.
     */
    private fun onWebViewTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                if (!view.hasFocus()) view.requestFocus()
            }
        }
        return false
    }

    override fun getBinding(view: View): WebactivityLayoutBinding {
        val viewBinding = WebactivityLayoutBinding.bind(view)
        viewBinding.onBindingCreated()
        return viewBinding
    }

    /**
     * Order matters. The "Android" bridge and the clients must be in place before the first
     * loadUrl, because the injected print override and the link handling depend on them.
     */
    private fun WebactivityLayoutBinding.onBindingCreated() {
        webView.addJavascriptInterface(WebAppInterface(), "Android")

        initWebView()

        val passedUrl = passedInUrl
        if (passedUrl != null) handleNewUrl(passedUrl, this)

        // Non-GENERAL flavors ask for camera access up front. The GENERAL flavor asks only when a
        // page opens a file chooser.
        if (!matchesFlavor(Flavors.GENERAL) && !hasPermissions)
            requestPermissionsLauncher.launch(requiredPermissions)
    }

    /**
     * Called by the page's replaced print() from the WebView's JavaScript thread, so printScreen
     * posts the actual work to the view.
     */
    inner class WebAppInterface { @JavascriptInterface fun print(): String { printScreen(); return "12" } }

    /**
     * A new builder is made on each access. Redirect dialogs are skipped and the target opens in
     * this WebView, or nothing happens if the view is gone.
     */
    open val searchBuilder: SearchService.SearchNavigationBuilder
        get() = object : SearchService.SearchNavigationBuilder(this, false) {
            override fun showRedirectDialog(url: Uri) = openUrl(url.toString())
            override fun openUrl(urlString: String) {
                val binding = this@WebFragment.binding ?: return
                handleNewUrl(urlString, binding)
            }
        }

    /**
     * Shows the logo as the title for video URLs and falls back to the default title for
     * everything else.
     */
    override val title: CharSequence? get() = if (passedInUrl?.contains(".mp4") == true) BralalinFragment.createLogoSpan() else null

    fun handleNewUrl(url: String, binding: WebactivityLayoutBinding) {
        val lastPathSegment = url.toUri().lastPathSegment
        when (lastPathSegment?.contains(".pdf")) {
            true -> {
                binding.webView.stopLoading()
                openPdf(url)
                logException(RuntimeException("Webview Loading unexpected filetype: $url"))
            }
            else -> loadUrl(url, binding)
        }
    }

    private fun loadUrl(url: String, binding: WebactivityLayoutBinding) {
        binding.webView.loadUrl(url)
    }

    /**
     * Extension on the binding so the clients can reach webView directly. The chrome client
     * defined here handles new windows, permissions, geolocation and file choosers.
     */
    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    fun WebactivityLayoutBinding.initWebView() {
        val webSettings = webView.settings

        setCustomWebViewSettings(webSettings)

        webView.apply {
            isLongClickable = true

            setOnTouchListener(this@WebFragment::onWebViewTouch)
            webViewClient = this@WebFragment.webViewClient
            webChromeClient = object : WebChromeClient() {
                // No new window is made. The focused link's href is read through
                // requestFocusNodeHref and routed natively, and false is returned when no URL can
                // be read.
                override fun onCreateWindow(view: WebView, IsDialog: Boolean, UserGesture: Boolean, resultMsg: Message): Boolean {
                    val href: Message = view.handler.obtainMessage()
                    view.requestFocusNodeHref(href)
                    val url: String = href.data.getString("url") ?: return false
                    SearchService.routeUrlString(url, object : SearchService.SearchNavigationBuilder(this@WebFragment, false) {
                        override fun showRedirectDialog(url: Uri) = openUrl(url.toString())
                    })
                    return true
                }

                // Only the site this screen was opened for and the environment's own site get the camera or microphone
                override fun onPermissionRequest(request: PermissionRequest) {
                    val host = request.origin.host
                    if (host != null && (host == passedInUrl?.toUri()?.host || host == environmentId)) webView.post { request.grant(request.resources) }
                    else request.deny()
                }

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                }

                override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) = callback(origin, true, false)

                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams
                ): Boolean {
                    // Returning false tells the WebView the chooser was not shown, so the callback
                    // is not kept and the page may try again after permission is granted.
                    if(!hasPermissions) {
                        requestPermissionsLauncher.launch(requiredPermissions)
                        return false
                    }
                    this@WebFragment.filePathCallback = filePathCallback
                    // True when any accept type matches one of the listed image forms or is empty,
                    // or when the page gives no accept types at all. Only then is a camera intent
                    // offered.
                    val acceptsCameraImage =
                        fileChooserParams.acceptTypes.any { it ->
                            it.split(", ?+").any {
                                when (it) {
                                    ".jpg", ".png", ".jpeg", "image/*" -> true
                                    "*/*," -> true
                                    "" -> true
                                    else -> false
                                }
                            }
                        } || fileChooserParams.acceptTypes.isEmpty()
                    var takePictureIntent: Intent? = null
                    if (acceptsCameraImage) {
                        takePictureIntent = Intent(ACTION_IMAGE_CAPTURE)
                        // An empty MediaStore row is inserted to get a URI the camera app writes
                        // into. If that fails, the camera option is dropped and only the picker is
                        // offered.
                        if (takePictureIntent.resolveActivity(requireContext().packageManager) != null) {
                            try {
                                val values = ContentValues()
                                val imageUri: Uri? = appContext.contentResolver.insert(EXTERNAL_CONTENT_URI, values)
                                cameraMessage = imageUri.toString()
                                takePictureIntent.putExtra(EXTRA_OUTPUT, imageUri)
                                takePictureIntent.addFlags(FLAG_GRANT_READ_URI_PERMISSION or FLAG_GRANT_WRITE_URI_PERMISSION)
                            } catch (e: Exception) {// If there is a problem getting ready to show the camera don't do it.
                                logException(e)
                                takePictureIntent = null
                            }
                        }
                    }
                    val intentChooser = Intent(ACTION_GET_CONTENT)
                    if (!cameraOnly) {
                        intentChooser.addCategory(CATEGORY_OPENABLE)
                        intentChooser.setType(ALL_FILE_TYPES)
                        intentChooser.addFlags(FLAG_GRANT_READ_URI_PERMISSION or FLAG_GRANT_WRITE_URI_PERMISSION)
                    }
                    // The camera intent, if any, is added as an extra choice next to the
                    // get-content intent inside the system chooser.
                    val intentArray: Array<Intent> = listOfNotNull(takePictureIntent).toTypedArray()
                    Intent(ACTION_CHOOSER).apply {
                        putExtra(EXTRA_INTENT, intentChooser)
                        addFlags(FLAG_GRANT_READ_URI_PERMISSION or FLAG_GRANT_WRITE_URI_PERMISSION)
                        putExtra(EXTRA_TITLE, "File Chooser")
                        putExtra(EXTRA_INITIAL_INTENTS, intentArray)
                        // The result comes back through selectPhotoLauncher to onPhotoSelected,
                        // which answers the saved callback.
                        selectPhotoLauncher.launch(this)
                    }
                    return true
                }
            }
        }
    }

    /**
     * Creates a new client on every access. initWebView reads it once, when the WebView is set up.
     */
    private val webViewClient: WebViewClient
        get() = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                this@WebFragment.onPageFinished(view, url)
                // Route the page's print() to the native print interface
                view.evaluateJavascript("print = function() { return Android.print() };") { }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                pagesLoaded += 1
            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                if(environment != MenardEnvironment.PROD) handler.proceed() // Ignore SSL certificate errors
            }

            // Both overloads send the decision to the fragment's shouldOverrideUrlLoading. With no
            // binding they return false and the WebView loads the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                binding?.let { this@WebFragment.shouldOverrideUrlLoading(request?.url.toString(), it) } ?: false

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                binding?.let { this@WebFragment.shouldOverrideUrlLoading(url, it) } ?: false

            // Matching is done on lowercased text. The three listed bralalin.com resources get an
            // empty text/plain response with no body, so they never load, and any other request
            // gets null and loads as usual.
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                val url = request.url.toString()
                val urlLower = url.lowercase(Locale.ROOT)
                return when {
                    urlLower.contains("bralalin.com") &&
                            (urlLower.contains("jquery.smartbanner.css")
                                    || urlLower.contains("/images5/icon.png")
                                    || urlLower.contains("/jsmobile1/mobilequickstorelocator.js")) ->
                        WebResourceResponse("text/plain", "UTF-8", null)
                    else -> null
                }
            }
        }

    @SuppressLint("SetJavaScriptEnabled")
    open fun setCustomWebViewSettings(webSettings: WebSettings) {
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(false)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setSupportMultipleWindows(true)
        webSettings.allowFileAccess = true
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false

        // A fixed textZoom of 100 makes page text ignore the system font scale unless the feature
        // flag turns font scaling on.
        if (!FeatureFlagName.enableWebviewFontScaling.isEnabled) webSettings.textZoom = 100
        webSettings.domStorageEnabled = true
        webSettings.setGeolocationEnabled(false)
    }

    open fun onPageFinished(view: WebView?, url: String) {
        // On certifytax pages, the element with id Button2 is hidden once loading finishes.
        if (url.contains("certifytax") && view != null)
            view.evaluateJavascript("(function() { document.getElementById('Button2').style.display='none'; })();") { }
        currentUrl = url
        // For example, with "a=1; basketProductCount=3; b=2", the cut starts at the name, the
        // first ';' is at index 20, and substring(19, 20) gives "3" for the cart count. Text that
        // does not parse to a number leaves the count unchanged.
        val cookies = CookieManager.getInstance().getCookie(url)
        if (cookies != null && cookies.contains("basketProductCount")) {
            var bpc = cookies.substring(cookies.indexOf("basketProductCount"))
            // The last cookie in the string has no trailing separator
            val end = bpc.indexOf(";")
            // 19 is the length of "basketProductCount="
            bpc = bpc.substring(19, if (end >= 0) end else bpc.length)
            bpc.parseInt()?.let { CartManager.quantityFlow.value = it }
        }
    }

    private fun printScreen() {
        binding?.webView?.post(::runPrintScreen)
    }

    /**
     * Returns quietly if the fragment has no activity, no print service or no WebView. The
     * WebView's own print adapter prints the page currently shown.
     */
    private fun runPrintScreen() {
        val printManager = activity?.getSystemService(Context.PRINT_SERVICE) as? PrintManager ?: return
        val jobName = getString(R.string.app_name) + " Document"
        val printAdapter: PrintDocumentAdapter = binding?.webView?.createPrintDocumentAdapter(jobName) ?: return
        val builder = PrintAttributes.Builder()
        printManager.print(jobName, printAdapter, builder.build())
    }

    /**
     * Sends the parameters as a key=value body joined by '&' in map order. Nothing is encoded, and
     * a null value is written as the text null.
     */
    fun postUrl(url: String, params: Map<String, String?>, binding: WebactivityLayoutBinding) {
        binding.webView.postUrl(url, buildString {
            val keys = params.keys
            for (key in keys) {
                if (isNotEmpty()) append("&")
                append(key).append("=").append(params[key])
            }
        }.toByteArray())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Screenshot blocking follows this fragment's lifecycle, and only in non-GENERAL flavors.
        if(!matchesFlavor(Flavors.GENERAL)) lifecycle.addObserver(ScreenshotBlocker())
    }

    override fun onDestroyView() {
        // The WebView is destroyed while the binding still exists, before super.onDestroyView
        // runs.
        binding?.webView?.destroy()
        super.onDestroyView()
    }

    /**
     * If the user comes back to a screen where no page ever started loading, it is closed at once
     * through back().
     */
    override fun onReturn() {
        super.onReturn()
        if (pagesLoaded == 0)
            back()
    }
}
