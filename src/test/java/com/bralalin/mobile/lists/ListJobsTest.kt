package com.bralalin.mobile.lists

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.bralalin.mobile.AppDriver
import com.bralalin.mobile.R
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
        val tabs = app.start()
        app.click(tabs, "My Lists")
        app.click(tabs, "My Wish List")
        app.waitFor(tabs, "There are no items in this list yet.")
        // the empty list shows before the wish list has loaded; an item is added to a loaded list
        val screen = tabs.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<MyListFragment>().single()
        app.waitUntil { screen.viewModel.listId != null }
        type(tabs, R.id.inputLayout, "Paint rollers")
        shown(tabs, R.id.closeButton).performClick()

        app.waitFor(tabs, "Paint rollers")
        val saved = runBlocking { MyListService.GetMyListDetails(null, false).execute() }
        assertEquals(listOf("Paint rollers"), saved.items.map { it.name })
    }

    @Test fun aNewListIsCreatedAndOpened() {
        val tabs = app.start()
        app.click(tabs, "My Lists")
        shown(tabs, R.id.my_lists_create_button).performClick()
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

    /** The shown view [id] of [activity] (the screens below keep theirs). */
    private fun shown(activity: Activity, id: Int): View =
        requireNotNull(app.find(activity.window.decorView) { it.id == id && it.isShown }) { "no view $id is shown" }

    private fun type(activity: Activity, id: Int, text: String) {
        val view = shown(activity, id)
        ((view as? TextInputLayout)?.editText ?: view as EditText).setText(text)
    }
}
