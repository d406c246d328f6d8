/*
 * Drives the My Lists tab and the gift registries under Robolectric against a stub backend, the
 * way a user would. Each test starts the activity through the driver and acts by labels and view
 * ids. It waits on text or on conditions, because the backend answers on another thread. Results
 * are checked through the app's own service calls or by reading the stub backend's list store
 * directly. In-memory lists, the account and a device setting outlive a test, so setup and
 * teardown clear them. Private helpers give every test one route to the wish list, a registry, the
 * move sheet and free-form items.
 */
package com.bralalin.mobile.lists

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import android.widget.EditText
import com.bralalin.mobile.AppDriver
import com.bralalin.mobile.R
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.barcode.ScanActivity
import com.bralalin.mobile.giftregistry.features.details.CreateGiftRegistryActivity
import com.bralalin.mobile.giftregistry.features.details.EditGiftRegistryActivity
import com.bralalin.mobile.mylists.features.manage.EditMyListActivity
import com.bralalin.mobile.mylists.features.manage.MyListFragment
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import core.bralalin.account.AccountManager
import core.bralalin.account.AddressService
import core.bralalin.account.AuthenticationService
import core.bralalin.account.model.AccountAddress
import core.bralalin.list.MyListManager
import core.bralalin.list.MyListService
import core.bralalin.list.RegistryService
import core.bralalin.list.model.MyList
import core.bralalin.utils.DevicePreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import stubs.server.BackendRule
import stubs.server.routes.Lists

/** The My Lists tab and the gift registries, as a user runs them. */
@RunWith(RobolectricTestRunner::class)
class ListJobsTest {
    /**
     * A JUnit rule, so every test gets its own started backend; the driver below is built over it.
     */
    @get:Rule val backend = BackendRule()
    private val app = AppDriver(backend)

    /** The lists and the account the app keeps in memory belong to the backend of an earlier test. */
    @Before fun forgetEarlierListsAndAccount() {
        MyListManager.listsFlow.value = emptyList()
        AccountManager.signOut()
        // The setting is also removed before each test, so a value stored by a test of another
        // class does not carry over.
        forgetShownPurchases()
    }

    /**
     * A guest's first visit to the wish list stores "GR_SHOW_PURCHASED", which a registry's page reads as "show the
     * purchased items" (its rows then hide "Still needs"); the device settings outlive a test.
     */
    @After fun forgetShownPurchases() = DevicePreferences.settings.remove("GR_SHOW_PURCHASED")

    @Test fun aFreeFormItemTypedIntoMyWishListIsSavedAndShown() {
        val tabs = openMyWishList()
        addFreeFormItem(tabs, "Paint rollers")

        app.waitFor(tabs, "Paint rollers")
        // Reads what the backend saved rather than the screen, so the assertion proves the item
        // was stored and not only drawn.
        val saved = runBlocking { MyListService.GetMyListDetails(null, false).execute() }
        assertEquals(listOf("Paint rollers"), saved.items.map { it.name })
    }

    @Test fun aStarterListAddsItsItemsToMyWishList() {
        val tabs = openMyWishList()
        app.click(tabs, "Add a Starter List")
        // Kept because Robolectric does not pass a finished activity's result back on its own. The
        // receiveResult call below answers this request with the picker's result code and intent.
        val request = shadowOf(tabs).peekNextStartedActivity()
        val picker = app.follow<Activity>(tabs)
        app.waitFor(picker, "Paint a Room")
        app.click(picker, "Paint a Room")
        app.click(picker, "Create List")
        shadowOf(tabs).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        app.waitFor(tabs, "Roller and tray")
        val saved = runBlocking { MyListService.GetMyListDetails(null, false).execute() }
        // The assertion compares lists, so the three items must come back in this order, not just
        // as the same set.
        assertEquals(listOf("Interior paint", "Roller and tray", "Painter's tape"), saved.items.map { it.name })
    }

    @Test fun anItemRemovedFromItsMenuLeavesTheList() {
        val tabs = openMyWishList()
        addFreeFormItem(tabs, "Paint rollers")
        app.waitFor(tabs, "Paint rollers")

        // The list holds one item, so the shown menu button found by id belongs to that item.
        app.shown(tabs, R.id.my_list_item_menu_button).performClick()
        app.idle()
        app.pickFromPopup("Remove")

        app.waitFor(tabs, "There are no items in this list yet.")
        // The empty text can show before the backend has dropped the item, so the backend is
        // polled separately.
        app.waitUntil { runBlocking { MyListService.GetMyListDetails(null, false).execute() }.items.isEmpty() }

        // the emptied list shows the next item added, not the row of the one removed
        addFreeFormItem(tabs, "Deck screws")
        app.waitFor(tabs, "Deck screws")
        assertFalse(app.text(tabs).contains("Paint rollers"))
    }

