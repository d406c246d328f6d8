/*
 * A bottom sheet collects one or two measurements for a custom-made product, checks them against
 * the requirement's limits, and sends them on. The requirement is read lazily from the fragment
 * arguments and bound in getBinding, which also wires the spinners, text fields, help label, image
 * and mount-type radio group. On confirm, getPrimaryMeasure and getSecondaryMeasure read and
 * validate the inputs. The pair then goes to FinalizeCustomProduct when an item id is present, or
 * else to a category lookup whose navigation carries the measurements and mount type. A validated
 * product replaces this sheet with the pricing sheet through the companion's onProductValidated.
 */
package com.bralalin.mobile.customproducts

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.view.inputmethod.EditorInfo.IME_ACTION_NEXT
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.RadioGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.bralalin.mobile.R
import com.bralalin.mobile.contentmanagement.HtmlHandler
import com.bralalin.mobile.databinding.CustomProductMeasurementBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.search.service.SearchService.SearchNavigationBuilder
import com.bralalin.mobile.view.setImageUrl
import com.bralalin.mobile.view.textOf
import com.melverix.Presenter
import com.melverix.sendRequest
import com.melverix.sendRequestFn
import core.bralalin.MR
import core.bralalin.products.CustomProductService.FinalizeCustomProduct
import core.bralalin.products.model.custom.CategoryCustomRequirement
import core.bralalin.products.model.custom.MountType
import core.bralalin.products.model.custom.ValidatedCustomProduct
import core.bralalin.products.model.custom.ValueEntryType.DYNAMIC
import core.bralalin.products.model.custom.ValueEntryType.FIXED
import core.bralalin.products.model.custom.ValueEntryType.FREEFORM_NUMBER
import core.bralalin.products.model.custom.ValueEntryType.PICKER
import core.bralalin.products.model.custom.ValueEntryType.SPLIT
import core.bralalin.search.CategoryAndSearchService.GetCategoryById
import core.bralalin.search.model.NavigationResult
import core.bralalin.search.model.SearchResults
import core.utils.getAppContext
import core.utils.parseDoubleOrZero
import dev.icerock.moko.resources.format
import unnamed.SwitchCallbackDispatcher

class CustomProductMeasurementFragment : BralalinBoundBottomSheet<CustomProductMeasurementBinding>(R.layout.custom_product_measurement) {
    override val cancelOnTouchOutside = false
    /**
     * Resolved on first access, which is the start of getBinding, so the arguments must already
     * hold a CategoryCustomRequirement under CUSTOM_REQUIREMENT_KEY or requireNotNull throws.
     */
    internal val customRequirement: CategoryCustomRequirement by lazy {
        resolveCustomRequirement()
    }

