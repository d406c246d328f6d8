/*
 * Drives the screen for one space in the product calculator, loading the space from the arguments
 * or creating it with a free id, listing its shapes and opening the shape editor to add or change
 * them. Each editor result or deletion updates the space, stores it only if it is already saved,
 * then redraws the total and the list. Continue requires at least one shape and, for product types
 * that show an R-value, a valid R-value. It then saves a named space and opens the recommendation
 * screen, or its shopping variant when an item was passed in. getBinding runs the setup that wires
 * the listeners and fills the fields from the space.
 */
package com.bralalin.mobile.productcalculator

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ProductCalculatorSpaceViewBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.bindList
import com.bralalin.mobile.view.inputText
import com.bralalin.mobile.view.setInputText
import core.bralalin.productcalculator.ProductCalculatorDatabase
import core.bralalin.productcalculator.ProductCalculatorUtils
import core.bralalin.productcalculator.model.ProductCalculatorShape
import core.bralalin.productcalculator.model.ProductCalculatorSpace
import core.bralalin.productcalculator.model.ProductTypeData
import core.bralalin.productcalculator.model.RoomType
import core.bralalin.products.model.ProductDetails
import core.bralalin.search.model.Categories
import core.bralalin.utils.validation.ValidationFields
import core.utils.hasText
import core.utils.toIntOrZero
import unnamed.ClickDispatcher
import unnamed.DispatchingFunction2
import unnamed.DispatchingLambda3