    @Test fun aListIsRenamedFromItsMenuThenDeleted() {
        val tabs = app.start()
        // Created through the service before the tab is opened, so the tab's first load already
        // includes this list.
        runBlocking { MyListService.CreateMyList(MyList(name = "Deck project")).execute() }
        app.click(tabs, "My Lists")
        app.waitFor(tabs, "Deck project")
        app.click(tabs, "Deck project")
        app.waitFor(tabs, "There are no items in this list yet.")
        // Edit is an options-menu action, so the shadow clicks its item by id rather than by text.
        shadowOf(tabs).clickMenuItem(R.id.my_list_menu_edit_list)
        val form = app.follow<EditMyListActivity>(tabs)
        app.type(form, R.id.project_list_name, "Porch project")
        app.click(form, "Save")
        app.waitUntil { form.isFinishing }
        // After the save, the backend holds the wish list and the renamed list, with the old name
        // gone.
        assertEquals(listOf("Wish List", "Porch project"), runBlocking { MyListService.GetMyLists().execute() }.map { it.name })

        // No dialog is answered here. The menu item alone must lead to the backend dropping the
        // list, which the next line waits for.
        shadowOf(tabs).clickMenuItem(R.id.my_list_menu_delete_items)
        app.waitUntil { runBlocking { MyListService.GetMyLists().execute() }.map { it.name } == listOf("Wish List") }
        // back on My Lists, which holds the wish list alone
        app.waitUntil { app.text(tabs).none { it.endsWith(" project") } }
        app.waitFor(tabs, "Wish List")
    }

    @Test fun aCoOwnerTypedLetterByLetterIsAddedWholeByItsButton() {
        val tabs = app.start()
        runBlocking { AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute() }
        runBlocking { MyListService.CreateMyList(MyList(name = "Deck project")).execute() }
        // Reset after signing in and creating the list, so the manager's state is rebuilt from
        // this point rather than kept from app start.
        MyListManager.reset()
        app.click(tabs, "My Lists")
        app.click(tabs, "Deck project")
        app.waitFor(tabs, "There are no items in this list yet.")
        shadowOf(tabs).clickMenuItem(R.id.my_list_menu_edit_list)
        val form = app.follow<EditMyListActivity>(tabs)
        // Appending one character at a time fires a text change per letter, as typing would. The
        // saved co-owners must still hold the whole address once, not one entry per letter.
        val field = (app.shown(form, R.id.project_list_coowner) as TextInputLayout).editText!!
        "sam@mail.example.com".forEach { field.append(it.toString()) }
        // This button adds the typed co-owner to the form; the address must then show there before
        // saving.
        app.shown(form, R.id.project_form_close_button).performClick()
        app.waitFor(form, "sam@mail.example.com")
        app.click(form, "Save")
        app.waitUntil { form.isFinishing }
        val saved = runBlocking { MyListService.GetMyLists().execute() }.single { it.name == "Deck project" }
        assertEquals(listOf("sam@mail.example.com"), saved.coOwners.map { it.coOwnerEmail })
    }

    @Test fun anItemMovedToANewListLeavesMyWishList() {
        val tabs = openMyWishList()
        // The helper adds the item first, so the wish list holds exactly one item when the sheet
        // opens.
        val sheet = moveOrCopySheet(tabs, "Paint rollers")
        tap(sheet, "New List")
        (app.find(sheet) { it is EditText } as EditText).setText("Deck project")
        tap(sheet, "Create List")

        // Moving empties the wish list, so its empty text is awaited before the backend is read.
        app.waitFor(tabs, "There are no items in this list yet.")
        // Read from the stub backend's own list store, so both the source list and the new list
        // are checked, not just the screen.
        val lists = backend.server.backend.state { Lists(backend.server.backend) }.lists.values
        // The stored name's toString keeps its surrounding quotes, so the compared string includes
        // them. Polled until the new list exists and has received the item.
        app.waitUntil { lists.any { it.fields["name"].toString() == "\"Deck project\"" && it.items.isNotEmpty() } }
        assertEquals(listOf("Paint rollers"), lists.single { it.fields["name"].toString() == "\"Deck project\"" }.items.map { it.name })
        assertTrue(lists.single { it.wishlist }.items.isEmpty())
    }

