/*
 * Shows a product's specifications as a striped table in a bottom sheet. The ProductDetails is
 * read lazily from the "ITEM" parcelable in the sheet's extras. getBinding binds the inflated root
 * and appends one TableRow per specification pair, then one blank row. Each row's two TextView
 * children take the pair's first and second values.
 */
package com.bralalin.mobile.products

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.os.BundleCompat
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ProductSpecsSheetBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet
import core.bralalin.products.model.ProductDetails

class ProductSpecsFragment : BralalinBoundBottomSheet<ProductSpecsSheetBinding>(R.layout.product_specs_sheet) {
  /**
   * The first access throws IllegalArgumentException if the extras have no "ITEM".
   */
  val item: ProductDetails by lazy { extras.readItem() }

  override fun getBinding(view: View): ProductSpecsSheetBinding {
    // The sheet's root view must be a LinearLayout, or this cast throws.
    val layout = view as LinearLayout
    val bind = ProductSpecsSheetBinding.bind(layout)
    // The trailing empty pair adds a blank last row
    (item.totalSpecifications + (null to null)).forEachIndexed { index, spec ->
      val row = layoutInflater.inflate(R.layout.products_spec_row, bind.table, false) as TableRow
      // Odd indexes get the zebra color, so rows 0, 2 and 4 are white and rows 1 and 3 are
      // striped; the blank row follows the same pattern.
      val id = if (index % 2 == 1) R.color.spec_zebra_color else R.color.white
      row.setBackgroundColor(requireContext().getColor(id))
      (row[0] as TextView).text = spec.first
      (row[1] as TextView).text = spec.second
      // Rows are appended after any children the table already has, in list order.
      bind.table.addView(row)
    }
    return bind
  }

  companion object {
    private fun Bundle.readItem(): ProductDetails {
      // BundleCompat reads the parcelable the same way across API levels, and the lookup returns
      // null when the key is missing.
      return BundleCompat.getParcelable(this, "ITEM", ProductDetails::class.java) ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * This lets row[0] and row[1] read children by index; the row layout must hold at least two
     * TextView children.
     */
    @Suppress("NOTHING_TO_INLINE") private inline operator fun TableRow.get(index: Int) = getChildAt(index)
  }
}
