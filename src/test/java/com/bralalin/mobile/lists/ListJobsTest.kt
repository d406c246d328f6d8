package com.bralalin.mobile.lists

import android.app.Activity
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.EditText
import com.bralalin.mobile.AppDriver
import com.bralalin.mobile.R
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.mylists.features.manage.MyListFragment
import com.google.android.material.textfield.TextInputLayout
import core.bralalin.list.MyListManager
import core.bralalin.list.MyListService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.server.BackendRule

/** The My Lists tab and the gift registries (issue 11), as a user runs them. */
@RunWith(RobolectricTestRunner::class)
class ListJobsTest {
    @get:Rule val backend = BackendRule()
    private val app = AppDriver(backend)

    /** The lists the app keeps in memory belong to the backend of an earlier test: a new start has none. */
    @Before fun forgetEarlierLists() {
        MyListManager.listsFlow.value = emptyList()
    }

    @Test fun aFreeFormItemTypedIntoMyWishListIsSavedAndShown() {
        val tabs = openMyWishList()
        addFreeFormItem(tabs, "Paint rollers")

        app.waitFor(tabs, "Paint rollers")
        val saved = runBlocking { MyListService.GetMyListDetails(null, false).execute() }
        assertEquals(listOf("Paint rollers"), saved.items.map { it.name })
    }

    @Test fun aStarterListAddsItsItemsToMyWishList() {
        val tabs = openMyWishList()
        app.click(tabs, "Add a Starter List")
        val request = shadowOf(tabs).peekNextStartedActivity()
        val picker = app.follow<Activity>(tabs)
        app.waitFor(picker, "Paint a Room")
        app.click(picker, "Paint a Room")
        app.click(picker, "Create List")
        shadowOf(tabs).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        app.waitFor(tabs, "Roller and tray")
        val saved = runBlocking { MyListService.GetMyListDetails(null, false).execute() }
        assertEquals(listOf("Interior paint", "Roller and tray", "Painter's tape"), saved.items.map { it.name })
    }

    @Test fun anItemRemovedFromItsMenuLeavesTheList() {
        val tabs = openMyWishList()
        addFreeFormItem(tabs, "Paint rollers")
        app.waitFor(tabs, "Paint rollers")

        app.shown(tabs, R.id.my_list_item_menu_button).performClick()
        app.idle()
        // the item's menu is a popup window of its own
        val popup = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").last()
        val menu = app.find(popup) { it is ListView } as ListView
        val remove = (0 until menu.childCount).single { app.visibleText(menu.getChildAt(it)) == listOf("Remove") }
        menu.performItemClick(menu.getChildAt(remove), remove, menu.adapter.getItemId(remove))

        app.waitFor(tabs, "There are no items in this list yet.")
        app.waitUntil { runBlocking { MyListService.GetMyListDetails(null, false).execute() }.items.isEmpty() }
    }

    @Test fun aNewListIsCreatedAndOpened() {
        val tabs = app.start()
        app.click(tabs, "My Lists")
        app.shown(tabs, R.id.my_lists_create_button).performClick()
        val form = app.follow<Activity>(tabs)
        type(form, R.id.project_list_name, "Deck project")
        app.click(form, "Create List")
        app.waitUntil { form.isFinishing }

        val lists = runBlocking { MyListService.GetMyLists().execute() }
        assertTrue(lists.map { it.name }.toString(), lists.any { it.name == "Deck project" })
    }

    @Test fun aRegistryFoundByNameShowsItsItems() {
        val tabs = app.start()
        app.click(tabs, "Toolbox")
        app.click(tabs, "Gift Registry")
        type(tabs, R.id.registry_search, "Ann Lindqvist")
        app.click(tabs, "Find")
        app.waitFor(tabs, "Ann & Bob's Wedding")
        app.click(tabs, "Ann & Bob's Wedding")

        app.waitFor(tabs, "Interior Eggshell Paint 1 gal - Linen White")
        assertTrue(app.text(tabs).contains("Still needs 2"))
    }

    /** My Lists tab, then My Wish List, once the list has loaded (its empty page shows before). */
    private fun openMyWishList(): TabbedActivity {
        val tabs = app.start()
        app.click(tabs, "My Lists")
        app.click(tabs, "My Wish List")
        app.waitFor(tabs, "There are no items in this list yet.")
        val screen = tabs.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<MyListFragment>().single()
        app.waitUntil { screen.viewModel.listId != null }
        return tabs
    }

    /** Types [name] in the list's add field and taps its add button. */
    private fun addFreeFormItem(tabs: Activity, name: String) {
        type(tabs, R.id.inputLayout, name)
        app.shown(tabs, R.id.closeButton).performClick()
    }

    private fun type(activity: Activity, id: Int, text: String) {
        val view = app.shown(activity, id)
        ((view as? TextInputLayout)?.editText ?: view as EditText).setText(text)
    }
}