    @Test fun anItemCopiedToAnotherListStaysOnMyWishList() {
        // With a second list made first, the tab lists both, so the sheet can offer that list by
        // name as a copy target.
        val tabs = openMyWishList(otherList = "Deck project")
        val sheet = moveOrCopySheet(tabs, "Paint rollers")
        tap(sheet, "Copy")
        tap(sheet, "Deck project")

        val lists = backend.server.backend.state { Lists(backend.server.backend) }.lists.values
        // Waits for the copy to reach the target list before checking that the wish list still
        // holds the item.
        app.waitUntil { lists.single { it.fields["name"].toString() == "\"Deck project\"" }.items.isNotEmpty() }
        assertEquals(listOf("Paint rollers"), lists.single { it.wishlist }.items.map { it.name })
        assertTrue(app.text(tabs).contains("Paint rollers"))
    }

    @Test fun aSignedInGuestEmailsTheirList() {
        // The email action is tried signed in; the helper signs in through the account layer
        // before the tab loads.
        val tabs = openMyWishList(signedIn = true)
        addFreeFormItem(tabs, "Paint rollers")
        app.waitFor(tabs, "Paint rollers")

        shadowOf(tabs).clickMenuItem(R.id.my_list_menu_email_list)
        app.idle()
        // Cast to the AppCompat dialog for getButton. The address goes into the EditText that find
        // returns from the dialog's views.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (app.find(dialog.window!!.decorView) { it is EditText } as EditText).setText("friend@mail.example")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val lists = backend.server.backend.state { Lists(backend.server.backend) }
        app.waitUntil { lists.emails.isNotEmpty() }
        // The backend records each email as the list id paired with its recipients. Exactly one
        // email, for the list on screen and with one recipient, is expected.
        assertEquals(listOf(screenList(tabs) to listOf("friend@mail.example")), lists.emails)
    }

    @Test fun theProductPageAddsItsItemToMyWishListAndANewList() {
        // Started from a product link, so the first screen is that product's page.
        val tabs = app.start(link = "https://www.shop.example/main/p-5021000111.htm")
        app.click(tabs, "Add to My Lists")
        // The add-to-list sheet is a dialog, so its views are searched from the dialog window's
        // root.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The sheet's lists load after it opens; nothing is tapped until the wish list shows.
        app.waitUntil { app.visibleText(sheet).contains("Wish List") }
        (app.find(sheet) { it.id == R.id.create_list_edit_text } as EditText).setText("Deck project")
        requireNotNull(app.find(sheet) { it.id == R.id.create_list_button }).performClick()
        app.idle()
        // The Wish List label's parent is its row, so the + found inside it is that row's button
        // and not another list's.
        val wishList = requireNotNull(app.find(sheet) { it is TextView && it.text.toString() == "Wish List" }).parent as View
        requireNotNull(app.find(wishList) { it is TextView && it.text.toString() == "+" }).performClick()
        requireNotNull(app.find(sheet) { it.id == R.id.save_button }).performClick()

        app.waitFor(tabs, "Item added to your list")
        val lists = backend.server.backend.state { Lists(backend.server.backend) }.lists.values
        // Names are unquoted with trim. Each list must hold the product id from the link with a
        // desired count of 1; the set ignores order.
        assertEquals(setOf("Wish List", "Deck project"), lists.filter { list -> list.items.any { it.itemId == "5021000111" && it.desired == 1 } }.map { it.fields["name"].toString().trim('"') }.toSet())
    }

    /** On a phone's screen, where the registry's header leaves room for both its items. */
    @Config(qualifiers = "w411dp-h891dp")
    @Test fun theOwnerMarksARegistryItemMostWanted() {
        // The helper signs in and opens the registry once its lumber row shows, so the row's menu
        // can be opened by that title.
        val tabs = openMyRegistry()
        app.openRowMenu(tabs, "2 x 4 Stud Grade Lumber 8 ft")
        app.pickFromPopup("Most Wanted")

        // The opened registry is read from the backend by id. Its item's flag is polled rather
        // than checked once, since the change lands after the popup closes.
        val registry = backend.server.backend.state { Lists(backend.server.backend) }.lists.getValue("9100001")
        app.waitUntil { registry.items.single { it.itemId == "5021000111" }.mostWanted }
    }

