/*
 * Handles taps on a cut's quantity controls. A tap either steps the quantity by one through the
 * fragment's view model or opens the shared quantity dialog, depending on the mode and the view
 * model's useQuantityDialog flag.
 */
package com.bralalin.mobile.customproducts

import android.view.View
import core.bralalin.products.model.custom.RelatedCut

// mode 0 raises the quantity, mode 1 lowers it, any other mode always opens the quantity dialog
class CutQuantityClickListener(
    private val fragment: CustomCutFragment,
    private val cut: RelatedCut,
    private val mode: Int,
) : View.OnClickListener {
    /**
     * Mode 2 falls to the else branch, so a listener built this way opens the dialog on every tap.
     */
    constructor(cut: RelatedCut, fragment: CustomCutFragment) : this(fragment, cut, 2)

    /**
     * The view is asserted non-null in every branch, so a call with a null view throws.
     */
    override fun onClick(view: View?) {
        when (mode) {
            // Only a true flag opens the dialog here; false or a null value steps the quantity
            // instead.
            0 -> if (fragment.viewModel.useQuantityDialog.value == true) {
                CustomCutFragment.CustomCutCountAdapter.showQuantityDialog(cut, fragment, view!!)
            } else {
                // The new value is passed as is, with no bounds check in this class: quantity 3
                // becomes 4.
                fragment.viewModel.updateCutQuantity(view!!, cut, cut.quantity + 1)
            }
            1 -> if (fragment.viewModel.useQuantityDialog.value == true) {
                CustomCutFragment.CustomCutCountAdapter.showQuantityDialog(cut, fragment, view!!)
            } else {
                fragment.viewModel.updateCutQuantity(view!!, cut, cut.quantity - 1)
            }
            else -> CustomCutFragment.CustomCutCountAdapter.showQuantityDialog(cut, fragment, view!!)
        }
    }
}
