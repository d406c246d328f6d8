/*
 * Hosts the app's bottom-navigation tabs in a ViewPager2 that cannot be swiped, and routes
 * incoming intents (internal links, spoken queries, message notifications, launcher shortcuts,
 * scanner and search results) into the home tab's navigator. onCreate wires the pager and
 * listeners and decides whether onboarding must run first; only when it need not run does it
 * publish shortcuts and check the install referrer. onPostCreate and onNewIntent then pass intents
 * to handleIntent. Tab fragments are found by the tag "f" plus the menu item id, which works
 * because TabsAdapter uses menu ids as item ids. The pending-referrer flag survives recreation
 * through saved state.
 */
package com.bralalin.mobile

import android.Manifest
import android.app.SearchManager
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.os.RemoteException
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.bralalin.mobile.barcode.BarcodeUtils
import com.bralalin.mobile.barcode.ScannerFactory
import com.bralalin.mobile.barcode.ScannerUtils
import com.bralalin.mobile.databinding.HeaderBinding
import com.bralalin.mobile.databinding.TabbedActvityBinding
import com.bralalin.mobile.fragment.AppBarHolder
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.messagecenter.NewMessageCenterFragment
import com.bralalin.mobile.onboarding.OnboardingAccountFragment
import com.bralalin.mobile.onboarding.OnboardingActivity
import com.bralalin.mobile.orders.fragment.OrderTrackerSearchFragment
import com.bralalin.mobile.search.features.typeahead.SearchEntryActivity
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.store.features.locator.SelectStoreFragment
import com.bralalin.mobile.utils.matchesFlavor
import com.bralalin.mobile.utils.showUpdateGates
import com.bralalin.mobile.utils.analytics.trackEvent
import com.bralalin.mobile.weeklyads.WeeklyAdListFragment
import com.melverix.Navigator
import com.melverix.PresenterFragment
import com.melverix.RequestService
import com.melverix.MelveRixActivity
import com.melverix.isInternalLink
import core.bralalin.account.AccountManager
import core.bralalin.cart.CartManager
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.PagePath
import core.bralalin.networking.buildWebUrl
import core.bralalin.networking.currentEnvironment
import com.bralalin.mobile.orderpickup.onSessionRetrieved
import core.bralalin.orders.OrderPickUpManager
import core.bralalin.orders.OrderPickupService
import core.bralalin.store.StoreManager
import core.bralalin.utils.DevicePreferences
import core.bralalin.utils.recordException
import core.bralalin.utils.Flavors
import core.bralalin.utils.Freshness
import core.bralalin.utils.updateutils.FeatureFlagName
import core.bralalin.utils.updateutils.UpdateGateService
import core.utils.appContext
import core.utils.appVersionName
import unnamed.TabNavigationListener
import java.util.Locale

class TabbedActivity : MelveRixActivity(), AppBarHolder {
    companion object {
        /**
         * Extra key carried by the scan and search launcher shortcuts built in createShortcuts;
         * handleIntent reads its value to pick which screen to launch.
         */
        private const val SEARCH_SHORTCUT_EXTRA = "SEARCH_SHORTCUT_EXTRA"
    }