    override fun getBinding(view: View): CustomProductMeasurementBinding {
        val binding = CustomProductMeasurementBinding.bind(view)
        binding.requirement = customRequirement
        val primaryView = binding.primaryTextEntry
        val secondaryView = binding.secondaryTextEntry

        val limitsFormat = MR.strings.measurementLimits
        // The limits label is filled only when both formatted min and max exist; if either is
        // null, the text is set to null and the label stays empty.
        binding.primaryLimitsText.text = customRequirement.formattedPrimaryMin?.let { min ->
            customRequirement.formattedPrimaryMax?.let { max -> limitsFormat.format(min, max) }
        }?.toString(getAppContext())
        binding.secondaryLimitsText.text = customRequirement.formattedSecondaryMin?.let { min ->
            customRequirement.formattedSecondaryMax?.let { max -> limitsFormat.format(min, max) }
        }?.toString(getAppContext())
        // Only a secondary value the user cannot type loses its outline and shows its value as
        // helper text; an editable or null secondary type leaves the field as laid out.
        if (customRequirement.secondaryEntryType?.editable == false) {
            secondaryView.boxStrokeWidth = 0
            secondaryView.boxStrokeWidthFocused = 0
            when (customRequirement.secondaryEntryType) {
                FIXED -> secondaryView.setHelperText(customRequirement.formattedStaticSecondaryMeasurement)
                // For DYNAMIC the secondary preview follows the primary: each spinner selection or
                // text change recomputes it with validating false, so an out-of-range primary
                // still updates the preview instead of returning null.
                DYNAMIC -> {
                    val listener = object : OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            secondaryView.setHelperText(customRequirement.specialtyShape?.formattedSecondaryMeasurement(getPrimaryMeasure(binding, false) ?: 0.0))
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }
                    // One listener serves both primary spinners, so changing either the whole
                    // value or the fraction refreshes the preview.
                    binding.primaryValuesSpinner.onItemSelectedListener = listener
                    binding.primaryFractionSpinner.onItemSelectedListener = listener
                    primaryView.editText?.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            secondaryView.setHelperText(customRequirement.specialtyShape?.formattedSecondaryMeasurement(getPrimaryMeasure(binding, false) ?: 0.0))
                        }
                    })
                }
                else -> {}
            }
        }

        if (customRequirement.isWindowTreatment)
            // Only window treatments react to the mount-type group; a change swaps the product
            // image.
            binding.measureTypeGroup.setOnCheckedChangeListener { group, checkedId -> onMountTypeChecked(binding, group, checkedId) }
        binding.helpLabel.setOnClickListener { onHelpClicked(it) }
        // The keyboard action moves on to the secondary field only when that field is editable;
        // otherwise it finishes input.
        primaryView.editText?.imeOptions = if (customRequirement.secondaryEntryType?.editable == true) IME_ACTION_NEXT else IME_ACTION_DONE

        HtmlHandler.setHtmlText(binding.instructionsText, customRequirement.measurementInstructions, this)
        HtmlHandler.setHtmlText(binding.limitText, customRequirement.formattedLimits, this)

        // The image tap is wired only when a category id was passed, as newInstance does.
        if (extras.containsKey("CATEGORY_ID"))
            binding.image.setOnClickListener { onImageClicked(it) }
        // This button confirms the measurements; see onFinalizeClicked.
        binding.helpButton.setOnClickListener { onFinalizeClicked(binding, it) }
        return binding
    }

    fun resolveCustomRequirement(): CategoryCustomRequirement =
        requireNotNull(BundleCompat.getParcelable(extras, CUSTOM_REQUIREMENT_KEY, CategoryCustomRequirement::class.java))

    private fun onHelpClicked(view: View) {
        // Without a help category the tap does nothing.
        val category = customRequirement.helpCategory ?: return
        SearchService.openCategory(presenter, category)
    }

    private fun onImageClicked(it: View) {
        customRequirement.image?.let { viewActionIntent(it, true) }
    }

    /**
     * The primary is validated first and the secondary is read only if it passed, so when both are
     * out of range only the primary field shows an error. A null from either stops here and sends
     * nothing.
     */
    fun onFinalizeClicked(binding: CustomProductMeasurementBinding, it: View) {
        val primaryMeasure = getPrimaryMeasure(binding, true)
        val secondaryMeasure = primaryMeasure?.let {
            getSecondaryMeasure(binding, it)
        }
        if (primaryMeasure == null || secondaryMeasure == null)
            return
        val presenter = presenter
        // An item id takes precedence: the finalize request goes out and the category branch is
        // skipped.
        val itemId = extras.getString("ITEM_ID")
        if (itemId != null) {
            sendRequestFn(FinalizeCustomProduct(itemId, primaryMeasure, secondaryMeasure), presenter, SwitchCallbackDispatcher(14, this, presenter))
            return
        }
        // Without an item id, a category id sends a lookup with both measurements; with neither
        // id, nothing is sent.
        extras.getString("CATEGORY_ID")?.let {
            sendRequest(GetCategoryById(
                it, primaryMeasure = primaryMeasure,
                secondaryMeasure = secondaryMeasure,
            ), presenter,
                object : SearchNavigationBuilder(presenter, false) {
                    // The measurements go into the navigation extras as doubles under the
                    // companion's keys.
                    init {
                        putDouble(PRIMARY_MEASURE_KEY, primaryMeasure)
                        putDouble(SECONDARY_MEASURE_KEY, secondaryMeasure)
                        if (customRequirement.isWindowTreatment) {
                            // Only a checked inside or outside mount is passed on
                            val mountType = when (binding.measureTypeGroup.checkedRadioButtonId) {
                                R.id.mountTypeOutside -> MountType.OUTSIDE
                                R.id.mountTypeInside -> MountType.INSIDE
                                else -> null
                            }
                            mountType?.let {
                                // The mount type is stored by ordinal, so reordering MountType's
                                // constants changes what a reader of this key decodes.
                                putInt(MOUNT_TYPE_KEY, it.ordinal)
                            }
                        }
                    }

                    override fun handleResponse(response: SearchResults) {
                        // The sheet is dismissed before the base handling processes the results.
                        dismiss()
                        super.handleResponse(response)
                    }

                    override fun showNoResults() {
                        // An empty result keeps the sheet open and shows a general error dialog in
                        // place of the base behavior.
                        navigator.makeDialog(null, R.string.load_product_general_error).show(null)
                    }
                })
        }
    }

    /**
     * The value is the typed whole part plus the fraction spinner: text "12" with fraction "0.5"
     * gives 12.5, checked against the inclusive min..max range. When out of range, validating true
     * sets the warning and returns null, while false returns the value and leaves any existing
     * error. An in-range value clears the error in both modes. Picker values are not
     * range-checked, and any other entry type gives 0.0.
     */
    private fun getPrimaryMeasure(binding: CustomProductMeasurementBinding, validating: Boolean): Double? =
        when (customRequirement.primaryEntryType) {
            PICKER -> binding.primaryValuesSpinner.selectedItem?.toString().parseDoubleOrZero()
            FREEFORM_NUMBER, SPLIT -> {
                val primaryInputLayout = binding.primaryTextEntry
                val primaryValue = primaryInputLayout.textOf().parseDoubleOrZero() +
                        binding.primaryFractionSpinner.selectedItem?.toString().parseDoubleOrZero()
                if (primaryValue !in customRequirement.minPrimaryMeasurement..customRequirement.maxPrimaryMeasurement) {
                    if (validating) {
                        primaryInputLayout.error = customRequirement.primaryMeasurementWarningMessage
                        null
                    } else {
                        primaryValue
                    }
                } else {
                    primaryInputLayout.error = null
                    primaryValue
                }
            }
            else -> 0.0
        }

    /**
     * Unlike the primary, this always validates: a typed value out of range sets the warning and
     * returns null. Picker values go unchecked, and any other type, including a null one, gives
     * 0.0.
     */
    private fun getSecondaryMeasure(binding: CustomProductMeasurementBinding, primaryMeasurement: Double): Double? =
        when (customRequirement.secondaryEntryType) {
            PICKER -> binding.secondaryValuesSpinner.selectedItem?.toString().parseDoubleOrZero()
            FREEFORM_NUMBER, SPLIT -> binding.secondaryTextEntry.let {
                val secondaryValue = it.textOf().parseDoubleOrZero() +
                        binding.secondaryFractionSpinner.selectedItem?.toString().parseDoubleOrZero()
                if (secondaryValue !in customRequirement.minSecondaryMeasurement..customRequirement.maxSecondaryMeasurement) {
                    binding.secondaryTextEntry.error = customRequirement.secondaryMeasurementWarningMessage
                    null
                } else {
                    binding.secondaryTextEntry.error = null
                    secondaryValue
                }
            }
            // FIXED ignores the primary and uses the requirement's static value.
            FIXED -> customRequirement.staticSecondaryMeasurement
            // Null when there is no specialty shape or no derivation function, which makes
            // onFinalizeClicked stop.
            DYNAMIC -> customRequirement.specialtyShape?.secondaryMeasurementFromPrimary?.invoke(primaryMeasurement)
            else -> 0.0
        }

    /**
     * The sheet is dismissed first. The new arguments are a copy of this sheet's extras, so the
     * pricing sheet also gets the requirement and any item or category id, plus the validated
     * product.
     */
    private fun onCustomProductValidated(presenter: Presenter, customProduct: ValidatedCustomProduct) {
        dismiss()
        val arguments = Bundle(extras).apply {
            putParcelable("validated_custom_product", customProduct)
        }
        CustomProductPricingFragment().apply {
            this.arguments = arguments
        }.show(presenter.dialogFragmentManager, "validated_custom_product")
    }

    /**
     * Any id other than the two mount buttons, including -1 when the check is cleared, falls back
     * to the requirement's default image.
     */
    private fun onMountTypeChecked(binding: CustomProductMeasurementBinding, group: RadioGroup, checkedId: Int) {
        val imagePath =
            when (checkedId) {
                R.id.mountTypeOutside -> customRequirement.outsideMountWindowTreatmentImagePath
                R.id.mountTypeInside -> customRequirement.insideMountWindowTreatmentImagePath
                else -> customRequirement.imagePath
            }
        binding.image.setImageUrl(imagePath, null)
    }

    companion object {
        /**
         * Keys for the requirement argument and for the measurement and mount-type extras written
         * in onFinalizeClicked.
         */
        const val CUSTOM_REQUIREMENT_KEY = "requirement"
        const val PRIMARY_MEASURE_KEY = "PRIMARY"
        const val SECONDARY_MEASURE_KEY = "SECONDARY"
        const val MOUNT_TYPE_KEY = "MOUNT_TYPE"

        /** The measured product has its price: the pricing sheet replaces this one. */
        @JvmStatic
        fun onProductValidated(fragment: CustomProductMeasurementFragment, presenter: Presenter, customProduct: ValidatedCustomProduct) =
            fragment.onCustomProductValidated(presenter, customProduct)
        /**
         * The result must carry a category result, or the !! throws. No item id is set, so
         * confirming from this instance always takes the category lookup path.
         */
        fun newInstance(response: NavigationResult) = CustomProductMeasurementFragment().apply {
            arguments = bundleOf(
                "CATEGORY_ID" to response.categoryId,
                CUSTOM_REQUIREMENT_KEY to response.categoryResult!!.let { CategoryCustomRequirement(it) })
        }
    }
}
