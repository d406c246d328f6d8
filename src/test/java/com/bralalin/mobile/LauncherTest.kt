package com.bralalin.mobile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralalin.mobile.onboarding.OnboardingActivity
import core.bralalin.networking.settings
import java.time.Duration
import org.junit.Assert.assertEquals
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
}
