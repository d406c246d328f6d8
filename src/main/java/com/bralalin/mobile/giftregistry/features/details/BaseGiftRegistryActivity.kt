/*
 * Provides the shared form for creating or editing a gift registry. It inflates the layout, fills
 * the event type, privacy, state and address spinners, and reads the chosen values back for
 * subclasses. The submit button first checks the visible required fields through verifyInputLength
 * and only then calls the abstract submit, which each subclass uses to send its request. Choosing
 * an event type shows the spouse name field only for weddings. The calendar button writes the
 * picked date into the date field as MMDDYYYY, the format that subclasses convert when submitting.
 */
package com.bralalin.mobile.giftregistry.features.details

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.DatePicker
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.GiftRegistryCreateEditBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.utils.listener.BralalinDateSetListener
import com.bralalin.mobile.view.SimpleSpinnerAdapter
import com.bralalin.mobile.view.inputText
import com.bralalin.mobile.view.setInputText
import com.google.android.material.textfield.TextInputLayout
import com.melverix.showDatePickerForDate
import core.bralalin.account.AccountManager
import core.bralalin.account.model.AccountAddress
import core.bralalin.list.model.EventType
import core.bralalin.list.model.PrivacySetting
import core.utils.DateFormatType
import core.utils.formatLocalDate
import core.utils.getCurrentDateTime
import core.utils.getStates
import core.utils.wrapText
import kotlinx.datetime.LocalDate

abstract class BaseGiftRegistryActivity : ModalActivity() {
    /**
     * The binding is inflated on first access, so it is ready whenever onCreate or a subclass
     * touches it.
     */
    private val bindingLazy = lazy { GiftRegistryCreateEditBinding.inflate(layoutInflater) }
    val binding by bindingLazy

    abstract fun submit()

    /**
     * Callers read index 0 of the result as the first name and index 1 as the last name.
     */
    fun getRegistrantNames() = binding.giftRegistryRegistrantFullNameEditText.inputText().wrapText()

    fun getSpouseNames() = binding.giftRegistrySpouseFullNameEditText.inputText().wrapText()

    fun getSelectedStateCode(): String {
        // The spinner's items are the state codes (it shows their names); first() throws
        // NoSuchElementException if none is selected.
        return getStates().first { it.first == binding.giftRegistryStateSpinner.selectedItem.toString() }.first
    }

    fun getSelectedAddress(): AccountAddress {
        val addressSpinnerAdapter = binding.giftRegistryAddressSpinner.adapter as SimpleSpinnerAdapter<AccountAddress>
        // With no selection the position is -1, which is raised to 0 so that the first address is
        // used.
        val position = binding.giftRegistryAddressSpinner.selectedItemPosition.coerceAtLeast(0)
        return addressSpinnerAdapter.items[position]
    }

    /**
     * Compares the event type at the selected position, not the spinner's display text.
     */
    val isWedding get() = (binding.giftRegistryEventTypeSpinner.adapter as SimpleSpinnerAdapter<EventType>).items[binding.giftRegistryEventTypeSpinner.selectedItemPosition] == EventType.WEDDING

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        setContentLayout(binding)
        binding.giftRegistryGiftCardsCheckBox.isChecked = true
        binding.giftRegistryEventTypeSpinner.adapter = SimpleSpinnerAdapter(this, EventType.entries) { it.displayName }
        // Each privacy label is the enum name lowercased with its first letter capitalized.
        binding.giftRegistryPrivacySpinner.adapter = SimpleSpinnerAdapter(this, PrivacySetting.entries) { it.name.lowercase().replaceFirstChar { c -> c.uppercase() } }
        binding.giftRegistryEventTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                binding.giftRegistrySpouseFullNameEditText.visibility = if (isWedding) View.VISIBLE else View.GONE
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        val states = getStates()
        // The items are state codes, and the label for each code is the second element of its pair
        // from getStates.
        binding.giftRegistryStateSpinner.adapter = SimpleSpinnerAdapter(this, states.map { it.first }) { code -> states.first { it.first == code }.second }
        binding.giftRegistryAddressSpinner.adapter = SimpleSpinnerAdapter(this, AccountManager.addresses) { it.displayName }
        binding.giftRegistrySubmitButton.setOnClickListener {
            // The spouse field is in the list, but verifyInputLength skips it while it is hidden
            // for events that are not weddings.
            verifyInputLength(
                listOf(
                    binding.giftRegistryRegistrantFullNameEditText,
                    binding.giftRegistrySpouseFullNameEditText,
                    binding.giftRegistryEventNameEditText,
                    binding.giftRegistryEventCityEditText
                ),
                this::submit
            )
        }
        binding.giftRegistryCalendarButton.setOnClickListener { calendarPicker(OnClickCalendar1(this@BaseGiftRegistryActivity)) }
    }

    /**
     * Runs [action] once every shown field of [fields] has text; an empty one gets its "is
     * required" error instead.
     */
    fun verifyInputLength(fields: List<TextInputLayout>, action: () -> Unit) {
        // For example, with the spouse field hidden and only the event name blank, only the event
        // name counts as empty, so action is not run.
        val empty = fields.filter { it.isShown && it.inputText().isBlank() }
        // Errors on fields that now have text are cleared, so errors from an earlier tap don't
        // remain.
        fields.forEach { it.error = if (it in empty) getString(R.string.field_is_required, it.hint) else null }
        if (empty.isEmpty()) action()
    }

    /** Opens a date picker at today, where the event's date may lie ahead. */
    fun calendarPicker(listener: DatePickerDialog.OnDateSetListener) =
        showDatePickerForDate(getCurrentDateTime().date, true, listener)

    /**
     * Writes the chosen date back into the owning activity's date field, where subclasses read it
     * on submit.
     */
    class OnClickCalendar1(val activity: BaseGiftRegistryActivity) : BralalinDateSetListener {
        override fun onDateSelected(view: DatePicker, date: LocalDate) {
            activity.binding.giftRegistryDateOfEventTextView.setInputText(date.formatLocalDate(DateFormatType.MMDDYYYY))
        }
    }
}
