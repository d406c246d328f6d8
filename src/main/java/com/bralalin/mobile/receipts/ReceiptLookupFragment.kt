/*
 * Shows a list of receipt transactions and a scrolling header of lookup controls. The view model's
 * pageable value flows through onTransactionResponse into the list adapter. The header's spinners,
 * date pickers and input field write the lookup type, card and dates into the view model, and they
 * start fetchTransactions or searchBySku. The scanner and add-card screens return through
 * launchers that are registered while the fragment is constructed. A scan result is posted to the
 * app bar and then handled by handleScannedPair, which finds the header binding again from the
 * first child of the content frame.
 */
package com.bralalin.mobile.receipts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.barcode.BarcodeUtils
import com.bralalin.mobile.barcode.ScannerFactory
import com.bralalin.mobile.barcode.ScannerUtils
import com.bralalin.mobile.databinding.HeaderBinding
import com.bralalin.mobile.databinding.ReceiptLookupBinding
import com.bralalin.mobile.databinding.RecyclerviewLayoutBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.orders.fragment.LoadingScrollListener
import com.bralalin.mobile.utils.listener.BralalinDateSetListener
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.attachLayoutManager
import com.bralalin.mobile.view.bindListAdapter
import com.bralalin.mobile.view.getInputLength
import com.bralalin.mobile.view.getInputText
import com.bralalin.mobile.view.setInputText
import com.bralalin.mobile.wallet.features.tenders.AddPaymentMethodActivity
import core.bralalin.barcode.BarcodeTargetType
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.utils.validation.ValidationFields
import core.bralalin.wallet.model.CreditCard
import core.utils.DateFormatType
import core.utils.formatLocalDate
import kotlinx.datetime.LocalDate
import core.bralalin.orders.model.TransactionResponse

class ReceiptLookupFragment : BralalinBoundFragment<RecyclerviewLayoutBinding>(R.layout.recyclerview_layout) {
    private val viewModel: ReceiptLookupViewModel get() = viewModelProvider.get(ReceiptLookupViewModel::class.java)

