/*
 * Shows the gift registry landing screen, where a user looks up a registry by number, name or
 * scanned barcode, creates a registry or opens their own list. The binding callback wires all the
 * buttons, fills the search box from stored preferences or a passed barcode, and then shows the
 * signed-in or signed-out layout. Search input flows through onClickFindButton, which routes
 * digits to findByRegistryId and names to findByName. Scanner and create-registry results return
 * through activity-result launchers that are registered as fields, so they exist before the
 * fragment starts. DevicePreferences holds the last searched ID that these paths read and write.
 */
package com.bralalin.mobile.giftregistry.features

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bralalin.mobile.BralalinApplication
import com.bralalin.mobile.R
import com.bralalin.mobile.account.features.SignInActivity
import com.bralalin.mobile.account.features.address.AddressPickerActivity
import com.bralalin.mobile.barcode.ScannerFactory
import com.bralalin.mobile.barcode.ScannerUtils
import com.bralalin.mobile.databinding.GiftRegistryLandingBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.giftregistry.features.details.CreateGiftRegistryActivity
import com.bralalin.mobile.giftregistry.features.myregistries.MyRegistryListFragment
import com.bralalin.mobile.giftregistry.features.search.RegistryResultListFragment
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.utils.http.DebugMenuActivity
import com.bralalin.mobile.utils.matchesFlavor
import com.bralalin.mobile.utils.popString
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.cleanText
import com.bralalin.mobile.view.setOnEditorAction
import com.bralalin.mobile.view.text
import core.bralalin.account.AccountManager
import core.bralalin.barcode.BarcodeTargetType
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.currentEnvironment
import core.bralalin.utils.DevicePreferences
import core.bralalin.utils.Flavors
import core.bralalin.utils.validation.ValidationFields
import core.utils.collapseWhitespace
import core.utils.isNotEmpty
import core.utils.wrapText

