package com.bralalin.mobile.products

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.bralalin.mobile.productcalculator.ProductCalculatorConversionCalculatorActivity
import com.bralalin.mobile.AppDriver
import com.bralalin.mobile.augmentedreality.mydesigns.MyDesignListActivity
import com.google.android.material.navigation.NavigationView
import androidx.recyclerview.widget.RecyclerView
import core.bralalin.account.AuthenticationService
import core.bralalin.networking.settings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendRule

/** The product pages (issue 7), reached by the links and menus the app offers. */
@RunWith(RobolectricTestRunner::class)
class ProductJobsTest {
    @get:Rule val backend = BackendRule()
    private val app = AppDriver(backend)

    /** Job 20: a product link opens the product's page with its title, price, brand, model and variations. */
    @Test fun aProductLinkShowsTheProductsDetails() {
        val tabs = app.start(link = "https://www.shop.example/main/p-5021000111.htm")
        val shown = app.text(tabs)
        assertTrue(shown.toString(), shown.containsAll(listOf("2 x 4 Stud Grade Lumber 8 ft", "$3", "98", "Mill Co", "M0111", "10 ft", "Add to Cart")))
        // A section whose value the product lacks (here its rebates) stays hidden rather than showing "null"
        assertTrue(shown.toString(), shown.none { it.contains("null") })
    }

    /** Job 35: the page's share action offers the product's title and link to the share sheet. */
    @Test fun sharingAProductOffersItsLink() {
        val tabs = app.start(link = "https://www.shop.example/main/m-4000630.htm")
        app.click(tabs, "Share")
        val chooser = shadowOf(tabs).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Interior Eggshell Paint") && text.contains("p-5021000210"))
    }

    /** Job 23: choosing another value of a variation shows that product. */
    @Test fun choosingAVariationShowsThatProduct() {
        val tabs = app.start(link = "https://www.shop.example/main/p-5021000111.htm")
        app.click(tabs, "12 ft")
        app.idle(3)
        val shown = app.text(tabs)
        assertTrue(shown.toString(), shown.contains("2 x 4 Stud Grade Lumber 12 ft"))
    }

    /** Job 122: the Toolbox's product calculator lists the project types, then their materials, then the saved spaces. */
    @Test fun theProductCalculatorLeadsFromAProjectToItsSpaces() {
        val tabs = app.start()
        app.click(tabs, "Toolbox")
        scrollMenuTo(tabs, "Product Calculator")
        app.click(tabs, "Product Calculator")
        app.click(tabs, "Drywall")
        app.click(tabs, "Drywall Sheets")
        val shown = app.text(tabs)
        assertTrue(shown.toString(), shown.contains("Drywall Sheets Spaces"))
    }

    /** Job 82: My Designs lists the signed-in guest's saved designs. */
    @Test fun myDesignsListsTheSavedDesigns() {
        settings.putString("localUrl", backend.server.httpsUrl)
        runBlocking { AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute() }
        val tabs = app.start()
        app.click(tabs, "Toolbox")
        scrollMenuTo(tabs, "My Designs")
        app.click(tabs, "My Designs")
        val designs = app.follow<MyDesignListActivity>(tabs)
        val shown = app.text(designs)
        assertTrue(shown.toString(), shown.containsAll(listOf("Front entry door", "Design# D1001", "12 x 16 deck")))
    }

    /** Job 124: the converter link opens the unit converter, which converts the value typed between the units chosen. */
    @Test fun theConverterConvertsBetweenUnits() {
        val tabs = app.start(link = "https://www.shop.example/main/calculators/converter.html")
        val converter = app.follow<ProductCalculatorConversionCalculatorActivity>(tabs)
        (viewNamed(converter, "product_calculator_conversion_calculator_view_7f0b05b2") as Spinner).setSelection(1)
        app.idle(1)
        (app.find(converter.window.decorView) { it is EditText } as EditText).setText("2")
        app.idle(1)
        val shown = app.text(converter)
        assertTrue(shown.toString(), shown.containsAll(listOf("Meters", "Centimeters", "200.0")))
    }

    private fun viewNamed(activity: android.app.Activity, name: String): View {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        return app.find(activity.window.decorView) { it.id == id } ?: error("$name is not in ${app.text(activity)}")
    }

    /** Scrolls the Toolbox menu until [title] is laid out. */
    private fun scrollMenuTo(tabs: android.app.Activity, title: String) {
        val menu = app.find(tabs.window.decorView) { it is NavigationView && it.isShown } as NavigationView
        val position = (0 until menu.menu.size()).first { menu.menu.getItem(it).title == title }
        (menu.getChildAt(0) as RecyclerView).scrollToPosition(position + 2)
        app.idle(1)
    }
}