    /**
     * Holds the list's layout manager state in the fragment instance rather than in the Bundle. It
     * is written on every pause and read when the view state is restored. It stays null until the
     * first pause.
     */
    private var viewState: Parcelable? = null
    /**
     * Registered in a field initializer, so the launcher exists before the fragment starts, as the
     * result API requires.
     */
    private val scanResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onScanResult)
    /**
     * Pairs the launcher with the activity class it is meant to open; launchForResult receives
     * both together.
     */
    private val addCardResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onAddCardResult) to AddPaymentMethodActivity::class.java

    override val title: CharSequence get() {
        return "Receipts"
    }

    override fun onPause() {
        super.onPause()
        viewState = binding?.recyclerView?.layoutManager?.onSaveInstanceState()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        binding?.recyclerView?.layoutManager?.onRestoreInstanceState(viewState)
    }

    override fun toolbarAddOns(appBar: HeaderBinding) {
        val binding = ReceiptLookupBinding.inflate(layoutInflater, appBar.contentFrame, false)
        appBar.addScrollingToolbarViews(binding)
        // Through the setter, which binds the header again (the card spinner shows once cards are loaded)
        binding.setViewModel(viewModel)
        // Each emission of the card list rebuilds the card spinner's adapter through
        // onCardsLoaded.
        viewModel.cardList.observe(viewbindingLifecycleOwner) { onCardsLoaded(binding, it) }

        binding.scanButton.setOnClickListener {
            makeDialog(null, ManagedVerbiage.TAP_TO_PAY_HELP.text).show(null)
        }

        binding.storeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                p0?.apply {
                    // The position indexes the items of the adapter set in onCardsLoaded, so the
                    // cast holds only while that adapter is in place.
                    viewModel.selectedCard = (adapter as CreditCardSpinnerAdapter).items[p2]
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) = Unit
        }

        binding.dateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // The position is used as an index into ReceiptLookupType.types, so that list's
                // order has to line up with the spinner's entries.
                val type = ReceiptLookupType.types[p2]
                // The guard stops a repeat selection of the same type from setting the value again
                // or reloading page 1.
                if (viewModel.lookupType.value != type) {
                    viewModel.lookupType.value = type
                    if (type == ReceiptLookupType.DATE || type == ReceiptLookupType.NONE) {
                        // DATE and NONE reload from page 1 straight away. SKU and UPC wait for the
                        // camera button to submit.
                        viewModel.fetchTransactions(1) {}
                    }
                }
                // This block runs even when the type did not change, so the icon is refreshed on
                // every selection.
                when (type) {
                    ReceiptLookupType.SKU -> {
                        binding.inputLayout.requestFocus()
                        binding.cameraButton.setImageResource(R.drawable.ic_cameraphoto)
                    }

                    // In UPC mode an empty field shows the camera icon, because a submit then
                    // opens the scanner. Typed text shows the photo icon, because a submit then
                    // searches.
                    ReceiptLookupType.UPC -> binding.cameraButton.setImageResource(
                        if (binding.inputLayout.getInputLength() == 0) R.drawable.cameraicon
                        else R.drawable.ic_cameraphoto
                    )

                    else -> Unit
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) = Unit
        }

        binding.inputField.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            // Keeps the UPC icon in step with the field while typing. For example, deleting the
            // last character switches it back to cameraicon.
            override fun afterTextChanged(p0: Editable?) {
                if (viewModel.lookupType.value == ReceiptLookupType.UPC) {
                    binding.cameraButton.setImageResource(
                        if (p0.isNullOrEmpty()) R.drawable.cameraicon
                        else R.drawable.ic_cameraphoto
                    )
                }
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        })

        // The picker opens on the current startDate. The chosen date is stored and written onto
        // the clicked view in MMMDDYYYY form, which needs that view to be a TextView.
        binding.lookupButton.setOnClickListener {
            showDatePickerDialog(
                viewModel.startDate,
                false,
                object : BralalinDateSetListener {
                    override fun onDateSelected(datePicker: DatePicker, date: LocalDate) {
                        viewModel.startDate = date
                        (it as TextView).text = date.formatLocalDate(DateFormatType.MMMDDYYYY)
                    }
                }
            )
        }

        // Same as the lookup button, but for endDate.
        binding.clearButton.setOnClickListener {
            showDatePickerDialog(
                viewModel.endDate,
                false,
                object : BralalinDateSetListener {
                    override fun onDateSelected(datePicker: DatePicker, date: LocalDate) {
                        viewModel.endDate = date
                        (it as TextView).text = date.formatLocalDate(DateFormatType.MMMDDYYYY)
                    }
                }
            )
        }

        // The header binding is passed along so onSubmitClick can read and validate its input
        // layout.
        binding.cameraButton.setOnClickListener { onSubmitClick(binding, it) }

        binding.searchButton.setOnClickListener {
            launchForResult(addCardResult) { }
        }
    }

    /**
     * Wires the list and its observer as soon as the view is bound, before the binding is
     * returned.
     */
    override fun getBinding(view: View): RecyclerviewLayoutBinding {
        val bind = RecyclerviewLayoutBinding.bind(view)
        onBindingCreated(bind)
        return bind
    }

    private fun onBindingCreated(binding: RecyclerviewLayoutBinding) {

        binding.recyclerView.also { rv ->
            val manager = rv.attachLayoutManager(
                DividerItemDecoration(binding.root.context, DividerItemDecoration.VERTICAL)
            )
            // The scroll listener is added only when attachLayoutManager returns a manager.
            manager?.also { binding.root.addOnScrollListener(LoadingScrollListener(it, viewModel)) }
        }
        viewModel.also { vm ->
            if (vm.pageable.value == null) {
                // Page 1 is fetched only while pageable holds no value, so a recreated view reuses
                // data that is already loaded instead of fetching again.
                vm.fetchTransactions(1) {}
            }
            vm.pageable.observe(viewbindingLifecycleOwner, ::onTransactionResponse)
        }
    }

    /**
     * Each response replaces the whole list. A null response or null DTO list shows an empty list,
     * and tapping a row hands that transaction to showTransactionDetails.
     */
    internal fun onTransactionResponse(response: TransactionResponse?) {
                this.binding?.root?.bindListAdapter(response?.transactionInfoDTOs ?: emptyList(),
                    R.layout.receipt_lookup_cell,
                    BR.item)?.setHandler { transaction, _, _ ->
                    viewModel.showTransactionDetails(this, transaction)
                }
    }

    fun onSubmitClick(binding: ReceiptLookupBinding, view: View) {
        // DATE, NONE and a null lookup type do nothing here; those modes load through the date
        // spinner instead.
        when (viewModel.lookupType.value) {
            ReceiptLookupType.UPC -> {
                // An empty UPC field opens the scanner instead of searching
                if (binding.inputLayout.getInputLength() == 0) {
                    ScannerUtils.launchScanner(
                        this,
                        scanResult to ScannerFactory.getScannerActivityClass(),
                        BarcodeUtils.getProductFormats()
                    )
                } else {
                    // A UPC entry must pass the UPC validation rules on the layout before it is
                    // sent through searchBySku. A failed check sends nothing.
                    if (ValidationFields.UPC.validateLayout(binding.inputLayout)) {
                        viewModel.searchBySku(binding.inputLayout.getInputText())
                    }
                }
            }

            ReceiptLookupType.SKU -> {
                // A SKU entry is checked against the SKU validation rules; only input that passes
                // is searched.
                if (ValidationFields.SKU.validateLayout(binding.inputLayout)) {
                    viewModel.searchBySku(binding.inputLayout.getInputText())
                }
            }

            else -> Unit
        }
    }

    private fun onAddCardResult(result: ActivityResult) {
        // Only RESULT_OK reloads the tenders. A cancelled add-card screen leaves them as they are.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.tenders.load()
        }
    }

    private fun onScanResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A null scan result is ignored. The handler is posted onto the app bar root, so
            // nothing runs if that root is gone.
            ScannerUtils.getScanResult(result.data)?.also {
                appBar?.root?.post { handleScannedPair(this, it) }
            }
        }
    }

    companion object {
        /** The card list's observer: [fragment]'s header spinner gets [cards]. */
        @JvmStatic
        fun showSavedCards(fragment: ReceiptLookupFragment, binding: ReceiptLookupBinding, cards: List<CreditCard>) =
            fragment.onCardsLoaded(binding, cards)

        /** A scan's lookup, posted from the scan result: the scanned product code fills the header's field and is searched. */
        @JvmStatic
        fun handleScannedPair(fragment: ReceiptLookupFragment, it: Pair<String, String>): Unit = with(fragment) {
                    // The app bar content is expected to hold the lookup header binding
                    val binding = try {
                        // A missing child or an unbound child yields null. A child bound to a
                        // different binding type is caught as ClassCastException. In every one of
                        // these cases the handler returns without searching.
                        appBar?.contentFrame?.getChildAt(0)?.let { child ->
                            DataBindingUtil.getBinding<ReceiptLookupBinding>(child)
                        }
                    } catch (e: ClassCastException) {
                        null
                    } ?: return@with
                    // The scanned pair is passed unchanged to createTarget. A null target or a
                    // null primary component skips both the fill and the search.
                    val target = BarcodeTargetType.PRODUCT.createTarget(it.first, it.second)
                    target?.primaryComponent?.apply {
                        // Setting the text fires the input's TextWatcher, so in UPC mode the icon
                        // switches to the photo icon before the search starts.
                        binding.inputLayout.setInputText(this)
                        viewModel.searchBySku(this)
                    }
        }
    }

    private fun onCardsLoaded(binding: ReceiptLookupBinding, list: List<CreditCard>) {
        // indexOf compares cards with equals. It returns -1 when no card is selected or the
        // selected card is not in the new list, and in that case no selection is set.
        val selected = list.indexOf(viewModel.selectedCard)
        with(binding.storeSpinner) {
            // A new adapter is built on every call, and each card's label comes from its
            // displayText, which may be null.
            adapter = CreditCardSpinnerAdapter(context, list) { it?.displayText }.apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
            if (selected > -1) {
                setSelection(selected)
            }
        }
    }
}
