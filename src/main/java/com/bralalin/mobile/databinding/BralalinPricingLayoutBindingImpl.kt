/*
 * Binds a pricing layout's views from three inputs: a discount flag, a FinalPrice and a list of
 * math steps. Changes are tracked in a Long bitmask of dirty flags. Each setter stores its value,
 * sets its bit under the object lock, notifies and requests a rebind. executeBindings then takes
 * and clears the mask, works out texts and visibilities only for the bits that are set, and writes
 * them into the views. invalidateAll, called from init, sets only the full-rebind bit 0x8, so the
 * first pass attaches the click listener and touch pass-through, which later passes skip. Clicking
 * the info text opens a dialog through the root context, which must be a Navigator.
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
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.R
import com.bralalin.mobile.generated.callback.OnClickListener
import com.bralalin.mobile.products.model.specialMathFormattedPrice
import com.bralalin.mobile.view.bindListByVariable
import com.bralalin.mobile.view.passThroughTouches
import com.melverix.Navigator
import core.bralalin.products.model.pricing.FinalPrice

/**
 * The bindings array is indexed in the order mapBindings returns the tagged views. Indices 8, 2,
 * 7, 5 and 4 go to the superclass views, 1, 3 and 6 are kept as fields here, and 0 is the root
 * LinearLayout.
 */