class GiftRegistryLandingFragment : BralalinBoundFragment<GiftRegistryLandingBinding>(R.layout.gift_registry_landing) {
    /**
     * Counts taps on the hidden menu button; it goes back to zero on the tenth tap and in
     * onResume, so all ten taps must come in one visible session.
     */
    private var hiddenButtonCounter = 0
    /**
     * Pairs the launcher with the activity it starts; on RESULT_OK the presenter rebuilds the
     * stack with the user's registry list on top.
     */
    private val createResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK)
                presenter.createEmptyActivityStack(MyRegistryListFragment::class.java)
        } to CreateGiftRegistryActivity::class.java
    private val scanResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onScanResult(it) }

    internal fun onScanResult(it: ActivityResult) {
            // A result can arrive after the view is gone, so a null binding ends the handling.
            val binding = binding ?: return
            val (barcode, format) = ScannerUtils.getScanResult(it.data) ?: return
            if (barcode == "BralalinDebugMenu") {
                // The ID is stored only outside PROD, but the debug menu opens in every
                // environment.
                if (currentEnvironment() != MenardEnvironment.PROD)
                    DevicePreferences.lastSearchedRegistryId = "BralalinDebugMenu"
                startPresenter(DebugMenuActivity::class.java, null)
            } else {
                val registryIdFromBarcode = BarcodeTargetType.GIFT_REG.createTarget(barcode, format)
                // createTarget returns null for a barcode it cannot read as a gift registry, and
                // the raw barcode is then shown in the invalid-barcode dialog.
                if (registryIdFromBarcode == null) {
                    makeDialog(R.string.barcode_not_valid_title, barcode).show(null)
                    return
                }
                binding.registrySearch.text = registryIdFromBarcode.primaryComponent
                findByRegistryId(registryIdFromBarcode.primaryComponent)
            }
        }

    override val title: CharSequence get() = "Gift Registry"

    override fun getBinding(view: View): GiftRegistryLandingBinding {
        val binding = GiftRegistryLandingBinding.bind(view)
        // Listeners and initial text are set here, each time a binding is made for a view.
        onBindingCreated(binding)
        return binding
    }

    private fun onBindingCreated(binding: GiftRegistryLandingBinding) = with(binding) {
        if (Flavors.INTERNAL.matchesFlavor()) {
            hiddenMenuButton.setOnClickListener { navigateToHiddenMenu() }
        } else {
            hiddenMenuButton.isVisible = false
        }
        findButton.setOnClickListener { onClickFindButton(binding) }
        myRegistriesButton.setOnClickListener { startPresenter(MyRegistryListFragment::class.java, null) }
        signInButton.setOnClickListener { startPresenter(SignInActivity::class.java, null) }
        createRegistryButton.setOnClickListener { onClickCreateRegistryButton() }
        scanButton.setOnClickListener {
            ScannerUtils.launchScanner(
                this@GiftRegistryLandingFragment,
                scanResult to ScannerFactory.getScannerActivityClass(),
                arrayListOf(128, 1)
            )
        }
        // This runs before handleIntent, so a barcode passed in the extras replaces the stored
        // search text.
        initializeViewControls(binding)
        handleIntent(extras, binding)
    }

    override fun onResume() {
        super.onResume()
        // Re-checking the layouts here lets a return from the sign-in screen show the correct set
        // of buttons.
        hiddenButtonCounter = 0 // Reset hidden button counter
        binding?.let { binding -> showHideRegistryButtons(binding) }
    }

    private fun onClickCreateRegistryButton() {
        // Creation is refused once the account holds 200 or more registries; with exactly 200, the
        // limit dialog is shown.
        if (AccountManager.giftRegistryCount >= 200L) {
            makeDialog(null, R.string.saved_registries_limit_reached_message).show(null)
        } else if (AccountManager.addresses.isEmpty()) {
            val builder = makeDialog(null, R.string.no_addresses_dialog_message)
            builder.setPositiveWithCancel(R.string.go_to_address_picker_button)
            builder.showWithPositive { startPresenter(AddressPickerActivity::class.java, null) }
        } else {
            launchForResult(createResult) { }
        }
    }

    /**
     * Returns false when a search or the debug menu was started, and true when the input matched
     * no case.
     */
    internal fun onClickFindButton(binding: GiftRegistryLandingBinding): Boolean {
        val registrySearch = binding.registrySearch
        val searchInput = registrySearch.cleanText
        // A registry ID contains only digits
        if (TextUtils.isDigitsOnly(searchInput) && searchInput.isNotEmpty()) {
            registrySearch.error = null
            // If there are more than 18 characters, it's definitely not a real ID
            if (searchInput.length <= 18) {
                DevicePreferences.lastSearchedRegistryId = null
                findByRegistryId(searchInput)
                return false
            }
        } else if (validateLayout(ValidationFields.FULL_NAME, registrySearch)) {
            DevicePreferences.lastSearchedRegistryId = null
            findByName(searchInput)
            return false
        } else if (searchInput == "BralalinDebugMenu" &&
            (DevicePreferences.settings.getStringOrNull("GIFT_REG_SEARCH") == "BralalinDebugMenu"
                    || BralalinApplication.getEnvironment() != MenardEnvironment.PROD)
        ) {
            startPresenter(DebugMenuActivity::class.java, null)
            return false
        }
        return true
    }

    private fun findByName(searchInput: String) {
        // The input is split by wrapText into first and last name, and each has its whitespace
        // collapsed before it is passed as an argument.
        val (firstName: String, lastName: String) = searchInput.wrapText()
        val args = bundleOf(
            "GIFT_REGISTRY_SEARCH_FIRST_NAME" to firstName.collapseWhitespace(),
            "GIFT_REGISTRY_SEARCH_LAST_NAME" to lastName.collapseWhitespace()
        )
        startPresenter(RegistryResultListFragment::class.java, args)
    }

    private fun findByRegistryId(searchInput: String?) {
        // Logs the ID through SearchService with this fragment and then stores it as the last
        // searched ID; a null input is stored as null.
        SearchService.logPresentedRegistryId(this, searchInput, null)
        DevicePreferences.lastSearchedRegistryId = searchInput
    }

    private fun showHideRegistryButtons(binding: GiftRegistryLandingBinding) {
        // The signed-in layout and the signed-out layout are always toggled together, so exactly
        // one of them is visible.
        if (AccountManager.isGuestSignedIn()) {
            binding.signedInLayout.isVisible = true
            binding.signedOutLayout.isVisible = false
        } else {
            binding.signedInLayout.isVisible = false
            binding.signedOutLayout.isVisible = true
        }
    }

    private fun handleIntent(extras: Bundle, binding: GiftRegistryLandingBinding) {
        // The barcode is popped from the extras, so it is not processed again on a later binding.
        val barcode = popString(extras, "GIFT_REG_BARCODE")
        if (barcode.isNotEmpty()) {
            binding.registrySearch.text = barcode
            findByRegistryId(barcode)
        }
    }

    private fun initializeViewControls(binding: GiftRegistryLandingBinding) = with(binding) {
        registrySearch.setOnEditorAction { onClickFindButton(binding) }
        // If there is a stored ID, display it
        val settings = DevicePreferences.settings
        // The preference is read twice, once to test it and once to set it, so the field is left
        // unchanged when nothing is stored.
        if (settings.getStringOrNull("GIFT_REG_SEARCH") != null) {
            registrySearch.text = settings.getStringOrNull("GIFT_REG_SEARCH")
        }
        showHideRegistryButtons(binding)
    }

    // Ten taps open the internal utilities app, if it is installed
    private fun navigateToHiddenMenu() {
        hiddenButtonCounter++
        if (hiddenButtonCounter == 10) {
            hiddenButtonCounter = 0
            // getLaunchIntentForPackage gives null when the utilities package is not installed,
            // and then nothing is started.
            val utilityIntent = requireContext().packageManager
                .getLaunchIntentForPackage("com.bralalin.mobile.menardsutilities")
            utilityIntent?.let(::startActivity)
        }
    }
}
