/*
 * Binds a compare-pricing layout from two inputs, a FinalPrice and a list of math steps, using the
 * same dirty-bitmask scheme as the other pricing bindings. Setters mark bits under the object lock
 * and request a rebind. executeBindings takes and clears the mask, works out texts and
 * visibilities, and writes only the views whose inputs changed. The math steps are inflated into a
 * LinearLayout by populateLinearLayout, not bound to a RecyclerView. A dummy tile is shown only
 * when there are steps to show and a price to show with them. The info click opens a dialog
 * through the Navigator context.
 */
package com.bralalin.mobile.databinding

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.bralalin.mobile.R
import com.bralalin.mobile.generated.callback.OnClickListener
import com.bralalin.mobile.products.model.specialMathFormattedPrice
import com.bralalin.mobile.view.bindingVariableIds
import com.bralalin.mobile.view.populateLinearLayout
import com.melverix.Navigator
import core.bralalin.products.model.pricing.FinalPrice

/**
 * Ten views are mapped. Indices 8, 2, 7, 5, 4, 9 and 1 go to the superclass, 3 and 6 are kept
 * here, and 0 is the root layout.
 */
open class ComparePricingLayoutBindingImpl private constructor(
  root: View,
  bindings: Array<Any?>,
  ) : ComparePricingLayoutBinding(null, root,
  bindings[8] as TextView,
  bindings[2] as View,
  bindings[7] as TextView,
  bindings[5] as TextView,
  bindings[4] as LinearLayout,
  bindings[9] as TextView,
  bindings[1] as LinearLayout,
  ),
  OnClickListener.Listener {

  // Dirty bits: 0x2 mathSteps, 0x4 finalPrice, 0x8 full rebind.
  var mDirtyFlags: Long = -1L
  val infoText: TextView
  val priceContainer: RelativeLayout
  val infoClickListener: OnClickListener

  /**
   * The count 10 must match the number of tagged views, or the bindings array indices above would
   * be out of range.
   */
  constructor(rootView: View) : this(rootView, ViewDataBinding.mapBindings(rootView, 10, null, null))
  init {
    discountText.setTag(null)
    dummyTile.setTag(null)
    finalPriceText.setTag(null)
    prePriceLabelText.setTag(null)
    priceLayout.setTag(null)
    priceLabel.setTag(null)
    stepsContainer.setTag(null)
    (bindings[0] as LinearLayout).setTag(null)
    this.infoText = bindings[3] as TextView
    this.infoText.setTag(null)
    this.priceContainer = bindings[6] as RelativeLayout
    this.priceContainer.setTag(null)
    setRootTag(root)
    infoClickListener = OnClickListener(this)
    invalidateAll()
  }

  /**
   * Precondition: the root context must implement Navigator, or the cast throws.
   */
  final override fun onClicked() {
    val infoMessage: String = infoText.getResources().getString(R.string.map_price_info)
    val context: Context = root.context
    (context as Navigator).makeDialog(null, infoMessage)
      .show(null)
  }

  public final override fun executeBindings() {
    var dirtyFlags: Long
    synchronized(this) {
        dirtyFlags = mDirtyFlags
        mDirtyFlags = 0x0L
    }
    val mathSteps = this.mathSteps
    val finalPrice = this.finalPrice
    // 0xe means the list, price or full-rebind bit. A null list counts as not empty.
    val listFlags = dirtyFlags and 0xeL
    val empty: Boolean
    if (listFlags != 0L) {
        empty = if (mathSteps != null) mathSteps.isEmpty() else false
        if (listFlags != 0L) {
            dirtyFlags = if (empty) dirtyFlags or 0x200L else dirtyFlags or 0x100L
        }
    } else {
        empty = false
    }
    val priceFlags = dirtyFlags and 0xcL
    val usingMapPricing: Boolean
    val priceLayoutVisibility: Int
    val specialMathFormattedPrice: Pair<CharSequence?, CharSequence?>?
    val hasMapText: Boolean
    val accessibilityPriceText: String?
    val firstPricePart: CharSequence?
    val finalPriceDisplay: String?
    val labelLineCount: Int
    val prePriceLabel: String?
    val infoTextVisibility: Int
    if (priceFlags != 0L) {
        val mapText: String?
        if (finalPrice != null) {
            accessibilityPriceText = finalPrice.accessibilityPriceText
            usingMapPricing = finalPrice.usingMapPricing
            finalPriceDisplay = finalPrice.finalPriceDisplay
            labelLineCount = finalPrice.labelLineCount
            mapText = finalPrice.mapText
            prePriceLabel = finalPrice.prePriceLabel
        } else {
            accessibilityPriceText = null
            finalPriceDisplay = null
            mapText = null
            prePriceLabel = null
            usingMapPricing = false
            labelLineCount = 0
        }
        if (priceFlags != 0L) {
            // Only the non-map mask carries 0x400, which later lets the second price part through.
            dirtyFlags = dirtyFlags or (if (usingMapPricing) 34848L else 17424L)
        }
        priceLayoutVisibility = if (usingMapPricing) View.GONE else View.VISIBLE
        infoTextVisibility = if (usingMapPricing) View.VISIBLE else View.GONE
        specialMathFormattedPrice = finalPriceDisplay.specialMathFormattedPrice
        // Map text decides whether the unit label is shown. 0x40, set when there is no map text,
        // gates reading formattedUnitOfMeasure.
        hasMapText = mapText != null
        if ((dirtyFlags and 0xcL) != 0L) {
            dirtyFlags = if (hasMapText) dirtyFlags or 0x80L else dirtyFlags or 0x40L
        }
        firstPricePart = if (specialMathFormattedPrice != null) specialMathFormattedPrice.first else null
    } else {
        accessibilityPriceText = null
        finalPriceDisplay = null
        prePriceLabel = null
        firstPricePart = null
        specialMathFormattedPrice = null
        labelLineCount = 0
        priceLayoutVisibility = 0
        infoTextVisibility = 0
        usingMapPricing = false
        hasMapText = false
    }
    // The second part is read only on the non-map path, so discountText stays empty under map
    // pricing.
    val secondPricePart: CharSequence? =
        if ((dirtyFlags and 0x400L) != 0L && specialMathFormattedPrice != null) specialMathFormattedPrice.second else null
    val formattedUnitOfMeasure: String?
    var hideDummyTile: Boolean
    // 0x140 means a non-empty list or no map text. The tile is marked hidden here only when the
    // list is non-empty and finalPrice is null.
    if ((dirtyFlags and 0x140L) != 0L) {
        formattedUnitOfMeasure =
            if ((dirtyFlags and 0x40L) != 0L && finalPrice != null) finalPrice.formattedUnitOfMeasure else null
        hideDummyTile = (dirtyFlags and 0x100L) != 0L && finalPrice == null
    } else {
        formattedUnitOfMeasure = null
        hideDummyTile = false
    }
    val unitOfMeasureText: String?
    val discountDisplay: CharSequence?
    if ((dirtyFlags and 0xcL) != 0L) {
        // When map text is present the unit-of-measure label is cleared, even if a unit exists.
        unitOfMeasureText = if (hasMapText) null else formattedUnitOfMeasure
        discountDisplay = if (!usingMapPricing) secondPricePart else null
    } else {
        unitOfMeasureText = null
        discountDisplay = null
    }
    val tileFlags = dirtyFlags and 0xeL
    val dummyTileVisibility: Int
    // An empty list always hides the tile. For example, an empty list gives GONE, and a non-empty
    // list with a price gives VISIBLE.
    if (tileFlags != 0L) {
        if (empty) {
            hideDummyTile = true
        }
        if (tileFlags != 0L) {
            dirtyFlags = dirtyFlags or (if (hideDummyTile) 8192L else 4096L)
        }
        dummyTileVisibility = if (hideDummyTile) View.GONE else View.VISIBLE
    } else {
        dummyTileVisibility = 0
    }
    // All price views are written together, and only when the price or full-rebind bit is set.
    if ((dirtyFlags and 0xcL) != 0L) {
        TextViewBindingAdapter.setText(this.discountText, discountDisplay)
        TextViewBindingAdapter.setText(this.finalPriceText, firstPricePart)
        TextViewBindingAdapter.setText(this.prePriceLabelText, prePriceLabel)
        this.prePriceLabelText.setLines(labelLineCount)
        this.priceLayout.setVisibility(priceLayoutVisibility)
        TextViewBindingAdapter.setText(this.priceLabel, unitOfMeasureText)
        this.infoText.setVisibility(infoTextVisibility)
        TextViewBindingAdapter.setText(this.infoText, finalPriceDisplay)
        if (Build.VERSION.SDK_INT >= 4) {
            this.priceContainer.setContentDescription(accessibilityPriceText)
        }
    }
    if ((dirtyFlags and 0xeL) != 0L) {
        this.dummyTile.setVisibility(dummyTileVisibility)
    }
    // 0xa means the mathSteps or full-rebind bit. If the ID map has no "mathStep" entry, variable
    // ID 36 is used.
    if ((0xaL and dirtyFlags) != 0L) {
        val mathStepVariableId = bindingVariableIds["mathStep"] as Int?
        populateLinearLayout(this.stepsContainer, mathSteps, R.layout.price_layout_cell, mathStepVariableId ?: 36, true)
    }
    // Only a full rebind attaches the listener, so it is set once.
    if ((dirtyFlags and 0x8L) != 0L) {
        this.infoText.setOnClickListener(this.infoClickListener)
    }
  }

  /**
   * True while any dirty bit remains, including the initial 0x8.
   */
  public final override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags == 0L) {
        return false
      }
    }
    return true
  }

  /**
   * Replaces the mask with 0x8, which alone makes every block in executeBindings run.
   */
  public final override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L
    }
    requestRebind()
  }

  public final override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
    return false
  }

  /**
   * ID 111 is only cast, so a null value throws. ID 44 goes to the steps and 24 to the price, and
   * unknown IDs return false.
   */
  public final override fun setVariable(variableId: Int, variable: Any?): Boolean {
    if (111 == variableId) {
        // Accepted but not bound by this layout.
        variable as Boolean
        return true
    }
    if (44 == variableId) {
        setMathSteps(variable as List<*>?)
        return true
    }
    if (24 == variableId) {
        setFinalPrice(variable as FinalPrice?)
        return true
    }
    return false
  }

  /**
   * The value is stored before its bit is set, so the next pass reads it.
   */
  public final override fun setFinalPrice(finalPrice: FinalPrice?) {
    this.finalPrice = finalPrice
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x4L
    }
    notifyPropertyChanged(24)
    requestRebind()
  }

  /**
   * Setting bit 0x2 triggers both the step list rebuild and the dummy-tile check.
   */
  public final override fun setMathSteps(mathSteps: List<*>?) {
    this.mathSteps = mathSteps
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(44)
    requestRebind()
  }
}