class ProductCalculatorSpaceFragment : BralalinBoundFragment<ProductCalculatorSpaceViewBinding>(R.layout.product_calculator_space_view) {
    override val title = "Product Calculator Space"
    /**
     * Built once, so the result callbacks, deletion and the companion helpers all read and change
     * the same space instance; a missing "space" argument gives a new space with the lowest free
     * id.
     */
    val space by lazy {
        BundleCompat.getParcelable(extras, "space", ProductCalculatorSpace::class.java)
            ?: ProductCalculatorSpace(getAvailableSpaceId(), roomType = roomType)
    }
    /**
     * With no "productType" argument the first entry is used; an ordinal outside the entries
     * throws when this is first read.
     */
    private val productType by lazy { ProductTypeData.entries[extras.getInt("productType", 0)] }
    private val roomType by lazy { RoomType.entries[extras.getInt("roomType", 0)] }
    /**
     * Looked up through the provider on each access rather than kept in a field.
     */
    private val viewModel: ProductCalculatorSpaceViewModel
        get() = viewModelProvider.get(ProductCalculatorSpaceViewModel::class.java)
    /**
     * Pairs the launcher with the editor activity class for launchForResult. The callback does
     * nothing if the view binding is gone or the result is not OK. An OK result without data or a
     * "shape" extra throws from requireNotNull.
     */
    private val createShapeResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val binding = binding ?: return@registerForActivityResult
        if (result.resultCode == Activity.RESULT_OK) {
            val data = requireNotNull(result.data)
            val shape = requireNotNull(IntentCompat.getParcelableExtra(data, "shape", ProductCalculatorShape::class.java))
            space.addShape(shape)
            // A space that was never saved stays in memory only; it reaches the database when
            // Continue is pressed with a name.
            if (ProductCalculatorDatabase.isInDatabase(space)) {
                ProductCalculatorDatabase.save(space)
            }
            // The total and the list are both redrawn, because the new shape changes both.
            binding.totalMeasurement.text = space.totalMeasurementShorthand
            binding.spaces.bindShapeList(space.shapes, binding)
        }
    } to ProductCalculatorShapeActivity::class.java
    /**
     * Works like the create callback, but the returned shape replaces the one at the "index"
     * extra, which is -1 when that extra is missing.
     */
    private val editShapeResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val binding = binding ?: return@registerForActivityResult
        if (result.resultCode == Activity.RESULT_OK) {
            val data = requireNotNull(result.data)
            val shape = requireNotNull(IntentCompat.getParcelableExtra(data, "shape", ProductCalculatorShape::class.java))
            val index = data.getIntExtra("index", -1)
            space.replaceShape(shape, index)
            if (ProductCalculatorDatabase.isInDatabase(space)) {
                ProductCalculatorDatabase.save(space)
            }
            binding.totalMeasurement.text = space.totalMeasurementShorthand
            binding.spaces.bindShapeList(space.shapes, binding)
        }
    } to ProductCalculatorShapeActivity::class.java

    /**
     * Non-numeric saved ids are ignored. Saved ids 0, 1 and 3 give 2, the gap; ids 0 and 1 give 2,
     * one past the highest; no saved ids give 0.
     */
    private fun getAvailableSpaceId(): Long {
        val ids = ProductCalculatorDatabase.getSavedSpaceIds().mapNotNull { it.toLongOrNull() }
        val maxId = ids.maxOrNull() ?: return 0L
        // Reuse the lowest free id up to the highest one, otherwise take the next one
        return (0L..maxId).firstOrNull { it !in ids } ?: (maxId + 1)
    }

    private fun goToAddShapeView(binding: ProductCalculatorSpaceViewBinding) {
        // Focus leaves the name field before the editor opens.
        binding.spaceNameInput.clearFocus()
        launchForResult(createShapeResult, DispatchingFunction2(this, 14))
    }

    private fun goToEditShape(
        shape: ProductCalculatorShape,
        binding: ProductCalculatorSpaceViewBinding
    ) {
        binding.spaceNameInput.clearFocus()
        launchForResult(editShapeResult, DispatchingLambda3(16, shape, this))
    }

    private fun goToProductRecommendations(binding: ProductCalculatorSpaceViewBinding) {
        // A total of 0.0 means there are no shapes or only empty ones, so the user gets a prompt
        // and nothing is saved.
        if (space.getTotalMeasurement(false) == 0.0) {
            makeDialog(null, "Please add a shape to continue").show(null)
            return
        }
        // A name already set on the space is kept; the typed name is used only when the space has
        // none.
        if (space.spaceName.isNullOrEmpty()) {
            space.spaceName = binding.spaceNameInput.text.toString()
        }
        val bundle = bundleOf(
            DIMENSION_TAG to space.getTotalMeasurement(false),
            PRODUCT_CALC_TYPE_TAG to productType.ordinal
        )
        if (productType.showRValue) {
            // A failed R-value check stops here, before anything is saved or opened.
            if (!ValidationFields.R_VALUE.validateLayout(binding.rValue)) {
                return
            }
            space.rValue = binding.rValue.inputText().toIntOrZero()
            bundle.putInt(PRODUCT_R_VALUE_TAG, space.rValue)
        }

        // Saving also puts the space in the database, so later shape changes made through this
        // screen are stored as well; an unnamed space is not saved.
        if (space.spaceName.hasText()) {
            ProductCalculatorDatabase.save(space)
        }

        // A passed "ITEM" chooses the shopping recommendations and is passed on to them.
        if (extras.containsKey("ITEM")) {
            bundle.putParcelable("ITEM", BundleCompat.getParcelable(extras, "ITEM", ProductDetails::class.java))
            startPresenter(ProductRecommendationShoppingFragment::class.java, bundle)
        } else {
            startPresenter(ProductRecommendationFragment::class.java, bundle)
        }
    }

    /**
     * Called after every change to the shapes. It binds the current list again and reattaches the
     * click handlers: a tap edits a shape and a long press offers to delete it.
     */
    private fun RecyclerView.bindShapeList(
        shapes: List<ProductCalculatorShape>,
        binding: ProductCalculatorSpaceViewBinding
    ) {
        // 83 is the data binding variable of the shape row
        val adapter = bindList(shapes, R.layout.product_calculator_space_shape_cell, 83, 1)
        adapter.onClick { shape, _, _ -> onShapeClick(shape, binding) }
        adapter.itemLongClickHandler = { shape, index, _ -> onShapeLongClick(shape, index, binding) }
    }

    private fun onShapeClick(shape: ProductCalculatorShape, binding: ProductCalculatorSpaceViewBinding) {
        goToEditShape(shape, binding)
    }

    private fun onShapeLongClick(
        shape: ProductCalculatorShape,
        index: Int,
        binding: ProductCalculatorSpaceViewBinding
    ): Boolean {
        // The shape is removed only through the dialog's positive button; cancelling leaves the
        // space unchanged.
        makeDialog(
            R.string.delete_shape_dialog_title,
            "Are you sure you want to delete this shape?"
        ).apply {
            setNegativeButton(R.string.delete_shape_dialog_cancel)
            showWithPositive { deleteShape(index, binding) }
        }
        // Returns true whatever the user later picks in the dialog.
        return true
    }

    private fun deleteShape(index: Int, binding: ProductCalculatorSpaceViewBinding) {
        // Uses the long-pressed row's index, so the list must still match space.shapes, which
        // holds because every change rebinds it.
        space.removeShapeAt(index)
        if (ProductCalculatorDatabase.isInDatabase(space)) {
            ProductCalculatorDatabase.save(space)
        }
        binding.totalMeasurement.text = space.totalMeasurementShorthand
        binding.spaces.bindShapeList(space.shapes, binding)
    }

    private fun onBindingCreated(binding: ProductCalculatorSpaceViewBinding) {
        binding.setViewModel(viewModel)
        binding.metricSwitch.isChecked = ProductCalculatorUtils.isMetric()
        // Switching units stores the setting, then redraws every row and the total so they show
        // the new units.
        binding.metricSwitch.setOnCheckedChangeListener { _, isChecked ->
            ProductCalculatorUtils.setMetricShown(isChecked)
            binding.spaces.adapter?.notifyDataSetChanged()
            binding.totalMeasurement.text = space.totalMeasurementShorthand
        }

        // The R-value field is shown only for product types that use it, which matches the check
        // in goToProductRecommendations.
        binding.rValueContainer.isVisible = productType.showRValue
        binding.rValueHelp.setOnClickListener(ClickDispatcher(this, 7))
        // An R-value of 0 or less leaves the field empty instead of showing 0.
        if (space.rValue > 0) {
            binding.rValue.setInputText(space.rValue.toString())
        }
        binding.addShapeButton.setOnClickListener { goToAddShapeView(binding) }
        binding.continueButton.setOnClickListener { goToProductRecommendations(binding) }
        binding.setSpace(space)
        binding.spaces.bindShapeList(space.shapes, binding)
        // Fills the view model with the space's name so the layout starts from it.
        viewModel.spaceName.value = space.spaceName
    }

    override fun getBinding(view: View): ProductCalculatorSpaceViewBinding {
        // The setup runs each time a binding is made for a view, so the listeners are always
        // attached to the current views.
        return ProductCalculatorSpaceViewBinding.bind(view).apply {
            onBindingCreated(this)
        }
    }

    companion object {
        /**
         * Bundle keys read by the recommendation screens for the R-value, the product type ordinal
         * and the total measurement.
         */
        const val PRODUCT_R_VALUE_TAG = "R-Value"
        const val PRODUCT_CALC_TYPE_TAG = "Product Type"
        const val DIMENSION_TAG = "DIMENSIONS_TAG"

        /** The shape editor's launch: the space's dimension type. */
        @JvmStatic
        fun putDimensionExtra(fragment: ProductCalculatorSpaceFragment, intent: Intent): Intent =
            intent.putExtra("dimension", fragment.space.roomType.dimensionType.ordinal)

        /** The shape editor's launch for [shape]: the shape, its index in the space and its dimension type. */
        @JvmStatic
        fun onShapeResult(shape: ProductCalculatorShape, fragment: ProductCalculatorSpaceFragment, intent: Intent): Intent =
            intent.putExtra("shape", shape)
                .putExtra("index", fragment.space.shapes.indexOf(shape))
                .putExtra("dimension", shape.shape.dimension.ordinal)

        /** The R-value help link. */
        @JvmStatic
        fun onHelpClicked(fragment: ProductCalculatorSpaceFragment, view: View) =
            SearchService.openCategoryOf(Categories.R_VALUE_HELP_MAP, fragment)
    }
}
