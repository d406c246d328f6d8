package com.bralalin.mobile

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import core.bralalin.networking.settings
import core.bralalin.store.StoreDetailsService
import core.bralalin.store.StoreManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import stubs.server.BackendRule

/**
 * Runs the program as a user would in the jobs' tests: the manifest's launcher against the local
 * backend of [backend], with a store already picked unless [store] is null, optionally opened on a
 * link; then follows the activities that the screens start.
 */
class AppDriver(private val backend: BackendRule) {
    val app get() = RuntimeEnvironment.getApplication()

    /** Starts the launcher (on [link] as a VIEW intent when given) and lets it settle. */
    fun start(link: String? = null, store: String? = "3011"): TabbedActivity {
        settings.putString("localUrl", backend.server.httpsUrl)
        if (store != null) StoreManager.setMyStore(runBlocking { StoreDetailsService.GetStoreDetails(store).execute() })
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, TabbedActivity::class.java.name)
        if (link != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link))
        return Robolectric.buildActivity(TabbedActivity::class.java, intent).setup().get().also { idle() }
    }

    /** Builds and shows the activity that [from] started last, as Android would. */
    fun <T : Activity> follow(from: Activity): T {
        val next = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, next).setup().get().also { idle() }
    }

    /**
     * Runs the main looper for [seconds] of the app's clock, while the backend's answers, which come
     * on other threads in real time, are waited for in steps.
     */
    fun idle(seconds: Long = 2) {
        repeat((seconds * 10).toInt()) { step() }
    }

    private fun step() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Lets the app run, while the backend answers in real time, until [done] holds (30 s at most). */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            step()
        }
    }

    /** Waits until [activity] shows a text containing [shown]. */
    fun waitFor(activity: Activity, shown: String) = try {
        waitUntil { text(activity).any { it.contains(shown) } }
    } catch (e: IllegalStateException) {
        throw AssertionError("'$shown' is not shown; the screen shows ${text(activity)}")
    }

    /** The shown view [id] of [activity] (the screens below the top one keep theirs). */
    fun shown(activity: Activity, id: Int): View =
        requireNotNull(find(activity.window.decorView) { it.id == id && it.isShown }) { "no view $id is shown" }

    /** Types [text] into the shown field [id] of [activity] (a text field or its input layout). */
    fun type(activity: Activity, id: Int, text: String) {
        val view = shown(activity, id)
        ((view as? TextInputLayout)?.editText ?: view as EditText).setText(text)
    }

    /** Types [text] into the first shown field whose hint is [hint]. */
    fun type(activity: Activity, hint: String, text: String) {
        field(activity, hint).editText!!.setText(text)
        idle()
    }

    /** The first shown input layout of [activity] whose hint is [hint]. */
    fun field(activity: Activity, hint: String): TextInputLayout =
        find(activity.window.decorView) { it is TextInputLayout && it.isShown && it.hint?.toString() == hint } as? TextInputLayout
            ?: error("no field '$hint' on ${text(activity)}")

    /** Picks the entry showing [item] in the shown list or spinner [id] of [activity]. */
    fun choose(activity: Activity, id: Int, item: String) {
        val list = shown(activity, id) as AdapterView<*>
        list.setSelection((0 until list.count).first { list.getItemAtPosition(it).toString().contains(item) })
        idle()
    }

    /**
     * Taps the shown text [label] in [activity] (through its nearest clickable parent), once shown (the backend's
     * answers come in real time), and lets the app settle.
     */
    fun click(activity: Activity, label: String) {
        fun label() = find(activity.window.decorView) { it is TextView && it.isShown && it.text?.toString() == label }
        runCatching { waitUntil { label() != null } }
        val found = label() ?: error("'$label' is not shown; the screen shows ${text(activity)}")
        var view: View? = found
        while (view != null && !view.isClickable) view = view.parent as? View
        (view ?: found).performClick()
        idle()
    }

    /** Taps [label] in the popup menu or dropdown shown last (a window of its own) and lets the app settle. */
    fun pickFromPopup(label: String) {
        val popup = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").last()
        val menu = find(popup) { it is ListView } as ListView
        val index = (0 until menu.childCount).single { visibleText(menu.getChildAt(it)) == listOf(label) }
        menu.performItemClick(menu.getChildAt(index), index, menu.adapter.getItemId(index))
        idle()
    }

    /** Taps the menu button (an ImageButton) of the list row that shows [title] and lets the app settle. */
    fun openRowMenu(activity: Activity, title: String) {
        var row = requireNotNull(find(activity.window.decorView) { it is TextView && it.isShown && it.text?.toString() == title })
        while (find(row) { it is ImageButton } == null) row = row.parent as View
        requireNotNull(find(row) { it is ImageButton }).performClick()
        idle()
    }

    /** Opens the gift registry of [event], found through the Toolbox by its registrant's [name]. */
    fun openRegistry(activity: Activity, name: String, event: String) {
        click(activity, "Toolbox")
        click(activity, "Gift Registry")
        type(activity, R.id.registry_search, name)
        click(activity, "Find")
        waitFor(activity, event)
        click(activity, event)
    }

    /** Scrolls the shown menu (the Toolbox's) until [title] is laid out. */
    fun scrollMenuTo(activity: Activity, title: String) {
        val menu = find(activity.window.decorView) { it is NavigationView && it.isShown } as NavigationView
        val position = (0 until menu.menu.size()).first { menu.menu.getItem(it).title == title }
        (menu.getChildAt(0) as RecyclerView).scrollToPosition(position + 2)
        idle(1)
    }

    /** The addresses of the downloads that [activity] queued with the DownloadManager, in order. */
    fun downloads(activity: Activity): List<String> = shadowOf(activity.getSystemService(DownloadManager::class.java)).let { manager ->
        (0 until manager.requestCount).map { shadowOf(manager.getRequest(it.toLong())).uri.toString() }
    }

    /** The text that the dialog or sheet shown last shows, top to bottom. */
    fun dialogText(): List<String> = visibleText(ShadowDialog.getLatestDialog().window!!.decorView)

    /** The first view under [root], depth first, that matches [test]. */
    fun find(root: View, test: (View) -> Boolean): View? = when {
        test(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), test) }
        else -> null
    }

    /** The views of type [T] shown under [root]. */
    inline fun <reified T : View> shownViews(root: View): List<T> {
        val found = mutableListOf<T>()
        find(root) { if (it is T && it.isShown) found += it; false }
        return found
    }

    /** The text that [activity] shows, top to bottom. */
    fun text(activity: Activity): List<String> = visibleText(activity.window.decorView)

    fun visibleText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }
}
