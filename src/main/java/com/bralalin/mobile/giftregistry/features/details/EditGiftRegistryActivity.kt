/*
 * Edits an existing gift registry passed to the activity in its extras under registrySearchResult.
 * onCreate loads that Registry and sets every form field and spinner from it, converting the
 * stored YYYYMMDD date to the form's MMDDYYYY. submit copies the loaded Registry with the form's
 * values and sends it as an edit request, closing the screen in its callback. Fields the form does
 * not show, such as the account id, keep their loaded values in that copy.
 */
package com.bralalin.mobile.giftregistry.features.details

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.bralalin.mobile.view.SimpleSpinnerAdapter
import com.bralalin.mobile.view.inputText
import com.bralalin.mobile.view.setInputText
import com.melverix.sendRequestDefault
import core.bralalin.account.AccountManager
import core.bralalin.list.RegistryService
import core.bralalin.list.model.EventType
import core.bralalin.list.model.PrivacySetting
import core.bralalin.list.model.Registry
import core.utils.DateFormatType
import core.utils.convertDateFormat

class EditGiftRegistryActivity : BaseGiftRegistryActivity() {
    /**
     * Set in onCreate before anything reads it; submit only copies it.
     */
    lateinit var registryDetails: Registry

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        // requireNotNull throws IllegalArgumentException when the extra is missing, so the screen
        // can't open without a registry.
        registryDetails = requireNotNull(BundleCompat.getParcelable(extras, "registrySearchResult", Registry::class.java))
        // Spinners are matched by different keys: event type by display name, privacy by enum name
        // ignoring case, state by code and address by id.
        binding.giftRegistryEventTypeSpinner.setSelection(EventType.entries.indexOfFirst { it.displayName == registryDetails.eventType })
        binding.giftRegistryEventNameEditText.setInputText(registryDetails.eventName)
        binding.giftRegistryEventCityEditText.setInputText(registryDetails.city)
        // A null event date passes null to setInputText rather than being converted.
        binding.giftRegistryDateOfEventTextView.setInputText(registryDetails.eventDate?.convertDateFormat(DateFormatType.YYYYMMDD, DateFormatType.MMDDYYYY))
        binding.giftRegistryRegistrantFullNameEditText.setInputText("${registryDetails.firstName} ${registryDetails.lastName}")
        // With no spouse first name the spouse field is cleared.
        if (registryDetails.spouseFirstName == null) binding.giftRegistrySpouseFullNameEditText.setInputText("") else binding.giftRegistrySpouseFullNameEditText.setInputText("${registryDetails.spouseFirstName} ${registryDetails.spouseLastName}")
        (binding.giftRegistryStateSpinner.adapter as? SimpleSpinnerAdapter<String>)?.let { adapter -> binding.giftRegistryStateSpinner.setSelection(adapter.items.indexOfFirst { it == registryDetails.state }) }
        binding.giftRegistryPrivacySpinner.setSelection(PrivacySetting.entries.indexOfFirst { it.name.equals(registryDetails.privacySetting, true) })
        binding.giftRegistryAddressSpinner.setSelection(AccountManager.addresses.indexOfFirst { it.addressId == registryDetails.shippingAddressId })
        binding.giftRegistryGiftCardsCheckBox.isChecked = registryDetails.giftCardsAllowed
        // Sets visibility directly from the just-selected event type instead of waiting for the
        // spinner's selection listener.
        binding.giftRegistrySpouseFullNameEditText.visibility = if (isWedding) View.VISIBLE else View.GONE
    }

    override fun submit() {
        val registrantName = getRegistrantNames()
        val spouseName = getSpouseNames()
        // Uses the same field mapping as creation: name index 0 and 1 as first and last name,
        // spouse names only for weddings, and the date back to YYYYMMDD.
        RegistryService.EditRegistry(
            registryDetails.copy(
                eventType = binding.giftRegistryEventTypeSpinner.selectedItem.toString(),
                eventName = binding.giftRegistryEventNameEditText.inputText(),
                firstName = registrantName[0],
                lastName = registrantName[1],
                spouseFirstName = if (isWedding) spouseName[0] else null,
                spouseLastName = if (isWedding) spouseName[1] else null,
                city = binding.giftRegistryEventCityEditText.inputText(),
                state = getSelectedStateCode(),
                eventDate = binding.giftRegistryDateOfEventTextView.inputText().convertDateFormat(DateFormatType.MMDDYYYY, DateFormatType.YYYYMMDD),
                shippingAddressId = getSelectedAddress().addressId,
                privacySetting = binding.giftRegistryPrivacySpinner.selectedItem.toString(),
                giftCardsAllowed = binding.giftRegistryGiftCardsCheckBox.isChecked,
            )
        ).sendRequestDefault { finish() }
    }
}
