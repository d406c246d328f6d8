/*
 * Lets the user split a window into left, middle and right blind segments. Each segment has a
 * whole-number input and a fraction spinner that write into the shared windowTreatment and then
 * call refreshBlindLayout. That method validates the segments, shows or hides the message, enables
 * the action button, and resizes the preview by weight. The product, requirement, minimum width
 * and mount type come lazily from BlindsConfiguratorSupplier, each under its own index.
 * finalizeProduct sends the configured product with the current store id through
 * CustomProductService.
 */
package com.bralalin.mobile.customproducts

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.view.children
import androidx.core.view.isInvisible
import com.bralalin.mobile.databinding.BlindMeasurementBinding
import com.bralalin.mobile.databinding.CustomBlindsConfiguratorBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.setLayoutText
import com.bralalin.mobile.view.setMaxLength
import com.bralalin.mobile.view.setSpinnerItems
import com.melverix.sendRequestDefault
import core.bralalin.products.CustomProductService
import core.bralalin.products.model.custom.BlindRequirement
import core.bralalin.products.model.custom.BlindSegment
import core.bralalin.products.model.custom.FinalizedCustomProduct
import core.bralalin.products.model.custom.InitializedCustomProduct
import core.bralalin.products.model.custom.MountType
import core.bralalin.products.model.custom.WindowTreatment
import core.bralalin.products.model.custom.blindIncrementFractionValues
import core.bralalin.products.model.custom.formattedBlindIncrementFractionValues
import core.bralalin.store.StoreManager
import core.utils.parseIntOrZero
import unnamed.BlindsConfiguratorSupplier
import unnamed.ConfiguratorCheckedListener
import unnamed.SwitchCallback
import unnamed.VectorConverterFunction
import unnamed.WindowBlindsClickListener

class WindowBlindsConfiguratorActivity : ModalActivity() {
    val binding: CustomBlindsConfiguratorBinding by lazy(BlindsConfiguratorSupplier(this, 0))
    val initializedProduct: InitializedCustomProduct by lazy(BlindsConfiguratorSupplier(this, 1))
    val blindRequirement: BlindRequirement by lazy(BlindsConfiguratorSupplier(this, 2))
    private val minimumBlindWidth: Double by lazy(BlindsConfiguratorSupplier(this, 3))
    val mountType: MountType by lazy(BlindsConfiguratorSupplier(this, 4))
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var windowTreatment: WindowTreatment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the segment listeners are attached, since their callbacks write into it.
        windowTreatment = WindowTreatment(mountType)
        setContentLayout(binding)

        initialize(binding.leftBlind, BlindSegment.LEFT)
        initialize(binding.middleBlind, BlindSegment.MIDDLE)
        initialize(binding.rightBlind, BlindSegment.RIGHT)

        binding.blindRequirement = blindRequirement
        binding.infoButton.setOnClickListener(WindowBlindsClickListener(this, 0))

        binding.blindCountRadioGroup.setOnCheckedChangeListener(ConfiguratorCheckedListener(this, 2))

        binding.actionButton.setOnClickListener(WindowBlindsClickListener(this, 1))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Only on a fresh start, so a restored screen keeps the radio choice the user made.
        if (savedInstanceState == null) {
            val radioButton = binding.blindCountRadioGroup.children.filterIsInstance<RadioButton>()
                .filter(VectorConverterFunction(10) as (RadioButton) -> Boolean).firstOrNull()
            radioButton?.isChecked = true
        }
    }

    private fun initialize(binding: BlindMeasurementBinding, segment: BlindSegment) {
        // Each spinner starts at INITIAL_VALUE, index 0 of the formatted fraction list.
        setSpinnerItems(binding.fractionPicker, formattedBlindIncrementFractionValues, INITIAL_VALUE)
        binding.fractionPicker.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner position indexes blindIncrementFractionValues, so that list must
                // line up item for item with the formatted list shown in the spinner.
                windowTreatment.setBlindSegmentFraction(segment, blindIncrementFractionValues[position])
                refreshBlindLayout()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.numberInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke re-sends the whole number for this segment and re-validates the
                // layout.
                windowTreatment.setBlindSegmentWholeNumber(segment, s.toString().parseIntOrZero())
                refreshBlindLayout()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // The input is capped at the digit count of the primary measurement's whole part; for
        // example, 72.5 becomes 72, which allows 2 digits.
        binding.numberInput.editText?.setMaxLength(initializedProduct.requirePrimaryMeasurement().toInt().toString().length)
    }

    fun refreshBlindLayout() {
        val validationMessage = blindRequirement.blindSegmentsValidationMessage(initializedProduct, windowTreatment, minimumBlindWidth)
        // The label text is only replaced for a non-null message, so an empty message leaves the
        // old text in place, hidden.
        if (validationMessage != null) {
            binding.gapLabel.text = validationMessage
        }
        binding.gapLabel.isInvisible = validationMessage.isNullOrEmpty()
        // Only a null message enables the button; an empty message hides the label but still
        // disables the button.
        binding.actionButton.isEnabled = validationMessage == null
        (binding.leftBlindLayout.layoutParams as LinearLayout.LayoutParams).apply {
            // A missing width counts as 0 and is raised to the minimum before scaling. For
            // example, width 24 with minimum 12 and spacing 2 gives weight 12, and a missing width
            // gives 12 / 2 = 6.
            weight = ((windowTreatment.leftBlindWidth ?: 0.0).coerceAtLeast(minimumBlindWidth.toDouble()) / blindRequirement.blindSpacing).toFloat()
        }
        (binding.middleBlindLayout.layoutParams as LinearLayout.LayoutParams).apply {
            weight = ((windowTreatment.middleBlindWidth ?: 0.0).coerceAtLeast(minimumBlindWidth.toDouble()) / blindRequirement.blindSpacing).toFloat()
        }
        (binding.rightBlindLayout.layoutParams as LinearLayout.LayoutParams).apply {
            weight = ((windowTreatment.rightBlindWidth ?: 0.0).coerceAtLeast(minimumBlindWidth.toDouble()) / blindRequirement.blindSpacing).toFloat()
        }
        // Needed so the changed weights are applied to the preview.
        binding.twoBlindLayout.requestLayout()
    }

    /**
     * Works on the product passed in, not on initializedProduct; the response goes to
     * SwitchCallback(this, 22).
     */
    fun finalizeProduct(initializedCustomProduct: InitializedCustomProduct) {
        val finalizedCustomProduct = FinalizedCustomProduct(
            storeId = StoreManager.getStoreId(),
            initializedCustomProduct = initializedCustomProduct
        )
        CustomProductService.FinalizeCustomProduct(finalizedCustomProduct).sendRequestDefault(SwitchCallback(this, 22))
    }

    companion object {
        const val INITIAL_VALUE = 0
        /**
         * Sets one segment's inputs from a pair of whole-number text and formatted fraction; a
         * null pair leaves the inputs unchanged.
         */
        fun setMeasurementValues(binding: BlindMeasurementBinding, value: Pair<CharSequence, String>?) {
            if (value == null) return
            with(binding) {
                numberInput.setLayoutText(value.first)
                // The fraction is found by its formatted text; false makes the spinner jump
                // without animating.
                fractionPicker.setSelection(formattedBlindIncrementFractionValues.indexOf(value.second), false)
            }
        }
    }
}