open class BralalinPricingLayoutBindingImpl private constructor(
  root: View,
  bindings: Array<Any?>,
  ) : BralalinPricingLayoutBinding(null, root,
  bindings[8] as TextView,
  bindings[2] as View,
  bindings[7] as TextView,
  bindings[5] as TextView,
  bindings[4] as LinearLayout,
  ),
  OnClickListener.Listener {

  // Dirty bits: 0x1 hasDiscount, 0x2 price, 0x4 priceList, 0x8 full rebind.
  var mDirtyFlags: Long = -1L
  val mathStepList: RecyclerView
  val infoText: TextView
  val priceContainer: RelativeLayout
  val infoClickListener: OnClickListener

  /**
   * Maps the 9 tagged views under rootView into the array that the private constructor unpacks.
   */
  constructor(rootView: View) : this(rootView, ViewDataBinding.mapBindings(rootView, 9, null, null))
  /**
   * The tags are cleared once the views have been mapped into the array.
   */
  init {
    salePriceView.setTag(null)
    dividerView.setTag(null)
    regularPriceView.setTag(null)
    titleView.setTag(null)
    priceLayout.setTag(null)
    (bindings[0] as LinearLayout).setTag(null)
    this.mathStepList = bindings[1] as RecyclerView
    this.mathStepList.setTag(null)
    this.infoText = bindings[3] as TextView
    this.infoText.setTag(null)
    this.priceContainer = bindings[6] as RelativeLayout
    this.priceContainer.setTag(null)
    setRootTag(root)
    // Created before invalidateAll so the first full-rebind pass has a listener to attach to
    // infoText.
    infoClickListener = OnClickListener(this)
    invalidateAll()
  }

  /**
   * Precondition: the root view's context must implement Navigator, or the cast throws a
   * ClassCastException. The dialog shows the fixed map_price_info string, not anything from the
   * price.
   */
  final override fun onClicked() {
    val infoMessage: String = infoText.getResources().getString(R.string.map_price_info)
    val context: Context = root.context
    (context as Navigator).makeDialog(null, infoMessage)
      .show(null)
  }

  /**
   * The mask is read and zeroed in one locked step, so a setter that runs during this pass marks
   * bits for the next pass and its change is not lost.
   */
  public final override fun executeBindings() {
    var dirtyFlags: Long
    synchronized(this) {
        dirtyFlags = mDirtyFlags
        mDirtyFlags = 0x0L
    }
    val hasDiscount = this.hasDiscount
    val price = this.price
    val priceList = this.priceList
    // 0xa is the price bit (0x2) or the full-rebind bit (0x8). Every price-derived value below is
    // computed only when one of these is set.
    val priceFlags = dirtyFlags and 0xaL
    val accessibilityPriceText: String?
    val usingMapPricing: Boolean
    val priceLayoutVisibility: Int
    val firstPricePart: CharSequence?
    val labelLineCount: Int
    var finalPriceDisplay: String?
    val prePriceLabel: String?
    val infoTextVisibility: Int
    // A null price gives null texts, non-map pricing and 0 label lines.
    if (priceFlags != 0L) {
        if (price != null) {
            accessibilityPriceText = price.accessibilityPriceText
            usingMapPricing = price.usingMapPricing
            labelLineCount = price.labelLineCount
            finalPriceDisplay = price.finalPriceDisplay
            prePriceLabel = price.prePriceLabel
        } else {
            accessibilityPriceText = null
            usingMapPricing = false
            labelLineCount = 0
            finalPriceDisplay = null
            prePriceLabel = null
        }
        if (priceFlags != 0L) {
            // The two masks record which branch of usingMapPricing was taken. Only the non-map
            // mask carries 0x10, which gates the unit-of-measure and sale-price work below.
            dirtyFlags = dirtyFlags or (if (usingMapPricing) 524832L else 262416L)
        }
        // Map pricing swaps the layouts: the price row becomes GONE and the info text becomes
        // VISIBLE. Without map pricing it is the other way round.
        priceLayoutVisibility = if (usingMapPricing) View.GONE else View.VISIBLE
        infoTextVisibility = if (usingMapPricing) View.VISIBLE else View.GONE
        // The extension yields a pair of parts or null. Only the first part is used here, for
        // regularPriceView.
        val specialMathFormattedPrice: Pair<CharSequence?, CharSequence?>? = finalPriceDisplay.specialMathFormattedPrice
        firstPricePart = if (specialMathFormattedPrice != null) specialMathFormattedPrice.first else null
    } else {
        labelLineCount = 0
        finalPriceDisplay = null
        prePriceLabel = null
        infoTextVisibility = 0
        priceLayoutVisibility = 0
        firstPricePart = null
        accessibilityPriceText = null
        usingMapPricing = false
    }
    val empty: Boolean
    // A null list counts as not empty, so it takes the same path as a list with items.
    if ((dirtyFlags and 0xfL) != 0L) {
        empty = if (priceList != null) priceList.isEmpty() else false
        if ((dirtyFlags and 0xdL) != 0L) {
            // The bits 0x80/0x40 and 0x8000/0x4000 record the emptiness result, so the later
            // blocks can branch on it without recomputing it.
            dirtyFlags = if (empty) dirtyFlags or 0x80L else dirtyFlags or 0x40L
        }
        if ((dirtyFlags and 0xfL) != 0L) {
            dirtyFlags = if (empty) dirtyFlags or 0x8000L else dirtyFlags or 0x4000L
        }
    } else {
        empty = false
    }
    var hiddenVisibility: Int
    // Runs only for an empty list. The discount flag picks how the hidden views disappear. For
    // example, hasDiscount true gives GONE, which frees the space, and false gives INVISIBLE,
    // which keeps it.
    if ((dirtyFlags and 0x80L) != 0L) {
        if ((dirtyFlags and 0x880L) != 0L) {
            dirtyFlags = if (hasDiscount) dirtyFlags or 0x20000L else dirtyFlags or 0x10000L
        }
        hiddenVisibility = if (hasDiscount) View.GONE else View.INVISIBLE
    } else {
        hiddenVisibility = 0
    }
    var hideDivider = true
    val secondPricePart: CharSequence?
    val missingSecondPricePart: Boolean
    val missingPrice: Boolean
    val formattedUnitOfMeasure: String?
    if ((dirtyFlags and 0x4010L) != 0L) {
        val unitFlags = dirtyFlags and 0x10L
        if (unitFlags != 0L) {
            if (price != null) {
                formattedUnitOfMeasure = price.formattedUnitOfMeasure
                finalPriceDisplay = price.finalPriceDisplay
            } else {
                formattedUnitOfMeasure = null
            }
            val specialMathFormattedPrice: Pair<CharSequence?, CharSequence?>? = finalPriceDisplay.specialMathFormattedPrice
            secondPricePart = if (specialMathFormattedPrice != null) specialMathFormattedPrice.second else null
            // A missing second part is later replaced by an empty string in the sale text.
            missingSecondPricePart = secondPricePart == null
            if (unitFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (missingSecondPricePart) 8192L else 4096L)
            }
        } else {
            formattedUnitOfMeasure = null
            secondPricePart = null
            missingSecondPricePart = false
        }
        // missingPrice is only worked out for a non-empty list. For an empty list the divider
        // stays hidden anyway.
        missingPrice = if ((dirtyFlags and 0x4000L) != 0L) price == null else false
    } else {
        missingPrice = false
        formattedUnitOfMeasure = null
        secondPricePart = null
        missingSecondPricePart = false
    }
    // An empty list uses hiddenVisibility (GONE or INVISIBLE), and otherwise the list is VISIBLE
    // (0).
    val listVisibility = if ((dirtyFlags and 0xdL) != 0L) (if (empty) hiddenVisibility else 0) else 0
    val dividerFlags = dirtyFlags and 0xfL
    // The divider stays hidden for an empty list. For a non-empty list it hides only when price is
    // null.
    if (dividerFlags != 0L) {
        if (!empty) {
            hideDivider = missingPrice
        }
        if (dividerFlags != 0L) {
            dirtyFlags = if (hideDivider) dirtyFlags or 0x800L else dirtyFlags or 0x400L
        }
    } else {
        hideDivider = false
    }
    // Recomputes hiddenVisibility for a hidden divider, because the earlier block ran only for an
    // empty list. For example, a non-empty list, a null price and hasDiscount false make the
    // divider INVISIBLE.
    if ((dirtyFlags and 0x800L) != 0L) {
        if ((dirtyFlags and 0x880L) != 0L) {
            dirtyFlags = if (hasDiscount) dirtyFlags or 0x20000L else dirtyFlags or 0x10000L
        }
        hiddenVisibility = if (hasDiscount) View.GONE else View.INVISIBLE
    }
    // Second part and unit are joined by a newline. For example, "99" and "/lb" give "99\n/lb",
    // and a missing second part gives "\n/lb".
    var salePriceText: String? = if ((dirtyFlags and 0x10L) != 0L)
        (if (missingSecondPricePart) "" else secondPricePart).toString() + "\n" + formattedUnitOfMeasure
    else
        null
    val priceChangeFlags = dirtyFlags and 0xaL
    // Under map pricing the sale price view is cleared, and the price shows only through infoText.
    if (priceChangeFlags == 0L || usingMapPricing) {
        salePriceText = null
    }
    val visibilityFlags = dirtyFlags and 0xfL
    val dividerVisibility = if (visibilityFlags != 0L) (if (hideDivider) hiddenVisibility else 0) else 0
    // All price-derived views are written together, and only when the price or full-rebind bit is
    // set. infoText shows the raw finalPriceDisplay.
    if (priceChangeFlags != 0L) {
        TextViewBindingAdapter.setText(this.salePriceView, salePriceText)
        TextViewBindingAdapter.setText(this.regularPriceView, firstPricePart)
        TextViewBindingAdapter.setText(this.titleView, prePriceLabel)
        this.titleView.setLines(labelLineCount)
        this.priceLayout.setVisibility(priceLayoutVisibility)
        this.infoText.setVisibility(infoTextVisibility)
        TextViewBindingAdapter.setText(this.infoText, finalPriceDisplay)
        if (Build.VERSION.SDK_INT >= 4) {
            this.priceContainer.setContentDescription(accessibilityPriceText)
        }
    }
    if (visibilityFlags != 0L) {
        this.dividerView.setVisibility(dividerVisibility)
    }
    // Only a full rebind sets these, so the listener and touch pass-through are attached once
    // rather than on every price change.
    if ((8L and dirtyFlags) != 0L) {
        this.mathStepList.passThroughTouches()
        this.infoText.setOnClickListener(this.infoClickListener)
    }
    // 0xd means the discount, list or full-rebind bit. Any of these can change listVisibility.
    if ((dirtyFlags and 0xdL) != 0L) {
        this.mathStepList.setVisibility(listVisibility)
    }
    // 0xc means the list or full-rebind bit. Each item is bound into a price_layout_cell under the
    // variable name "mathStep".
    if ((dirtyFlags and 0xcL) != 0L) {
        @Suppress("UNCHECKED_CAST")
        bindListByVariable(this.mathStepList, priceList as List<Any>?, R.layout.price_layout_cell, "mathStep")
    }
  }

  /**
   * Reports pending work whenever any dirty bit is set, including the first full-rebind bit.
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
   * Assigns 0x8 instead of OR-ing it in. Bits set earlier are replaced, but 0x8 alone makes every
   * block in executeBindings run.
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
   * Variable IDs route to setters: 111 to the discount flag, 24 to the price and 44 to the list.
   * Unknown IDs return false. ID 111 casts to a non-null Boolean, so a null value throws.
   */
  public final override fun setVariable(variableId: Int, variable: Any?): Boolean {
    if (111 == variableId) {
        setHasDiscount(variable as Boolean)
        return true
    }
    if (24 == variableId) {
        setPrice(variable as FinalPrice?)
        return true
    }
    if (44 == variableId) {
        setPriceList(variable as List<*>?)
        return true
    }
    return false
  }

  /**
   * The value is stored before its bit is set, so any pass that sees the bit reads the new value.
   */
  public final override fun setPrice(price: FinalPrice?) {
    this.price = price
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(24)
    requestRebind()
  }

  public final override fun setPriceList(priceList: List<*>?) {
    this.priceList = priceList
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x4L
    }
    notifyPropertyChanged(44)
    requestRebind()
  }

  public final override fun setHasDiscount(hasDiscount: Boolean) {
    this.hasDiscount = hasDiscount
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(111)
    requestRebind()
  }
}
