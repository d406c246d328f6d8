/*
 * Creates a new gift registry from the shared form. On a fresh start it fills the registrant name
 * from the account, and it fills the city and state from the preferred address when the city is
 * empty. The event name is rebuilt from the names and event type each time a name changes. This
 * continues until the user edits the event name field directly, which detaches that watcher.
 * submit reads the form into a Registry and sends it as a create request, closing the screen in
 * the request's callback.
 */
package com.bralalin.mobile.giftregistry.features.details

import android.os.Bundle
import android.text.Editable
import com.google.android.material.internal.TextWatcherAdapter
import com.bralalin.mobile.view.SimpleSpinnerAdapter
import com.bralalin.mobile.view.inputLength
import com.bralalin.mobile.view.inputText
import com.bralalin.mobile.view.setInputText
import com.melverix.sendRequestDefault
import core.bralalin.account.AccountManager
import core.bralalin.list.RegistryService
import core.bralalin.list.model.Registry
import core.utils.DateFormatType
import core.utils.convertDateFormat

class CreateGiftRegistryActivity : BaseGiftRegistryActivity() {
    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        // Only on a fresh start; after recreation the field's saved text is left as it is.
        if (icicle == null) binding.giftRegistryRegistrantFullNameEditText.setInputText("${AccountManager.firstName} ${AccountManager.lastName}")
        updateEventName()
        val textWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                updateEventName()
            }
        }
        binding.giftRegistryEventNameEditText.editText?.let {
            // Once the event name is typed by hand, it is no longer filled in from the names
            it.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    // Only edits made while the event name field has focus count as typed by hand.
                    if (!it.hasFocus()) return
                    binding.giftRegistryRegistrantFullNameEditText.editText?.removeTextChangedListener(textWatcher)
                    binding.giftRegistrySpouseFullNameEditText.editText?.removeTextChangedListener(textWatcher)
                }
            })
        }
        binding.giftRegistryGiftCardsCheckBox.isChecked = true
        binding.giftRegistryRegistrantFullNameEditText.editText?.let { it.addTextChangedListener(textWatcher) }
        binding.giftRegistrySpouseFullNameEditText.editText?.let { it.addTextChangedListener(textWatcher) }
        val address = AccountManager.preferredAddress
        // The empty-city check keeps any city already in the field.
        if (address != null && binding.giftRegistryEventCityEditText.inputLength() == 0) {
            binding.giftRegistryEventCityEditText.setInputText(address.displayCity)
            // indexOfFirst gives -1 when the address's state code is not among the spinner items,
            // and the selection is then left unchanged.
            val selection = (binding.giftRegistryStateSpinner.adapter as SimpleSpinnerAdapter<String>).items.indexOfFirst { it == address.stateCode }
            if (selection >= 0) binding.giftRegistryStateSpinner.setSelection(selection)
        }
    }

    override fun submit() {
        val registrantName = getRegistrantNames()
        val spouseName = getSpouseNames()
        // Index 0 and 1 of each name result become first and last name, spouse names are sent only
        // for weddings, and the date goes from MMDDYYYY to YYYYMMDD.
        RegistryService.CreateRegistry(
            Registry(
                accountId = AccountManager.guestAccountId,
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
                giftCardsAllowed = binding.giftRegistryGiftCardsCheckBox.isChecked
            )
        ).sendRequestDefault { finish() }
    }

    /**
     * Builds the event name from the first names and event type. For example, registrant Ann Lee
     * and spouse Bo Kim on a wedding give "Ann & Bo's " followed by the selected event type's
     * text. Without a spouse name it is just "Ann's " followed by that text.
     */
    fun updateEventName() {
        // Setting this text also fires the event name field's own watcher, which returns early
        // because that field does not have focus while a name is being typed.
        binding.giftRegistryEventNameEditText.setInputText(buildString {
            append(getRegistrantNames()[0])
            if (isWedding && binding.giftRegistrySpouseFullNameEditText.inputLength() > 0) append(" & ").append(getSpouseNames()[0])
            append("'s ")
            append(binding.giftRegistryEventTypeSpinner.selectedItem.toString())
        })
    }

    companion object
}
