/*
 * Converts a typed value between two units of a chosen measurement type. Choosing a type stores
 * its position as the view model's category and rebuilds both unit spinners from getUnitNames.
 * Edits to the input text, and changes to either unit spinner, each call viewModel.convertValue.
 * The first argument is always the productCalculatorOriginalValueUnitSpinner position and the
 * second the productCalculatorConvertedValueUnitSpinner position. The listeners only pass spinner
 * positions, and the view model is attached to the binding before any listener is registered.
 */
package com.bralalin.mobile.productcalculator

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import com.bralalin.mobile.databinding.ProductCalculatorConversionCalculatorViewBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.productcalculator.utils.ConversionUnit
import com.bralalin.mobile.productcalculator.utils.MeasurementType
import com.bralalin.mobile.view.BasicStringSpinnerAdapter

class ProductCalculatorConversionCalculatorActivity : ModalActivity() {
    private val binding by lazy { ProductCalculatorConversionCalculatorViewBinding.inflate(layoutInflater) }
    private val viewModel: ProductCalculatorConversionCalculatorViewModel
        get() = viewModelProvider[ProductCalculatorConversionCalculatorViewModel::class.java]

    companion object {
        const val DEFAULT_SELECTION = 0
        /**
         * Position 1 lists every ConversionUnit's full name in declaration order. Position 2 lists
         * abbreviations, so units with an empty abbreviation drop out and the list can be shorter
         * than the full-name list. Position 0 and any other value fall back to
         * ConversionUnit.getUnitNames().
         */
        fun getUnitNames(position: Int): ArrayList<String> {
            var conversionList: ArrayList<String> = arrayListOf()
            when (position) {
                DEFAULT_SELECTION -> conversionList = ConversionUnit.getUnitNames()
                // get full name
                1 -> ConversionUnit.values().forEach { conversionList.add(it.fullName) }
                // get abbreviation
                2 -> ConversionUnit.values().forEach {
                    if (it.abbreviation != "") {// exclude 0 length item
                        conversionList.add(it.abbreviation)
                    }
                }
                else -> conversionList = ConversionUnit.getUnitNames()
            }
            return conversionList
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        binding.viewModel = viewModel
        val typeSpinner = binding.measurementTypeSpinner
        val toUnitSpinner = binding.productCalculatorOriginalValueUnitSpinner
        val fromUnitSpinner = binding.productCalculatorConvertedValueUnitSpinner
        val inputText = binding.productCalculatorConverterOriginalValue
        inputText.addTextChangedListener(object : TextWatcher {
            // Each edit reconverts using whatever units the two spinners currently show. The typed
            // text itself is not passed to convertValue.
            override fun afterTextChanged(edittable: Editable) {
                viewModel.convertValue(toUnitSpinner.selectedItemPosition, fromUnitSpinner.selectedItemPosition)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // set custom adapter for spinners
        typeSpinner.adapter = BasicStringSpinnerAdapter(this, MeasurementType.getMeasurementTypeNames())
        typeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The category is stored before the unit lists are swapped. Any conversion that
                // follows the swap then sees the new type.
                viewModel.category = position
                // Both unit spinners get fresh adapters built from the same list, so their
                // positions index identical name lists.
                toUnitSpinner.adapter =
                    BasicStringSpinnerAdapter(this@ProductCalculatorConversionCalculatorActivity, getUnitNames(position))

                fromUnitSpinner.adapter =
                    BasicStringSpinnerAdapter(
                        this@ProductCalculatorConversionCalculatorActivity,
                        getUnitNames(position)
                    )
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        toUnitSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The newly chosen position fills the first slot. The other spinner supplies its
                // current position for the second.
                viewModel.convertValue(position, fromUnitSpinner.selectedItemPosition)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        fromUnitSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Mirrors the other unit listener: the new position goes second, keeping the
                // argument order fixed.
                viewModel.convertValue(toUnitSpinner.selectedItemPosition, position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
