package com.bralalin.mobile

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralalin.mobile.onboarding.OnboardingActivity
import core.bralalin.account.AuthenticationService
import core.bralalin.networking.settings
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendRule

/** The program's start from the launcher the manifest names: the tabbed shell, and onboarding while no store is picked. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @get:Rule
    val backend = BackendRule()
    private val driver = AppDriver(backend)

    @Test
    fun theLauncherShowsTheTabsAndAsksForAStoreFirst() {
        val app = RuntimeEnvironment.getApplication()
        settings.putString("localUrl", backend.server.httpsUrl)
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(main, 0).single().activityInfo.name
        assertEquals(TabbedActivity::class.java.name, launcher)

        val activity = Robolectric.buildActivity(TabbedActivity::class.java, Intent(main).setClassName(app, launcher)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val shown = visibleText(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Home", "My Lists", "Cart", "Account")))
        // No store is picked on a fresh install, so the start asks for one
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    private fun visibleText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun eachTabOpensItsRootScreen() {
        val tabs = driver.start()
        assertTrue(driver.text(tabs).toString(), driver.text(tabs).contains("Open until 10:00 PM"))
        for ((tab, title) in listOf("Cart" to "Saved for later", "My Lists" to "Wish List", "Account" to "My Account", "Toolbox" to "Shop Departments")) {
            driver.click(tabs, tab)
            assertTrue("$tab: ${driver.text(tabs)}", driver.text(tabs).any { title in it })
        }
        driver.click(tabs, "Home")
        assertTrue(driver.text(tabs).toString(), driver.text(tabs).contains("Open until 10:00 PM"))
    }

    @Test
    fun theAccountMenuListsItsItemsBySignInState() {
        val signedOut = driver.start()
        driver.click(signedOut, "Account")
        val guestMenu = driver.text(signedOut)
        assertTrue(guestMenu.toString(), guestMenu.containsAll(listOf("Sign In or Create Account", "Change Store")))
        assertFalse(guestMenu.contains("Account Information"))

        runBlocking { AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute() }
        val signedIn = driver.start()
        driver.click(signedIn, "Account")
        val accountMenu = driver.text(signedIn)
        assertTrue(accountMenu.toString(), accountMenu.containsAll(listOf("Account Information", "Change Email", "Change Password")))
        assertFalse(accountMenu.contains("Sign In or Create Account"))
    }

    @Test
    fun theAppAsksForTheNotificationPermissionOnce() {
        val tabs = driver.start()
        val asked = shadowOf(tabs).nextStartedActivity
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked?.action)
        assertTrue(asked!!.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.contains(Manifest.permission.POST_NOTIFICATIONS))
        tabs.requestNotificationPermission()
        assertNull(shadowOf(tabs).nextStartedActivity)
    }
}
