/*
 * Runs the app's product request classes against the local backend that the rule starts, and
 * checks the parsed models against that backend's seed catalogue. The lookups covered are barcode
 * and item-id lookups, variation paging, custom blinds and custom cuts, door images, saved
 * designs, rebates, store inventory and shipping quotes. Most tests call execute() inside
 * runBlocking and assert on the returned model. The last three tests need no server and check
 * formatting helpers. Some tests change state for the rest of their own run, such as a feature
 * flag, a signed-in guest or a deleted design. Later requests in the same test depend on that
 * change.
 */
package core.bralalin.products

import core.bralalin.account.AuthenticationService
import core.bralalin.designit.DesignItService
import core.bralalin.designit.DoorARService
import core.bralalin.designit.QRDesignItService
import core.bralalin.ecorebates.EcoRebatesService
import core.bralalin.networking.TestApplication
import core.bralalin.products.model.ProductActionSource
import core.bralalin.products.model.ProductIdentityAdapter
import core.bralalin.products.model.custom.CustomPrice
import core.bralalin.products.model.custom.InitializedCustomProduct
import core.bralalin.utils.updateutils.FeatureFlagName
import core.utils.expandMeasurements
import core.utils.toFractionString
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendRule

/**
 * The product requests, through the app's own request classes and client, against the local
 * backend's seed catalogue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ProductRequestsTest {
    /**
     * JUnit needs a public getter for a rule, which is why the annotation targets the getter. The
     * rule's backend is also read by the setup method below.
     */
    @get:Rule
    val backend = BackendRule()

    @Before
    fun pointAtTheLocalBackend() {
        // Runs before every test, so all the requests below are made only after the app has been
        // set up against the rule's backend.
        backend.initializeApp()
    }

    @Test
    fun aScannedBarcodeFindsTheProductWithItsPriceStockAndVariations() = runBlocking {
        // 4000333 is the SKU; its barcode adds the check digit 8.
        val product = ProductDetailsService.GetProductBy(ProductType.BARCODE, "40003338", false).execute()

        // The lookup returns the catalogue item id, which is neither the scanned code nor the SKU.
        assertEquals("5021000111", product.itemId)
        assertEquals("2 x 4 Stud Grade Lumber 8 ft", product.title)
        assertEquals(3.98, product.listPrice, 0.001)
        assertEquals(240, product.storeOnHandInventory)
        val lengths = product.variationDTOs.single()
        // single() also asserts that the product has exactly one variation group. Its first page
        // holds three of the lengths.
        assertEquals(listOf("8 ft", "10 ft", "12 ft"), lengths.variationValueDTOs.map { it.name })

        // The list loads its next page from where the first one ended.
        val next = ProductService.GetVariations(product.itemId, lengths.title, lengths.variationType, lengths.lastVariationPosition).execute()
        // The first page's lastVariationPosition is passed as the starting point, so only the
        // remaining length comes back. The second page then ends at the group's total, leaving
        // nothing more to load.
        assertEquals(listOf("16 ft"), next.variationValueDTOs.map { it.name })
        assertEquals(lengths.totalVariations, next.lastVariationPosition)
    }

    @Test
    fun customBlindsWaitForTheirFlagThenOfferTheirChoicesAndBlindCounts() = runBlocking {
        // Custom window treatments are refused until their feature flag is on.
        val refused = runCatching { CustomProductService.GetCustomProductRequirements("5021000507").execute() }
        // runCatching keeps the failure instead of ending the test. Only the exception's type is
        // checked, not its message.
        assertTrue(refused.exceptionOrNull() is IllegalStateException)

        // The same requirements request that was just refused succeeds only because of this
        // switch.
        FeatureFlagName.enableCustomWindowTreatments.setEnabled(true)
        assertTrue(CustomProductService.GetCustomProductRequirements("5021000507").execute().blindMeasurementsRequired)
        // The primary measurement is the width: 100 in. wide by 50 in.
        val shade = InitializedCustomProduct("5021000507", primaryMeasurement = 100.0, secondaryMeasurement = 50.0)
        // single() asserts that initializing returns one configuration, the fabric, with two
        // choices.
        val fabric = CustomProductService.InitializeCustomProduct(shade).execute().single()
        assertEquals(listOf("Light Filtering White", "Room Darkening Gray"), fabric.configurationChoices.map { it.displayValue })
        // 100 in. is too wide for one shade of at most 72 in.
        assertEquals(listOf(2, 3), CustomProductService.GetCustomBlindsRequirements(shade).execute().blindCountOptions)
    }

    @Test
    fun aDoorDesignsImagesComeFromTheLocalBackendUnderTheLocalEnvironment() = runBlocking {
        // The images come back as server-relative paths, not full URLs.
        val images = DoorARService.GetDoorImages("D1001").execute()

        // The door image comes first and the sidelites second.
        assertEquals(listOf("/main/items/media/designs/D1001-door.png", "/main/items/media/designs/D1001-sidelites.png"), images.toList())
        // Without a design number nothing is asked for.
        assertTrue(DoorARService.GetDoorImages(null).execute().isEmpty())
    }

    @Test
    fun aSignedInGuestsDesignsAreListedNewestFirstAndADeletedOneLeavesTheList() = runBlocking {
        // Designs belong to the signed-in account, so both list calls below depend on this
        // sign-in.
        AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute()

        // The newer design, D1002, is listed before D1001.
        assertEquals(listOf("D1002", "D1001"), DesignItService.GetMyDesigns().execute().map { it.designId })
        // The deletion is kept by the backend, so the next list call no longer has D1001.
        DesignItService.DeleteMyDesign("D1001").execute()
        assertEquals(listOf("D1002"), DesignItService.GetMyDesigns().execute().map { it.designId })
    }

    @Test
    fun aDesignMadeOnAStoreKioskIsSavedToTheGuestsDesignsByItsCode() = runBlocking {
        AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute()

        // Saving takes only the kiosk code. Membership is checked rather than position, because
        // the guest already has other designs.
        QRDesignItService.SaveQRDesign("K2040").execute()
        assertTrue("K2040" in DesignItService.GetMyDesigns().execute().map { it.designId })
    }

    @Test
    fun rebatesComeFromTheLocalBackendUnderTheLocalEnvironment() = runBlocking {
        val rebates = EcoRebatesService.GetEcoRebates("5021000441").execute()

        // single() twice asserts exactly one rebate detail with exactly one program.
        assertEquals("Green Yard Rebate", rebates.productRebateDetails.single().rebatePrograms.single().name)
        // A product with no rebate gets an empty list, not null.
        assertTrue(EcoRebatesService.GetEcoRebates("5021000111").execute().productRebateDetails.isEmpty())
    }

    @Test
    fun theProductPageShowsTheSalePriceAndOffersTheCartOnlyWhereItCanBeBought() = runBlocking {
        val drill = ProductDetailsService.GetProductBy(ProductType.ITEM_ID, "5021000287", false).execute()
        // On sale for $79 instead of $99, and shipped, so it can go to the cart without a store.
        assertEquals("$79.00", drill.formattedPrice)
        // actionType may return null. A null action reaches the assertion as null and fails it.
        assertEquals("Add to Cart", drill.actionType(ProductActionSource.PRODUCT_DETAILS)?.displayText)

        // Lumber is sold in stores only: with no store chosen the page asks for one.
        val lumber = ProductDetailsService.GetProductBy(ProductType.ITEM_ID, "5021000111", false).execute()
        assertEquals("$3.98", lumber.formattedPrice)
        // The lumber has no store chosen, so the action asks for one instead of offering the cart.
        assertEquals("Select a Store & Buy", lumber.actionType(ProductActionSource.PRODUCT_DETAILS)?.displayText)
    }

    @Test
    fun savedItemsAreLookedUpByTheirItemIdOrTheirSku() = runBlocking {
        // Builds an anonymous ProductIdentityAdapter with one of its two ids left null, so each
        // lookup path is used once.
        fun saved(itemId: String?, sku: String?) = object : ProductIdentityAdapter {
            override val itemId = itemId
            override val sku = sku
        }
        val found = ProductDetailsService.GetProductsBy(
            listOf(saved("5021000287", null), saved(null, "4000333")), 0
        ).execute()

        // The titles come back in the order of the request list: drill by item id, then lumber by
        // SKU.
        assertEquals(listOf("20V Cordless Drill/Driver Kit", "2 x 4 Stud Grade Lumber 8 ft"), found.map { it.title })
    }

    @Test
    fun storeInventoryListsTheNearestStoresFirst() = runBlocking {
        // Latitude 44.9, longitude -93.2, for the treated lumber item.
        val stores = ProductService.GetStoreInventory("5021000155", 44.9, -93.2).execute()

        assertEquals(listOf("3044", "3022"), stores.take(2).map { it.storeNumber })
        // zipWithNext pairs each store with the next one, so the check fails on any decrease. A
        // store without a distance fails through !!.
        assertTrue(stores.toList().zipWithNext().all { (a, b) -> a.distance!! <= b.distance!! })
        // The treated lumber is out of stock at 3022.
        assertEquals(0, stores[1].inventory)
    }

    @Test
    fun shippingIsQuotedForThePostalCodeAndQuantity() = runBlocking {
        val drill = ProductService.GetShippingOptions("5021000287", "55401", 1).execute()
        // The drill's first option is free shipping; the second costs $19.99.
        assertEquals(listOf("FREE", "$19.99"), drill.estimates.map { it.priceDisplay })

        val brush = ProductService.GetShippingOptions("5021000265", "55401", 3).execute()
        // Three brushes to the same postal code are quoted $10.99 as the first option.
        assertEquals("$10.99", brush.estimates.first().priceDisplay)

        val lumber = ProductService.GetShippingOptions("5021000111", "55401", 1).execute()
        assertTrue(lumber.estimates.isEmpty())
        // An unshippable item gives no estimates, plus a message that names the postal code asked
        // for.
        assertEquals("This item is not available for shipping to 55401.", lumber.message)
    }

    @Test
    fun aCustomCutIsPricedFromItsMeasurementsAndRefusedOutsideItsLimits() = runBlocking {
        val requirement = CustomProductService.GetCustomProductRequirements("5021000496").execute()
        // The longest allowed length is 144 in.
        assertEquals(144.0, requirement.maxPrimaryMeasurement, 0.0)

        // Worked price: 96 × 25.5 = 2448 sq in, which is 17 sq ft. 17 × 18.50 = 314.50, and adding
        // the $25 base gives 339.50.
        val priced = CustomProductService.FinalizeCustomProduct("5021000496", 96.0, 25.5).execute()
        assertTrue(priced.valid)
        // $25 plus $18.50 a square foot of 96 in. x 25.5 in.
        assertEquals(339.5, priced.customPriceDTO!!.finalPrice, 0.001)

        val tooLong = CustomProductService.FinalizeCustomProduct("5021000496", 200.0, 25.5).execute()
        // A length of 200 in. exceeds 144, so the result carries this message instead of a price.
        assertEquals(listOf("Length must be between 24 and 144 inches."), tooLong.errorMessages)
    }

    @Test
    fun aCustomPriceWithOnlyARebateSavesTheRebate() {
        // Only a list price and a rebate are given, with no sale price.
        val price = CustomPrice(listPrice = 100.0, rebateAmount = 10.0)
        // The backslash keeps the dollar sign literal in the Kotlin string template.
        assertEquals("You Save \$10.00 with Mail-In Rebate*", price.youSaveText)
    }

    @Test
    fun aMeasureWithFloatingNoiseIsShownAsItsFraction() {
        // 1.1 is shown as tenths and 1.29 as hundredths, because the fraction takes its
        // denominator from the decimal places.
        assertEquals("1 1/10", 1.1.toFractionString())
        assertEquals("1 29/100", 1.29.toFractionString())
        // 0.1 * 3 is 0.30000000000000004 in double arithmetic, yet it still reads as 3/10.
        assertEquals("3/10", (0.1 * 3).toFractionString())
        // 23.375 is 375/1000, reduced to 3/8.
        assertEquals("23 3/8", 23.375.toFractionString())
    }

    @Test
    fun spacedUnitsInATitleAreReadAsWholeWords() {
        // The unit stays singular, "square foot", even after the number 10.
        assertEquals("Tile 10 square foot", "Tile 10 sq ft".expandMeasurements())
        assertEquals("Mulch 2 cubic yard", "Mulch 2 cu yd".expandMeasurements())
        assertEquals("Panel 144 square inch", "Panel 144 sq in".expandMeasurements())
        assertEquals("Trim 8 linear foot", "Trim 8 lin ft".expandMeasurements())
    }
}