    /** On a phone's screen, where the registry's header leaves room for both its items. */
    @Config(qualifiers = "w411dp-h891dp")
    @Test fun theOwnerRenamesTheirRegistrysEvent() {
        val tabs = openMyRegistry()
        // Added after the registry page is open but before the edit form starts.
        addAnAddress()
        shadowOf(tabs).clickMenuItem(R.id.registryEdit)
        val form = app.follow<EditGiftRegistryActivity>(tabs)
        app.type(form, R.id.gift_registry_event_name_edit_text, "Ann & Bob's Big Day")
        app.shown(form, R.id.gift_registry_submit_button).performClick()

        app.waitUntil { form.isFinishing }
        // Read back through the details call, which takes the registry id and the registrant's
        // last name.
        val registry = runBlocking { RegistryService.GetRegistryDetails("9100001", "Lindqvist").execute() }
        assertEquals("Ann & Bob's Big Day", registry.eventName)
    }

    @Test fun aSignedInGuestCreatesARegistry() {
        val tabs = app.start()
        runBlocking { AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute() }
        addAnAddress()
        app.click(tabs, "Toolbox")
        app.click(tabs, "Gift Registry")
        app.click(tabs, "Create a Registry")
        val form = app.follow<CreateGiftRegistryActivity>(tabs)
        app.type(form, R.id.gift_registry_registrant_full_name_edit_text, "Pat Doe")
        app.type(form, R.id.gift_registry_spouse_full_name_edit_text, "Sam Doe")
        app.type(form, R.id.gift_registry_date_of_event_text_view, "08/01/2027")
        app.shown(form, R.id.gift_registry_submit_button).performClick()

        app.waitUntil { form.isFinishing }
        val created = runBlocking { RegistryService.GetMyRegistries().execute() }.single { it.eventDate == "2027-08-01" }
        // The first names and shared last name come from the two full names typed. City and state
        // come from the address added earlier.
        assertEquals(listOf("Pat", "Sam", "Doe", "Lakeside", "WI"), listOf(created.firstName, created.spouseFirstName, created.lastName, created.city, created.state))
    }

    @Test fun aNewListIsCreatedAndOpened() {
        val tabs = app.start()
        app.click(tabs, "My Lists")
        app.shown(tabs, R.id.my_lists_create_button).performClick()
        // Followed as a plain Activity; the form's class is not checked here.
        val form = app.follow<Activity>(tabs)
        app.type(form, R.id.project_list_name, "Deck project")
        app.click(form, "Create List")
        app.waitUntil { form.isFinishing }

        val lists = runBlocking { MyListService.GetMyLists().execute() }
        // The message lists the names found, to show what was saved when the assertion fails.
        assertTrue(lists.map { it.name }.toString(), lists.any { it.name == "Deck project" })
    }

    @Test fun aNewListNeedsANameButNoBudgetAndRefusesABadOne() {
        val tabs = app.start()
        app.click(tabs, "My Lists")
        app.shown(tabs, R.id.my_lists_create_button).performClick()
        val form = app.follow<Activity>(tabs)
        // Tapped with both fields empty, to see which of them the form checks.
        app.click(form, "Create List")
        // the name is required; the budget, empty, is not
        assertEquals(listOf("List name is required"), app.text(form).filter { it.endsWith("required") || it.endsWith("amount") })
        app.type(form, R.id.project_list_name, "Deck project")
        app.type(form, R.id.project_list_budget, "lots")
        app.click(form, "Create List")

        // Lets the form run its validation before the error text is read.
        app.idle()
        assertTrue(app.text(form).toString(), app.text(form).contains("Budget is not a valid amount"))
        // The form stays open and the backend still holds only the wish list, so a bad budget
        // stops the create call.
        assertFalse(form.isFinishing)
        assertEquals(listOf("Wish List"), runBlocking { MyListService.GetMyLists().execute() }.map { it.name })
    }

    @Test fun aRegistryFoundByNameShowsItsItems() {
        val tabs = app.start()
        // Searches by a name and opens the result with this title; the items load after the title
        // shows.
        app.openRegistry(tabs, "Ann Lindqvist", "Ann & Bob's Wedding")

        app.waitFor(tabs, "Interior Eggshell Paint 1 gal - Linen White")
        // The still-needed count shows only while the stored GR_SHOW_PURCHASED setting is absent,
        // which is why setup and teardown remove it.
        app.waitFor(tabs, "Still needs 2")
    }

