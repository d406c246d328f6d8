package com.bralalin.mobile.products

import android.content.Intent
import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.bralalin.mobile.augmentedreality.DoorPhotoActivity
import com.bralalin.mobile.augmentedreality.PlaceDoorActivity
import com.bralalin.mobile.customproducts.CustomCutFragment
import com.bralalin.mobile.customproducts.CustomProductConfiguratorActivity
import com.bralalin.mobile.customproducts.CustomProductMeasurementFragment
import com.bralalin.mobile.customproducts.CustomProductPricingFragment
import com.bralalin.mobile.customproducts.CustomProductConfiguratorViewModel
import com.bralalin.mobile.customproducts.TextInputAdapter
import core.bralalin.products.model.custom.ConfigurationChoiceDTO
import core.bralalin.products.model.custom.InputValidationDTO
import android.widget.FrameLayout
import com.bralalin.mobile.customproducts.WindowBlindsConfiguratorActivity
import com.bralalin.mobile.productcalculator.ProductCalculatorShapeActivity
import com.bralalin.mobile.productcalculator.SelectProductCalculatorSpaceFragment
import java.io.File
import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.bralalin.mobile.databinding.CustomProductMeasurementBinding
import com.bralalin.mobile.databinding.ProductDetailsBinding
import com.bralalin.mobile.fragment.UpdateQuantityFragment
import com.bralalin.mobile.storemapping.StoreMapActivity
import core.bralalin.cart.CartManager
import core.bralalin.cart.CartService
import android.view.View
import android.widget.EditText
import com.bralalin.mobile.R
import java.net.URL
import android.widget.Spinner
import com.bralalin.mobile.productcalculator.ProductCalculatorConversionCalculatorActivity
import com.bralalin.mobile.AppDriver
import com.bralalin.mobile.augmentedreality.mydesigns.MyDesignListActivity
import androidx.recyclerview.widget.RecyclerView
import core.bralalin.account.AuthenticationService
import core.bralalin.networking.settings
import core.bralalin.utils.updateutils.FeatureFlagName
import core.bralalin.utils.updateutils.updateGateSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendRule

/** The product pages, reached by the links and menus the app offers. */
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
        // The page's buttons have their words, and the price's dollars and cents stand on one line
        assertTrue(shown.toString(), shown.containsAll(listOf("−", "Info", "View More")))
        assertEquals(onScreen(page(tabs).productDetailsPrice)[1], onScreen(page(tabs).productDetailsPriceSuffix)[1])
    }

    /** Job 20: scrolled down, the page lays out its product slider, which shows the products bought with this one. */
    @Test fun theProductSliderShowsTheProductsBoughtWithIt() {
        val tabs = app.start(link = "https://www.shop.example/main/p-5021000298.htm")
        val scroll = page(tabs).productDetailsScrollView
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        app.waitFor(tabs, "20V Cordless Drill/Driver Kit")
        assertTrue(app.text(tabs).toString(), app.text(tabs).none { it.contains("null") })
    }

    /** Job 20: a utility rebate shows its line with the largest amount. */
    @Test fun aUtilityRebateShowsItsLine() {
        val tabs = app.start(link = "https://www.shop.example/main/m-4001323.htm")
        app.waitFor(tabs, "Up to \$10.00 in Local Utility Rebates")
    }

    /** Jobs 20 and 24: the pickup line gives the stock at the store the guest picked. */
    @Test fun thePickupLineGivesThePickedStoresStock() {
        val tabs = app.start(link = "https://www.shop.example/main/p-5021000111.htm", store = "3044")
        app.waitFor(tabs, "95 in stock at Riverton South")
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

    /** Job 122: the Toolbox's product calculator leads from a project to its space, whose measures give the materials needed and their cost. */
    @Test fun theProductCalculatorLeadsFromAProjectToItsSpaces() {
        val tabs = app.start()
        app.click(tabs, "Toolbox")
        app.scrollMenuTo(tabs, "Product Calculator")
        app.click(tabs, "Product Calculator")
        app.click(tabs, "Drywall")
        app.click(tabs, "Drywall Sheets")
        assertTrue(app.text(tabs).toString(), app.text(tabs).contains("Drywall Sheets Spaces"))
        fragments(tabs).filterIsInstance<SelectProductCalculatorSpaceFragment>().last().binding!!.addButton.performClick()
        app.idle(1)
        addRectangle(tabs, "12", "8")
        app.type(tabs, "Space name", "Garage wall")
        app.click(tabs, "Save and Calculate")
        app.waitFor(tabs, "Drywall Panel")
        // 96 sq ft of wall in sheets of 32 sq ft, with the calculator's allowance for waste
        assertTrue(app.text(tabs).toString(), app.text(tabs).containsAll(listOf("1/2 in. x 4 ft x 8 ft Drywall Panel", "$12.98 each", "4", "$51.92")))
    }

    /** Job 82: My Designs lists the signed-in guest's saved designs. */
    @Test fun myDesignsListsTheSavedDesigns() {
        settings.putString("localUrl", backend.server.httpsUrl)
        runBlocking { AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute() }
        val tabs = app.start()
        app.click(tabs, "Toolbox")
        app.scrollMenuTo(tabs, "My Designs")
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
        (app.find(converter.window.decorView) { it is EditText && it.hint == "Original value" } as EditText).setText("2")
        app.idle(1)
        val shown = app.text(converter)
        assertTrue(shown.toString(), shown.containsAll(listOf("Meters", "Centimeters", "200.0")))
    }

    /** Job 124: a lone decimal point or minus sign, the start of a typed number, converts as an empty value. */
    @Test fun theConverterTakesTheStartOfANumber() {
        val tabs = app.start(link = "https://www.shop.example/main/calculators/converter.html")
        val converter = app.follow<ProductCalculatorConversionCalculatorActivity>(tabs)
        val input = app.find(converter.window.decorView) { it is EditText && it.hint == "Original value" } as EditText
        for (start in listOf(".", "-")) {
            input.setText("2")
            input.setText(start)
            app.idle(1)
            assertTrue(app.text(converter).toString(), app.text(converter).contains("1.0") && !app.text(converter).contains("2.0"))
        }
    }

    /** Job 124: a whole number divided into a larger unit keeps its fraction, in length, area and volume. */
    @Test fun theConverterKeepsTheFractionOfAWholeNumber() {
        val tabs = app.start(link = "https://www.shop.example/main/calculators/converter.html")
        val converter = app.follow<ProductCalculatorConversionCalculatorActivity>(tabs)
        val input = app.find(converter.window.decorView) { it is EditText && it.hint == "Original value" } as EditText
        // measurement type, from unit, to unit, value typed, value shown
        for ((type, from, to, typed, shown) in listOf(listOf("0", "2", "3", "1", "0.0394"), listOf("0", "1", "0", "150", "1.5"),
                listOf("2", "3", "4", "864", "0.5"), listOf("1", "3", "4", "72", "0.5"))) {
            (viewNamed(converter, "product_calculator_conversion_calculator_view_spinner") as Spinner).setSelection(type.toInt())
            app.idle(1)
            (viewNamed(converter, "product_calculator_conversion_calculator_view_7f0b05b7") as Spinner).setSelection(from.toInt())
            (viewNamed(converter, "product_calculator_conversion_calculator_view_7f0b05b2") as Spinner).setSelection(to.toInt())
            app.idle(1)
            input.setText(typed)
            app.idle(1)
            assertTrue("$typed: ${app.text(converter)}", app.text(converter).contains(shown))
        }
    }

    /** Job 21: tapping the product's picture opens the gallery over all its pictures. */
    @Test fun theProductsPictureOpensItsGallery() {
        val tabs = app.start(link = "https://www.shop.example/main/p-5021000111.htm")
        val pager = page(tabs).productDetailsImagePager
        (pager.getChildAt(0) as RecyclerView).getChildAt(0).performClick()
        val gallery = app.follow<ProductImageGalleryActivity>(tabs)
        // The main picture, the first view of the 360 set and the other picture
        assertEquals(3, (app.find(gallery.window.decorView) { it is ViewPager2 } as ViewPager2).adapter!!.itemCount)
    }

    /** Jobs 20 and 21: a product's only picture, which the backend serves, fills the pager and opens the gallery. */
    @Test fun aProductsOnlyPictureShowsAndOpensTheGallery() {
        val tabs = app.start(link = "https://www.shop.example/main/p-5021000419.htm")
        val pager = page(tabs).productDetailsImagePager
        assertTrue(served((pager.adapter as ProductDetailsImagePager).imageNames.single()))
        (pager.getChildAt(0) as RecyclerView).getChildAt(0).performClick()
        app.follow<ProductImageGalleryActivity>(tabs)
    }

    /** Job 22: the 360 picture opens the 360 view over its whole set. */
    @Test fun the360PictureOpensThe360View() {
        val tabs = app.start(link = "https://www.shop.example/main/p-5021000111.htm")
        val pager = page(tabs).productDetailsImagePager
        pager.setCurrentItem(1, false)
        app.idle(1)
        (pager.getChildAt(0) as RecyclerView).getChildAt(0).performClick()
        val spin = app.follow<Product360Activity>(tabs)
        val frames = spin.intent.getStringArrayListExtra("PRODUCT_IMAGES_360_TAG")!!
        assertTrue(frames.toString(), frames.size == 3 && frames.all(::served))
    }

    /** Job 26: the specifications and the questions open in sheets that show the product's own. */
    @Test fun theSpecsAndFaqSheetsShowTheProductsAnswers() {
        val tabs = app.start(link = "https://www.shop.example/main/p-5021000111.htm")
        page(tabs).specificationsButton.performClick()
        app.idle(1)
        assertTrue(app.dialogText().toString(), app.dialogText().containsAll(listOf("Nominal Size", "2 x 4", "Grade", "Stud")))
        page(tabs).faqButton.performClick()
        app.idle(1)
        assertTrue(app.dialogText().toString(), app.dialogText().containsAll(listOf("Q: Is this lumber kiln dried?", "A: Yes, it is kiln dried to 19% moisture.")))
    }

    /** Job 27: "find in store" opens the store's map on the item's floor. */
    @Test fun findInStoreOpensTheStoreMapAtTheItem() {
        val tabs = app.start(link = "https://www.shop.example/main/p-5021000221.htm")
        page(tabs).findInStoreButton.performClick()
        app.idle(2)
        val map = app.follow<StoreMapActivity>(tabs)
        assertTrue(app.text(map).toString(), app.text(map).contains("Your item's floor"))
    }

    /** Job 80: a registry's item that the store has on its map offers "Find in Store", which opens the map at the item. */
    @Test fun aRegistryItemsFindInStoreOpensTheStoreMap() {
        val tabs = app.start()
        app.openRegistry(tabs, "Carl Lindqvist", "Carl's House Warming")
        app.waitFor(tabs, "1/2 in. x 4 ft x 8 ft Drywall Panel")
        app.openRowMenu(tabs, "1/2 in. x 4 ft x 8 ft Drywall Panel")
        // The registry's request for the location permission is not the map
        shadowOf(tabs).clearNextStartedActivities()
        app.pickFromPopup("Find in Store")
        app.idle(2)
        val map = app.follow<StoreMapActivity>(tabs)
        assertTrue(app.text(map).toString(), app.text(map).contains("Your item's floor"))
    }

    /** Job 28: a paint opens in the room visualiser, whose add-to-cart link fills the cart. */
    @Test fun aPaintOpensInTheRoomVisualiserWhichAddsItToTheCart() {
        CartManager.setCartId(null)
        val tabs = app.start(link = "https://www.shop.example/main/p-5021000210.htm")
        page(tabs).arButton.performClick()
        app.idle(2)
        val visualiser = fragments(tabs).filterIsInstance<RoomVoWebFragment>().last()
        val web = visualiser.binding!!
        assertTrue(shadowOf(web.webView).lastLoadedUrl, shadowOf(web.webView).lastLoadedUrl.contains("product_ids=4000630"))
        // The visualiser's page (an outside host) asks for the paint it shows
        @Suppress("DEPRECATION")
        shadowOf(web.webView).webViewClient.shouldOverrideUrlLoading(web.webView, "https://www.shop.example/main/add-to-cart.html?item-id=5021000210&quantity=2")
        app.waitUntil { cartLines().isNotEmpty() }
        assertEquals(listOf("Interior Eggshell Paint 1 gal - Linen White" to 2), cartLines())
    }

    /** Job 34 (with adding to the cart): the page adds the item, then its quantity dialog changes the cart's quantity. */
    @Test fun theQuantityDialogChangesTheQuantityInTheCart() {
        CartManager.setCartId(null)
        val tabs = app.start(link = "https://www.shop.example/main/p-5021000111.htm")
        app.click(tabs, "Add to Cart")
        app.waitUntil { cartLines().isNotEmpty() }
        assertEquals(listOf("2 x 4 Stud Grade Lumber 8 ft" to 1), cartLines())
        page(tabs).updateQuantityButton.performClick()
        app.idle(1)
        val dialog = fragments(tabs).filterIsInstance<UpdateQuantityFragment>().last()
        dialog.binding!!.addButton.performClick()
        dialog.binding!!.addButton.performClick()
        dialog.dismiss()
        app.waitUntil { cartLines() == listOf("2 x 4 Stud Grade Lumber 8 ft" to 3) }
        app.waitUntil { app.text(tabs).contains("3") }
    }

    /** Job 24: the store named in the pickup line opens the stores around it, each with its stock of the item. */
    @Test fun thePickupStoreOpensTheStockOfTheStoresAround() {
        val tabs = app.start(link = "https://www.shop.example/main/p-5021000111.htm")
        val line = app.find(page(tabs).productDetailsStoreAvailabilityRv) { it is TextView && it.text.startsWith("240 in stock at") } as TextView
        // The user taps the store's name, the line's link
        (line.text as Spanned).getSpans(0, line.text.length, ClickableSpan::class.java).last().onClick(line)
        app.idle(1)
        val stores = app.follow<ProductAvailabilityStoreListActivity>(tabs)
        app.waitFor(stores, "95 in-stock")
        assertTrue(app.text(stores).toString(), app.text(stores).containsAll(listOf("Lakeside", "240 in-stock", "Riverton South")))
    }

    /** Job 25: the delivery group's shipping estimate opens the shipping options, priced for the ZIP code typed. */
    @Test fun theShippingEstimateListsTheOptionsForAZipCode() {
        val tabs = app.start(link = "https://www.shop.example/main/p-5021000210.htm")
        app.click(tabs, "Shipping Estimate")
        val options = app.follow<ShippingOptionListActivity>(tabs)
        (app.find(options.window.decorView) { it is EditText } as EditText).setText("54701")
        app.click(options, "Check")
        app.waitFor(options, "Express")
        assertTrue(app.text(options).toString(), app.text(options).containsAll(listOf("Standard", "$8.99", "Express", "$26.97")))
    }

    /** Job 29: the door's visualiser takes the photo of the house from the gallery (the picker is the device's) and places the door on it. */
    @Test fun aDoorIsPlacedOnAPhotoOfTheHouse() {
        val tabs = app.start(link = "https://www.shop.example/main/p-5021000518.htm")
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA)
        page(tabs).arButton.performClick()
        val camera = app.follow<DoorPhotoActivity>(tabs)
        app.click(camera, "Gallery")
        val picker = shadowOf(camera).nextStartedActivityForResult
        val photo = File(app.app.cacheDir, "house.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(camera).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val place = app.follow<PlaceDoorActivity>(camera)
        assertTrue(app.text(place).toString(), app.text(place).containsAll(listOf("Add door", "Save")))
        assertEquals(Uri.fromFile(photo), place.intent.getParcelableExtra<Uri>(PlaceDoorActivity.SELECTED_PHOTO_URI_EXTRA))
    }

    /** Job 30: a custom countertop is measured, priced by the backend and added to the cart. */
    @Test fun aMeasuredCountertopIsPricedAndAddedToTheCart() {
        CartManager.setCartId(null)
        val tabs = app.start(link = "https://www.shop.example/main/p-5021000496.htm")
        app.click(tabs, "Design & Buy")
        app.waitUntil { sheet<CustomProductMeasurementFragment>(tabs) != null }
        val measures = sheet<CustomProductMeasurementFragment>(tabs)!!.binding!!
        measure(measures, "36", "25")
        app.waitUntil { sheet<CustomProductPricingFragment>(tabs) != null }
        // 25 + 36 x 25 / 144 sq ft at 18.50: $140.63, its cents raised
        assertTrue(app.dialogText().toString(), app.dialogText().containsAll(listOf("Custom Cut Laminate Countertop", "$14063")))
        sheet<CustomProductPricingFragment>(tabs)!!.binding!!.cancelButton.performClick()
        app.waitUntil { cartLines().isNotEmpty() }
        assertEquals(listOf("Custom Cut Laminate Countertop" to 1), cartLines())
    }

    /** Job 123: a shape's measures give its area, which the space then totals. */
    @Test fun theShapeCalculatorGivesTheAreaOfAShape() {
        val tabs = app.start(link = "https://www.shop.example/main/p-5021000177.htm")
        page(tabs).calculatorButton.performClick()
        app.idle(1)
        fragments(tabs).filterIsInstance<SelectProductCalculatorSpaceFragment>().last().binding!!.addButton.performClick()
        app.idle(1)
        addRectangle(tabs, "12", "8")
        assertTrue(app.text(tabs).toString(), app.text(tabs).containsAll(listOf("Rectangle", "96.0 sq ft")))
    }

    /** Job 31: a length of steel tube is cut to the length typed and added to the cart. */
    @Test fun aTubeIsCutToLengthAndAddedToTheCart() {
        CartManager.setCartId(null)
        val tabs = app.start(link = "https://www.shop.example/main/p-5021000529.htm")
        app.click(tabs, "Design & Buy")
        app.waitUntil { sheet<CustomCutFragment>(tabs) != null }
        val cut = sheet<CustomCutFragment>(tabs)!!.binding!!
        cut.customCutFtEntry.editText!!.setText("4")
        cut.customCutInEntry.editText!!.setText("6")
        cut.addToCartButton.performClick()
        app.waitUntil { cartLines().isNotEmpty() }
        assertEquals(listOf("1 in. Steel Square Tube, Cut to Length" to 1), cartLines())
    }

    /** Job 32: the configurator offers the product's choices; the one picked is priced and added to the cart. */
    @Test fun aConfiguredPlaqueIsPricedAndAddedToTheCart() {
        CartManager.setCartId(null)
        val tabs = app.start(link = "https://www.shop.example/main/p-5021000540.htm")
        app.click(tabs, "Design & Buy")
        val configurator = app.follow<CustomProductConfiguratorActivity>(tabs)
        app.click(configurator, "Oil-Rubbed Bronze")
        app.click(configurator, "Continue")
        app.waitUntil { configurator.dialogFragmentManager.fragments.any { it is CustomProductPricingFragment } }
        // 34.00 and 6.00 for the bronze finish: $40.00, its cents raised
        assertTrue(app.dialogText().toString(), app.dialogText().contains("$4000"))
        configurator.dialogFragmentManager.fragments.filterIsInstance<CustomProductPricingFragment>().last().binding!!.cancelButton.performClick()
        app.waitUntil { cartLines().isNotEmpty() }
        assertEquals(listOf("Custom House Number Plaque" to 1), cartLines())
    }

    /** Job 32: a text input row bound again to another choice shows and writes that choice's text alone. */
    @Test fun aReboundTextInputKeepsToItsChoice() {
        val tabs = app.start()
        val viewModel = CustomProductConfiguratorViewModel().apply { requirements.value = emptyList() }
        val choices = listOf("Line 1", "Line 2").map { ConfigurationChoiceDTO("text", it, displayValue = it, inputValidationDTO = InputValidationDTO()) }
        val adapter = TextInputAdapter(choices, viewModel)
        val row = adapter.onCreateViewHolder(FrameLayout(tabs), 0)
        adapter.onBindViewHolder(row, 0)
        row.binding.inputEdit.text!!.append("Ash")
        adapter.onBindViewHolder(row, 1)
        row.binding.inputEdit.text!!.append("Fir")
        assertEquals(mapOf(choices[0] to "Ash", choices[1] to "Fir"), viewModel.choiceLabels.toMap())
    }

    /** Job 33: the window's measures, taken on the measurement page, reach the shade's page, whose blinds split a wide window; the fabric picked is priced and added to the cart. */
    @Test fun aMeasuredWindowsBlindsArePricedAndAddedToTheCart() {
        CartManager.setCartId(null)
        val blinds = openBlinds()
        // 100 in. is too wide for one shade: two of 49 7/8 in. with the 1/4 in. gap between them
        assertTrue(app.text(blinds).toString(), app.text(blinds).containsAll(listOf("2 Blinds", "Left Blind", "49", "7/8\"", "Right Blind")))
        app.click(blinds, "Continue")
        val configurator = app.follow<CustomProductConfiguratorActivity>(blinds)
        app.click(configurator, "Room Darkening Gray")
        app.click(configurator, "Continue")
        app.waitUntil { configurator.dialogFragmentManager.fragments.any { it is CustomProductPricingFragment } }
        // 39.00, 100 x 50 / 144 sq ft at 22.00 and 15.00 for the fabric: $817.89, its cents raised
        assertTrue(app.dialogText().toString(), app.dialogText().containsAll(listOf("Custom Cordless Cellular Shade", "$81789")))
        configurator.dialogFragmentManager.fragments.filterIsInstance<CustomProductPricingFragment>().last().binding!!.cancelButton.performClick()
        app.waitUntil { cartLines().isNotEmpty() }
        assertEquals(listOf("Custom Cordless Cellular Shade" to 1), cartLines())
    }

    /** The blinds keep "Continue" off, and say why, while a blind is narrower than the product allows or the widths miss the window's. */
    @Test fun theBlindsRefuseWidthsThatMissTheWindow() {
        val blinds = openBlinds()
        app.click(blinds, "3 Blinds")
        // 33 1/8, 33 1/4 and 33 1/8 in. with two gaps of 1/4 in.: the window's 100 in.
        assertTrue(app.text(blinds).toString(), app.text(blinds).containsAll(listOf("Middle Blind", "1/4\"", "1/8\"")) && blinds.binding.actionButton.isEnabled)
        app.type(blinds, "Width (inches)", "8")
        assertTrue(app.text(blinds).toString(), app.text(blinds).contains("The minimum width of a blind for this product is 12\"") && !blinds.binding.actionButton.isEnabled)
        app.type(blinds, "Width (inches)", "20")
        assertTrue(app.text(blinds).toString(), app.text(blinds).contains("The current measurements add up to 87\" out of a total Measurement of 100\"") && !blinds.binding.actionButton.isEnabled)
    }

    /** A measure outside the product's limits is refused on the sheet, which prices nothing. */
    @Test fun aMeasureOutsideItsLimitsIsRefusedBeforeAnyPrice() {
        val tabs = app.start(link = "https://www.shop.example/main/p-5021000496.htm")
        app.click(tabs, "Design & Buy")
        app.waitUntil { sheet<CustomProductMeasurementFragment>(tabs) != null }
        val measures = sheet<CustomProductMeasurementFragment>(tabs)!!.binding!!
        measure(measures, "10", "40")
        app.idle(2)
        assertEquals("Length must be between 24 and 144 inches", measures.primaryTextEntry.error)
        measure(measures, "36", "40")
        app.idle(2)
        assertEquals(null, measures.primaryTextEntry.error)
        assertEquals("Depth must be between 12 and 36 inches", measures.secondaryTextEntry.error)
        assertEquals(null, sheet<CustomProductPricingFragment>(tabs))
    }

    /** Measures a 100 by 50 in. window on the window-treatment measurement page, as its link opens it, and opens the shade's blinds from the page the measures lead to. */
    private fun openBlinds(): WindowBlindsConfiguratorActivity {
        FeatureFlagName.enableCustomWindowTreatments.setEnabled(true)
        val tabs = app.start(link = "https://www.shop.example/main/window-treatment-measurement.html?cid=5102")
        app.waitUntil { fragments(tabs).any { it is CustomProductMeasurementFragment } }
        val measures = fragments(tabs).filterIsInstance<CustomProductMeasurementFragment>().last().binding!!
        measure(measures, "100", "50")
        app.waitFor(tabs, "Design & Buy")
        app.click(tabs, "Design & Buy")
        return app.follow(tabs)
    }

    /** Types the two measures on a measurement sheet and asks for the price. */
    private fun measure(sheet: CustomProductMeasurementBinding, primary: String, secondary: String) {
        sheet.primaryTextEntry.editText!!.setText(primary)
        sheet.secondaryTextEntry.editText!!.setText(secondary)
        sheet.helpButton.performClick()
    }

    /** The flag's override goes, for the other tests that share this JVM. */
    @After fun windowTreatmentsAsTheGateSays() = updateGateSettings().remove("enableCustomWindowTreatmentsDebug")

    private fun viewNamed(activity: android.app.Activity, name: String): View {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        return app.find(activity.window.decorView) { it.id == id } ?: error("$name is not in ${app.text(activity)}")
    }

    private fun fragments(activity: Activity): List<Fragment> {
        fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all((activity as FragmentActivity).supportFragmentManager)
    }

    /** The binding of the product page on show. */
    private fun page(activity: Activity): ProductDetailsBinding = fragments(activity).filterIsInstance<ProductDetailsFragment>().last().binding!!

    /** Where [view] stands on the screen. */
    private fun onScreen(view: View) = IntArray(2).also(view::getLocationOnScreen)

    /** Whether the backend serves [url] as a picture. */
    private fun served(url: String) = URL(url).openConnection().contentType == "image/png"

    /** The text of the dialog (or sheet) on top. */

    /** The backend cart's lines: title and quantity. */
    private fun cartLines() = runBlocking { CartService.GetCartItems().execute() }.groupedLines.map { it.cartProduct.description to it.quantity }

    /** The bottom sheet of type [T] that the product page shows, if any. */
    private inline fun <reified T : Fragment> sheet(activity: Activity): T? =
        fragments(activity).filterIsInstance<ProductDetailsFragment>().last().dialogFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    /** Adds a rectangle of [length] by [width] feet to the calculator's space on show, through its shape screen. */
    private fun addRectangle(tabs: Activity, length: String, width: String) {
        app.click(tabs, "Add a shape")
        val shape = app.follow<ProductCalculatorShapeActivity>(tabs)
        val fields = shape.binding
        fields.lengthLayout.editText!!.setText(length)
        fields.heightLayout.editText!!.setText(width)
        app.idle(1)
        assertTrue(app.text(shape).toString(), app.text(shape).contains("96.0 sq ft"))
        app.click(shape, "Save shape")
        shadowOf(tabs).receiveResult(shadowOf(tabs).nextStartedActivityForResult.intent, shadowOf(shape).resultCode, shadowOf(shape).resultIntent)
        app.idle(1)
    }
}