    /**
     * Inflated lazily on first access, so findTabPresenterFragment and the adapter can read it
     * once onCreate has set it as the content view.
     */
    val binding by lazy { TabbedActvityBinding.inflate(layoutInflater) }
    /**
     * Assigned in onCreate; handleIntent and onRestart use it, and both run only after onCreate.
     */
    lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * True only on a fresh install; onCreate narrows it with saved state, and checkReferrer clears
     * it before it connects, so the referrer is read at most once.
     */
    private var referrerPending = DevicePreferences.freshness == Freshness.NEWLY_INSTALLED
    /**
     * Cleared after the first permission launch, so requestNotificationPermission prompts at most
     * once per activity instance.
     */
    private var permissionRequestAllowed: Boolean = true
    /**
     * The grant result is not used; requestNotificationPermission only launches the prompt.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
    }

    override fun getAppBar(): HeaderBinding = binding.header

    override fun setUpContent() {
        // Hides the header spinner once content is set up.
        binding.header.progressLayout.progressBar.isGone = true
    }

    override fun hideKeyboard() {
        super.hideKeyboard()
        // Hiding the keyboard also hides the header progress bar.
        binding.header.progressLayout.progressBar.isVisible = false
    }

    /**
     * Only the scanner's result URI is forwarded. A cancelled scan has no URI, so handleIntent
     * takes its no-link path: a location-based store update, then update gates.
     */
    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val newIntent = Intent().apply { data = result.data?.data }
        // Reuses the normal intent routing, so a scanned URI is handled like an incoming link.
        handleIntent(newIntent)
    }

    /**
     * Paired with SearchEntryActivity so launchForResult knows which screen to start. Unlike the
     * scan result, the extras are copied as well as the URI.
     */
    private val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val newIntent = Intent().apply {
            data = result.data?.data
            result.data?.extras?.let { putExtras(it) }
        }
        handleIntent(newIntent)
    } to SearchEntryActivity::class.java

    /**
     * Every call refreshes store data from the device location, then dispatches on the intent
     * kind. Routed intents set invalidLink, which stops the update-gate dialog and the
     * pickup-session lookup at the end.
     */
    fun handleIntent(intent: Intent) {
        // With no URI the location just refreshes the selected store; with one, the URI is tied to
        // the nearest store.
        val data = intent.data
        if (data == null) {
            getCurrentLocation(
                possibleAction = { },
                actionToPerformWithResult = { StoreMapManager.updateStore(it) },
            )
        } else {
            getCurrentLocation(
                possibleAction = { },
                actionToPerformWithResult = { StoreMapManager.associateUriWithStore(data, it) },
            )
        }
        // FragmentStateAdapter tags each tab "f" plus its item id, so this gets the home tab's
        // root screen, or null before the tab has been created.
        val navigator: Navigator? = supportFragmentManager.findFragmentByTag("f${R.id.tab_home}")?.childFragmentManager?.fragments?.getOrNull(0) as PresenterFragment?
        var invalidLink = false
        when {
            // With no home navigator the link is still marked handled, but nothing is opened.
            intent.isInternalLink -> {
                invalidLink = true
                navigator?.let {
                    if (binding.bottomNavigation.selectedItemId != R.id.tab_home) {
                        // Switches to home first, so results open in the home tab's stack.
                        binding.bottomNavigation.selectedItemId = R.id.tab_home
                    }
                    // A query string means spoken search. It is lower-cased with Locale.ROOT so
                    // the patterns below match regardless of device language. The query is logged
                    // with its length before it is routed.
                    extras.getString(SearchManager.QUERY)?.let { query ->
                        query.lowercase(Locale.ROOT)
                            .also { lowerCasedQuery ->
                                trackEvent(
                                    "Voice Search",
                                    lowerCasedQuery,
                                    null,
                                    lowerCasedQuery.length,
                                )
                            }
                            .also { lowerCasedQuery ->
                                when {
                                    // Checked first, so a URL ending in "orders" still opens as a
                                    // URL.
                                    lowerCasedQuery.contains("^http(s)?://".toRegex()) -> {
                                        SearchService.openUrl(it, lowerCasedQuery)
                                    }

                                    // Matches a query that ends in "order" or "orders", for
                                    // example "track my orders".
                                    lowerCasedQuery.contains("order(s)?$".toRegex()) -> {
                                        it.startPresenter(OrderTrackerSearchFragment::class.java, null)
                                    }

                                    // Matches a query ending in "weekly ad", "weekly ads", "weekly
                                    // flyer" or "weekly flyers".
                                    lowerCasedQuery.contains("weekly ((ad)|(flyer))(s)?$".toRegex()) -> {
                                        it.startPresenter(WeeklyAdListFragment::class.java, null)
                                    }

                                    // Matches seven digits grouped 3-2-2, with an optional "sku "
                                    // or "skew " prefix, an optional space or hyphen and an
                                    // optional colon. Non-digits are then stripped, so "sku
                                    // 123-45:67" searches "1234567".
                                    lowerCasedQuery.contains("^(sku\\s|skew\\s|)[0-9]{3}(\\s|-)?[0-9]{2}(:)?[0-9]{2}$".toRegex()) -> {
                                        SearchService.performSearch(
                                            lowerCasedQuery.replace("[^0-9]".toRegex(), ""),
                                            SearchService.SearchNavigationBuilder(it, false),
                                        )
                                    }

                                    else -> {
                                        // Drops one leading "a " or "an ", then one leading "some
                                        // ". Example: "a some nails" becomes "some nails", then
                                        // "nails".
                                        SearchService.performSearch(
                                            lowerCasedQuery.replaceFirst("^a(n)? ".toRegex(), "").replaceFirst("^some ".toRegex(), ""),
                                            SearchService.SearchNavigationBuilder(it, false),
                                        )
                                    }
                                }
                            }
                    } ?: run {
                        // With no query, the link itself is opened, with its scheme forced to
                        // https.
                        trackEvent("Browser redirect", "TabbedActivity", intent.dataString)
                        intent.data
                            ?.buildUpon()
                            ?.scheme("https")
                            ?.build()
                            ?.let { uri ->
                                SearchService.openUri(uri, it)
                            }

                    }
                }
            }

            // A notification with a message id opens the message center in the home tab.
            // findTabPresenterFragment switches to that tab, and the intent's extras are passed
            // on.
            intent.hasExtra("message_id") -> {
                invalidLink = true
                findTabPresenterFragment(R.id.tab_home, this)?.startPresenter(NewMessageCenterFragment::class.java, intent.extras)
            }

            // Shortcut intents are not marked as handled, so update gates can still show
            // afterwards.
            intent.hasExtra(SEARCH_SHORTCUT_EXTRA) -> {
                // Values other than "scan" and "search" are ignored.
                when (intent.getStringExtra(SEARCH_SHORTCUT_EXTRA)) {
                    "scan" -> ScannerUtils.launchScanner(this, scanLauncher to ScannerFactory.getScannerActivityClass(), BarcodeUtils.getAllFormats())
                    "search" -> launchForResult(searchLauncher) { it }
                }
            }
        }
        // Outside production, or in a flavor other than GENERAL, each feature flag named as an
        // intent extra is set from it. A missing boolean reads as false: extra
        // "enableOnMyWay"=true turns that flag on.
        if (BralalinApplication.getEnvironment() != MenardEnvironment.PROD || !Flavors.GENERAL.matchesFlavor()) {
            FeatureFlagName.entries.forEach {
                if (intent.hasExtra(it.name)) {
                    it.setEnabled(intent.getBooleanExtra(it.name, false))
                }
            }
        }
        // The gates response comes back asynchronously and is shown on the home navigator only
        // when this intent was not routed elsewhere.
        UpdateGateService.GetUpdateGates().uponResponse { gates ->
            if (!invalidLink) navigator?.let { UpdateGateService.showUpdateGates(it, gates) }
        }
        // Resumes an order-pickup session only if one was stored and the enableOnMyWay flag is on.
        if (!invalidLink && FeatureFlagName.enableOnMyWay.isEnabled()) {
            OrderPickUpManager.getCurrentSessionId()?.let { id ->
                OrderPickupService.RetrieveSession(id).uponResponse { session ->
                    OrderPickUpManager.onSessionRetrieved(this@TabbedActivity, session)
                }
            }
        }
    }

    /**
     * Builds one page per bottom-navigation menu item. Item ids are the menu item ids, which gives
     * the "f<id>" tags used across this class.
     */
    inner class TabsAdapter : FragmentStateAdapter(this@TabbedActivity) {
        /**
         * Lets the adapter keep or drop saved fragments by checking whether the id is still in the
         * menu.
         */
        override fun containsItem(itemId: Long): Boolean = binding.bottomNavigation.menu.children.any { it.itemId.toLong() == itemId }
        override fun createFragment(position: Int): Fragment =
            TabbedFragment().apply { arguments = bundleOf("ID" to getItemId(position)) }

        override fun getItemCount(): Int = binding.bottomNavigation.menu.size()
        override fun getItemId(position: Int): Long = binding.bottomNavigation.menu.getItem(position).itemId.toLong()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.header.toolbar)
        binding.header.toolbar.logo = null
        // Swiping is disabled, so tabs change only through the bottom navigation.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = TabsAdapter()
        binding.bottomNavigation.setOnItemSelectedListener(TabNavigationListener(this))
        binding.bottomNavigation.setOnItemReselectedListener(TabNavigationListener(this))
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Stays pending only on a first launch, or when the saved state still says pending.
        // Example: if the referrer was already read before a rotation, "REFERRER" is saved as
        // false and it stays false.
        referrerPending = referrerPending && (savedInstanceState == null || savedInstanceState.getBoolean("REFERRER"))
        // The kiosk flavor signs out on each fresh launch, but not on recreation.
        if (Flavors.CREDITKIOSK.matchesFlavor() && savedInstanceState == null) AccountManager.signOut()
        // Each change in cart quantity rebuilds the options menu.
        CartManager.quantityFlow.asLiveData().observe(this) {
            invalidateOptionsMenu()
        }
        val onboardingScreens: ArrayList<Class<*>> = arrayListOf()
        val lastFreshness = DevicePreferences.freshness
        // Onboarding runs only when no store is selected. The account screen comes first, and only
        // on a fresh install of the GENERAL flavor with no guest sign-in.
        if (StoreManager.hasSelectedStore().not()) {
            if (!AccountManager.isGuestSignedIn() && (lastFreshness == Freshness.NEWLY_INSTALLED && Flavors.GENERAL.matchesFlavor()))
                onboardingScreens += OnboardingAccountFragment::class.java
            onboardingScreens += SelectStoreFragment::class.java
        }
        // Store the major part of the app version, or clear it when unknown
        val majorVersion = appVersionName?.split(".")?.firstOrNull()
        // Example: "4.12.0" is stored as "4"; a missing version name removes the key.
        if (majorVersion == null) {
            DevicePreferences.settings.remove("version")
        } else {
            DevicePreferences.settings.putString("version", majorVersion)
        }
        if (onboardingScreens.isNotEmpty()) {
            // An internal link skips onboarding so that the link can open directly.
            if(intent.isInternalLink.not())
                startActivity(
                    Intent(this, OnboardingActivity::class.java)
                        .putExtra("screens", onboardingScreens),
                )
        } else {
            // Shortcuts and the referrer check wait until onboarding is not needed. onRestart
            // calls checkReferrer again, so a referrer left pending is still read later.
            try {
                createShortcuts()
            } catch (e: IllegalArgumentException) {
                // A rejected shortcut is recorded, and the referrer check below still runs.
                e.recordException()
            }
            checkReferrer()
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents for an existing instance go through the same routing as the launch intent.
        handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow acts like the back button, after hiding the keyboard.
        if (item.itemId == android.R.id.home) {
            hideSoftKeyboard()
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Only on a fresh start; a recreated activity does not route its launch intent again. The
        // 50 ms post gives the pager time to add the home tab fragment that handleIntent looks up.
        if (savedInstanceState == null) binding.viewPager.postDelayed({ handleIntent(intent) }, 50)
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back to the foreground refreshes the selected store from the location and retries
        // a pending referrer check.
        getCurrentLocation(
            possibleAction = { },
            actionToPerformWithResult = { StoreMapManager.updateStore(it) },
        )
        checkReferrer()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // Both save overloads store the flag, so recreation keeps it whichever one the system
        // calls.
        outState.putBoolean("REFERRER", referrerPending)
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("REFERRER", referrerPending)
        super.onSaveInstanceState(outState)
    }

    /**
     * Publishes four dynamic shortcuts that all reopen this activity. Wish list and weekly ad
     * carry web URLs routed as links; scan and search carry SEARCH_SHORTCUT_EXTRA.
     */
    fun createShortcuts() {
        ShortcutManagerCompat.pushDynamicShortcut(
            this@TabbedActivity,
            ShortcutInfoCompat.Builder(this@TabbedActivity, "wishlist").setShortLabel(getString(R.string.wish_list))
                .setLongLabel(getString(R.string.wish_list_description)).setIcon(IconCompat.createWithResource(this@TabbedActivity, R.drawable.wishlist))
                .setIntent(
                    Intent(
                        Intent.ACTION_VIEW,
                        buildWebUrl(PagePath.WISH_LIST.path).toUri(),
                    ).setClass(this@TabbedActivity, TabbedActivity::class.java),
                ).build(),
        )
        ShortcutManagerCompat.pushDynamicShortcut(
            this@TabbedActivity,
            ShortcutInfoCompat.Builder(this@TabbedActivity, "scan").setShortLabel(getString(R.string.search_scan))
                .setLongLabel(getString(R.string.search_scan_description)).setIcon(IconCompat.createWithResource(this@TabbedActivity, R.drawable.barcode))
                .setIntent(
                    Intent(Intent.ACTION_VIEW).setClass(this, TabbedActivity::class.java).putExtra(SEARCH_SHORTCUT_EXTRA, "scan"),
                ).build(),
        )
        ShortcutManagerCompat.pushDynamicShortcut(
            this@TabbedActivity,
            ShortcutInfoCompat.Builder(this@TabbedActivity, "weeklyad").setShortLabel(getString(R.string.weekly_ad_title))
                .setLongLabel(getString(R.string.weekly_ad_description)).setIcon(IconCompat.createWithResource(this@TabbedActivity, R.drawable.weekly_ad))
                .setIntent(
                    Intent(
                        Intent.ACTION_VIEW,
                        buildWebUrl(PagePath.WEEKLY_ADS.path).toUri(),
                    ).setClass(
                        this@TabbedActivity,
                        TabbedActivity::class.java,
                    ),
                ).build(),
        )
        ShortcutManagerCompat.pushDynamicShortcut(
            this@TabbedActivity,
            ShortcutInfoCompat.Builder(this@TabbedActivity, "search").setShortLabel(getString(R.string.search_search))
                .setLongLabel(getString(R.string.search_search_description)).setIcon(IconCompat.createWithResource(this@TabbedActivity, R.drawable.search32))
                .setIntent(Intent(Intent.ACTION_VIEW).setClass(this, TabbedActivity::class.java).putExtra(SEARCH_SHORTCUT_EXTRA, "search")).build(),
        )
    }

    /**
     * On an empty tab stack outside home, back returns to the home tab; on home it falls to the
     * default. Otherwise the tab's root presenter handles back, or the top entry is popped when
     * that root is no presenter.
     */
    override fun onBackPressed() {
        val selectedItem = binding.bottomNavigation.selectedItemId
        supportFragmentManager.findFragmentByTag("f$selectedItem")?.let { f ->
            f.childFragmentManager.let { fm ->
                if (fm.backStackEntryCount == 0 && selectedItem != R.id.tab_home) {
                    binding.bottomNavigation.selectedItemId = R.id.tab_home
                } else if (fm.backStackEntryCount == 0) {
                    super.onBackPressed()
                } else {
                    (f.childFragmentManager.fragments[0] as? PresenterFragment)?.back()
                        ?: fm.popBackStackImmediate()
                }
            }
        } ?: super.onBackPressed()
    }


    fun getCurrentLocation(
        possibleAction: () -> Unit,
        actionToPerformWithResult: (location: Location) -> Unit,
    ) {
        // Asks once for a balanced-power fix. The cancellation token is never cancelled. Any
        // failure runs possibleAction, which every caller here passes as a no-op.
        fusedLocationClient
            .getCurrentLocation(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, CancellationTokenSource().token)
            .addOnSuccessListener { actionToPerformWithResult(it) }
            .addOnFailureListener { possibleAction() }
    }

    /**
     * Reads the install referrer on the GENERAL flavor while it is pending; after a version update
     * it only asks for notification permission.
     */
    fun checkReferrer() {
        when {
            referrerPending && Flavors.GENERAL.matchesFlavor() -> {
                // Cleared before connecting, so onRestart cannot start a second connection.
                referrerPending = false
                val client = InstallReferrerClient.newBuilder(this).build()
                client.startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerServiceDisconnected() {
                        // Nothing to do here
                    }

                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                            try {
                                // Skips the work if the activity was destroyed while the
                                // connection was being set up.
                                if (this@TabbedActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                                    val details = client.installReferrer
                                    val referrer = details.installReferrer
                                    val referrerUri = referrer.toUri()
                                    val extra = referrerUri.encodedPath
                                    // Only a referrer whose path starts with "/" is opened as an
                                    // in-app link; otherwise the notification prompt is shown.
                                    // Example: "/orders" opens, while "utm_source=x" has no
                                    // leading slash and asks for permission.
                                    if (extra?.startsWith("/") == true) {
                                        if (currentEnvironment() != MenardEnvironment.PROD) {
                                            Toast.makeText(appContext, "Referrer: $referrer", Toast.LENGTH_LONG).show()
                                        }
                                        SearchService.openUri(referrerUri, this@TabbedActivity)
                                    } else {
                                        requestNotificationPermission()
                                    }
                                }
                            } catch (remoteException: RemoteException) {
                                // Referrer service unavailable; nothing to do
                            } finally {
                                // Closes the connection after a successful read or a
                                // RemoteException.
                                client.endConnection()
                            }
                        } else {
                            requestNotificationPermission()
                        }
                    }
                })
            }

            DevicePreferences.freshness == Freshness.VERSION_UPDATE -> requestNotificationPermission()
        }
    }

    fun requestNotificationPermission() {
        // Runtime notification permission exists only from Android 13 (TIRAMISU). Already granted
        // means no prompt, and the flag is left unchanged.
        if (permissionRequestAllowed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                permissionRequestAllowed = false
            }
        }
    }

    /**
     * Resets a tab when it is tapped again. A tab already at its root with resetScrollPosition
     * scrolls to the top. Otherwise every back-stack entry is popped, and the up arrow is hidden
     * when resetScrollPosition is set. Example: three entries and true means three pops and no up
     * arrow.
     */
    fun resetTabFragment(tabId: Int, resetScrollPosition: Boolean) {
        supportFragmentManager.findFragmentByTag("f$tabId")?.let { f ->
            f.childFragmentManager.let { fm ->
                if (fm.backStackEntryCount == 0 && resetScrollPosition) {
                    (f.childFragmentManager.fragments[0] as? BralalinBoundFragment<*>)?.scrollToTop()
                } else {
                    repeat(fm.backStackEntryCount) { fm.popBackStackImmediate() }
                    if (resetScrollPosition)
                        supportActionBar?.setDisplayHomeAsUpEnabled(false)
                }
            }
        }
    }
}