    /** The camera is a device part: the scanner's result is handed back as the scan screen gives it. */
    @Test fun aScannedRegistryBarcodeOpensItsRegistry() {
        val tabs = app.start()
        app.click(tabs, "Toolbox")
        app.click(tabs, "Gift Registry")
        app.shown(tabs, R.id.scan_button).performClick()
        // Takes the scan request off the queue. The answer's extra is a pair of scanned text and
        // barcode format.
        val scan = shadowOf(tabs).nextStartedActivity
        shadowOf(tabs).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra(ScanActivity.ScanResultParam, "XGR9100001" to "CODE_128"))

        app.waitFor(tabs, "Ann & Bob's Wedding")
        app.waitFor(tabs, "Interior Eggshell Paint 1 gal - Linen White")
    }

    /**
     * My Lists tab, then My Wish List, once the list has loaded (its empty page shows before); [signedIn] as the
     * backend's guest, through the account layer's sign-in; with [otherList], made first, the tab lists both.
     */
    private fun openMyWishList(signedIn: Boolean = false, otherList: String? = null): TabbedActivity {
        val tabs = app.start()
        if (signedIn) runBlocking { AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute() }
        if (otherList != null) runBlocking { MyListService.CreateMyList(MyList(name = otherList)).execute() }
        app.click(tabs, "My Lists")
        // With a second list the entry reads Wish List, and without one My Wish List, so the label
        // tapped depends on otherList.
        app.click(tabs, if (otherList == null) "My Wish List" else "Wish List")
        // The empty page shows before the list's data arrives, so the next wait for a list id is
        // also needed.
        app.waitFor(tabs, "There are no items in this list yet.")
        // Non-null once the shown MyListFragment's view model holds a list id.
        app.waitUntil { screenList(tabs) != null }
        return tabs
    }

    /** The backend's guest, signed in, opens their registry from Toolbox, Gift Registry, My Registries. */
    private fun openMyRegistry(): TabbedActivity {
        val tabs = app.start()
        runBlocking { AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute() }
        app.click(tabs, "Toolbox")
        app.click(tabs, "Gift Registry")
        app.click(tabs, "My Registries")
        // My Registries loads from the backend; the registry's title must appear before it can be
        // tapped.
        app.waitFor(tabs, "Ann & Bob's Wedding")
        app.click(tabs, "Ann & Bob's Wedding")
        // This item's row shows that the registry's items have loaded.
        app.waitFor(tabs, "2 x 4 Stud Grade Lumber 8 ft")
        return tabs
    }

    /** The signed-in guest gets a shipping address (a registry needs one), through the account layer. */
    private fun addAnAddress() = runBlocking {
        // Named arguments set only these fields; the remaining AccountAddress parameters keep
        // their defaults.
        AddressService.AddAccountAddress(AccountAddress(firstName = "Pat", lastName = "Doe", addressLine1 = "1 Elm St", city = "Lakeside", stateCode = "WI", postalCode = "54701", countryCode = "US")).execute()
    }

    /** Adds [item] to the list shown and opens its menu's "Move or Copy" sheet; answers the sheet's window. */
    private fun moveOrCopySheet(tabs: TabbedActivity, item: String): View {
        addFreeFormItem(tabs, item)
        app.waitFor(tabs, item)
        app.shown(tabs, R.id.my_list_item_menu_button).performClick()
        app.idle()
        app.pickFromPopup("Move or Copy")
        // Reads WindowManagerGlobal's hidden mViews list by reflection and takes its last entry,
        // the root of the most recently added window. The sheet must therefore be the newest
        // window when this runs.
        return ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").last()
    }

    /** Taps the text [label] shown in [window] and lets the app settle. */
    private fun tap(window: View, label: String) {
        // Only shown TextViews match, so a hidden view with the same label is skipped. When none
        // matches, the message lists the window's visible texts.
        requireNotNull(app.find(window) { it is TextView && it.isShown && it.text.toString() == label }) { "no '$label' in ${app.visibleText(window)}" }.performClick()
        app.idle()
    }

    /**
     * Searches the top fragments and each one's children. Exactly one MyListFragment must be
     * attached, since single throws on none or several.
     */
    private fun screenList(tabs: TabbedActivity): String? = tabs.supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments + it }.filterIsInstance<MyListFragment>().single().viewModel.listId

    /** Types [name] in the list's add field and taps its add button. */
    private fun addFreeFormItem(tabs: Activity, name: String) {
        // Neither step waits, so callers wait for the new item themselves.
        app.type(tabs, R.id.inputLayout, name)
        app.shown(tabs, R.id.closeButton).performClick()
    }
}