/**
 * Selects the tab tabId of the launcher that hosts navigator and returns the screen at the root
 * of that tab, or null when the navigator is not in the launcher or the tab has not been created.
 */
fun findTabPresenterFragment(tabId: Int, navigator: Any?): PresenterFragment? {
    // Resolves the host activity from an activity, fragment or navigator, falling back to the top
    // activity. Anything that is not a TabbedActivity returns null.
    val activity = when (navigator) {
        is TabbedActivity -> navigator
        is Fragment -> navigator.activity
        is Navigator -> navigator.activityContext
        else -> RequestService.topActivity
    } as? TabbedActivity ?: return null
    // Selecting the tab is a side effect of the lookup.
    activity.binding.bottomNavigation.selectedItemId = tabId
    // Runs the pager's pending fragment transactions now, so a newly selected tab's fragment can
    // be found below.
    activity.supportFragmentManager.executePendingTransactions()
    return activity.supportFragmentManager.findFragmentByTag("f$tabId")
        ?.childFragmentManager?.fragments?.firstOrNull() as? PresenterFragment
}

/**
 * Shorthand that uses the navigator itself to locate the activity.
 */
fun Navigator.findTabPresenterFragment(tabId: Int): PresenterFragment? = findTabPresenterFragment(tabId, this)
