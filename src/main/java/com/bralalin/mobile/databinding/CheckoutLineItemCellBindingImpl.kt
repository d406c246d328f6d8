/*
 * Binds a shipping line, a highlighted flag and an expanded flag onto a checkout line item cell.
 * Each setter stores its value, ORs its own bit into mDirtyFlags (1, 2 or 4) and requests a
 * rebind, while invalidateAll sets bit 8 for a full refresh. executeBindings takes and clears the
 * flags under the lock, then computes only the values whose inputs are dirty, using masks 9
 * (shipping line or full), 11 (adds highlighted) and 13 (adds expanded). It writes to the views
 * under the same masks. Higher bits OR'd into the local copy record which side of a boolean was
 * taken, so dependent values are read only on that side.
 */
package com.bralalin.mobile.databinding

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.bralalin.mobile.R
import com.bralalin.mobile.contentmanagement.HtmlHandler
import com.bralalin.mobile.utils.validationutils.buildErrorMessage
import com.bralalin.mobile.view.visibilityIfNotEmpty
import com.bralalin.mobile.view.setImageUrl
import com.bralalin.mobile.view.setLinkMovementEnabled
import com.bralalin.mobile.view.setTextValue
import core.bralalin.checkout.model.ShippingLine
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.toDrawable
import core.utils.getAppContext
import core.utils.isNotNullOrEmpty
import unnamed.LambdaDispatcher2
import unnamed.ValueUtils

/**
 * The superclass receives the button, icon, root layout and two text views from fixed binding
 * slots, and init casts the remaining slots to fields.
 */
class CheckoutLineItemCellBindingImpl private constructor(
    view: View,
    bindings: Array<Any?>
) : CheckoutLineItemCellBinding(view, bindings[8] as Button, bindings[2] as ImageView, bindings[10] as RelativeLayout, bindings[12] as TextView, bindings[11] as TextView, null) {
    /**
     * Bit set of pending changes: 1 shipping line, 2 highlighted, 4 expanded, 8 full refresh;
     * every read and write happens inside synchronized(this).
     */
    var mDirtyFlags: Long
    val titleText2: TextView
    val warningText: TextView
    val displayText: TextView
    val packagingMessageText: TextView
    val protectionPlanText: TextView
    val listTypeText: TextView
    val subtitleText: TextView

    /**
     * Maps 15 views from the inflated hierarchy; slots 12 to 14 are found by view id through
     * VIEWS_WITH_IDS.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 15, null, VIEWS_WITH_IDS))

    override fun executeBindings() {
        var longVar1 = 0L
        // Snapshot and clear happen together, so a setter running at the same time marks its bit
        // for the next pass instead of being lost.
        synchronized(this) {
            longVar1 = mDirtyFlags
            mDirtyFlags = 0L
        }
        val shippingLine = mShippingLine
        val highlighted = mHighlighted
        val expanded = mExpanded
        var ssb: SpannableStringBuilder? = null
        var listTypeVisibility = 0
        var drawable: Drawable? = null
        var listTypeLabel: String? = null
        var hasCustomProperties = false
        var visLinear = 0
        var packagingMessage: String? = null
        var title: String? = null
        var displayString: String? = null
        var protectionPlanDescription: String? = null
        var imagePath: String? = null
        var areServicesDecided = false
        var servicesTextColor = 0
        // Mask 15 covers all four input bits, so no model value is read when nothing is dirty.
        if ((longVar1 and 15L) != 0L) {
            if ((longVar1 and 9L) != 0L) {
                var fromList = false
                var shoppingListType: String? = null
                var fromMyList = false
                // With a null shipping line the flags stay false and the strings null, which
                // clears the matching views.
                if (shippingLine != null) {
                    fromList = shippingLine.fromList
                    shoppingListType = shippingLine.shoppingListType
                    fromMyList = shippingLine.fromMyList
                    packagingMessage = shippingLine.packagingChargeAppliedMessage
                    title = shippingLine.title
                    displayString = shippingLine.displayString
                    protectionPlanDescription = shippingLine.protectionPlanDescription
                    imagePath = shippingLine.imagePath
                }
                if ((longVar1 and 9L) != 0L) {
                    longVar1 = longVar1 or (if (fromList) 131072L else 65536L)
                }
                if ((longVar1 and 9L) != 0L) {
                    longVar1 = longVar1 or (if (fromMyList) 128L else 64L)
                }

                // One bullet line per warning, prefixed with its icon when one is available
                val warningLines = shippingLine?.htmlAttributedCheckoutWarningAndValidationText
                if (warningLines == null || warningLines.isEmpty()) {
                    ssb = null
                } else {
                    val builder = SpannableStringBuilder()
                    for (pair in warningLines) {
                        val line = SpannableStringBuilder()
                        line.append("\u2022 ")
                        val icon = pair.first.toDrawable(getAppContext())
                        if (icon != null) {
                            // The icon needs bounds before an ImageSpan can draw it; the span over
                            // index 0 to 1 draws it in place of the bullet, and without an icon
                            // the bullet stays as text.
                            icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                            line.setSpan(ImageSpan(icon), 0, 1, 0)
                        }
                        val html = pair.second.toString(getAppContext())
                        line.append(HtmlHandler.toSpanned(html) { url, view -> LambdaDispatcher2(7).invoke(url, view) })
                        // A newline goes only between entries, so two warnings give "line1\nline2"
                        // with no trailing break; a null or empty list leaves the text null.
                        if (builder.length > 0) {
                            builder.append("\n")
                        }
                        builder.append(line)
                    }
                    ssb = builder
                }

                // 8 hides the list label unless the item came from a list; 0 shows it.
                listTypeVisibility = if (fromList) 0 else 8
                // Label and icon are chosen separately: a shoppingListType of "LIST" gives "From a
                // list", while the icon depends only on fromMyList.
                val isShoppingList = "list".equals(shoppingListType, ignoreCase = true)
                drawable = AppCompatResources.getDrawable(listTypeText.context, if (fromMyList) R.drawable.ic_from_list else R.drawable.ic_from_registry)
                if ((longVar1 and 9L) != 0L) {
                    longVar1 = longVar1 or (if (isShoppingList) 512L else 256L)
                }
                listTypeLabel = if (isShoppingList) "From a list" else "From a gift registry"
            }

            if ((longVar1 and 11L) != 0L) {
                val customProperties = shippingLine?.customProperties
                // hasCustomProperties feeds the subtitle rule below; visLinear uses the same list
                // but defaults to 0 unless the shipping line or a full refresh is dirty.
                hasCustomProperties = customProperties.isNotNullOrEmpty()
                if ((longVar1 and 11L) != 0L) {
                    longVar1 = longVar1 or (if (hasCustomProperties) 8388608L else 4194304L)
                }
                visLinear = if ((longVar1 and 9L) != 0L) visibilityIfNotEmpty(customProperties) else 0
            }

            if ((longVar1 and 13L) != 0L) {
                // A null shipping line counts as services not decided, which picks the red color
                // and the prompt text.
                areServicesDecided = shippingLine?.areServicesDecided ?: false
                if ((longVar1 and 9L) != 0L) {
                    longVar1 = longVar1 or (if (areServicesDecided) 2048L else 1024L)
                }
                if ((longVar1 and 13L) != 0L) {
                    // 0x200000 (decided) later allows reading selectedServicesAsStringList and
                    // 0x100000 (undecided) allows building the prompt, so only one of the two is
                    // computed.
                    longVar1 = longVar1 or (if (areServicesDecided) 0x200000L else 0x100000L)
                }
                servicesTextColor = if ((longVar1 and 9L) != 0L) {
                    ViewDataBinding.getColorFromResource(priceText, if (areServicesDecided) R.color.text_dark else R.color.bralalin_red)
                } else 0
            }
        }

        var switchText: String? = null
        // Bit 8 comes only from invalidateAll, so the button label, which depends on no variable,
        // is built once per full refresh.
        if ((longVar1 and 8L) != 0L) {
            switchText = ValueUtils.concatStrings("Switch to ", ManagedVerbiage.DELIVERY_FROM_STORE_AVAILABILITY_LABEL.value())
        }

        var notHighlighted = false
        if ((longVar1 and 11L) != 0L) {
            if ((longVar1 and 11L) != 0L) {
                // When highlighted is true, 0x2000000 gates the delivery services check and
                // 0x40000 gates the same-day eligibility read.
                longVar1 = longVar1 or (if (highlighted) 0x2000000L else 0x1000000L)
            }
            notHighlighted = !highlighted
            if ((longVar1 and 11L) != 0L) {
                longVar1 = longVar1 or (if (!highlighted) 0x80000L else 0x40000L)
            }
        }

        var hideSwitch = false
        if ((longVar1 and 0x40000L) != 0L) {
            // Read only for highlighted rows; a null line counts as not eligible, which hides the
            // switch button.
            hideSwitch = !(shippingLine?.switchToSameDayEligible ?: false)
        }

        var subtitleVisibility = 0
        if ((longVar1 and 11L) != 0L) {
            // The subtitle shows only for rows with custom properties that are not highlighted:
            // properties present with highlighted false give visibility 0, every other case gives
            // 8.
            val showSubtitle = if (hasCustomProperties) notHighlighted else false
            if ((longVar1 and 11L) != 0L) {
                longVar1 = longVar1 or (if (showSubtitle) 8192L else 4096L)
            }
            subtitleVisibility = if (!showSubtitle) 8 else 0
        }

        val selectedServices: CharSequence? =
            if ((longVar1 and 0x200000L) != 0L && shippingLine != null) shippingLine.selectedServicesAsStringList else null

        var servicesPrompt: SpannableStringBuilder? = null
        if ((longVar1 and 0x100000L) != 0L) {
            // The prompt's styling depends on expanded, which is why bit 4 is part of mask 13.
            servicesPrompt = buildErrorMessage(root.context, priceText.resources.getString(R.string.checkout_choose_delivery_services), expanded)
        }

        var hasDeliveryServices = false
        if ((longVar1 and 0x2000000L) != 0L) {
            hasDeliveryServices = shippingLine?.shippingDeliveryServices.isNotNullOrEmpty()
        }

        var switchVisibility = 0
        var deliveryServicesVisibility = 0
        if ((longVar1 and 11L) != 0L) {
            // Unhighlighted rows force both the switch button and the delivery services layout
            // hidden. Example: highlighted true, same-day eligible and with services gives both 0;
            // highlighted false gives both 8.
            if (notHighlighted) {
                hideSwitch = true
            }
            if (!highlighted) {
                hasDeliveryServices = false
            }
            if ((longVar1 and 11L) != 0L) {
                longVar1 = longVar1 or (if (hideSwitch) 32L else 16L)
            }
            if ((longVar1 and 11L) != 0L) {
                longVar1 = longVar1 or (if (hasDeliveryServices) 32768L else 16384L)
            }
            switchVisibility = if (hideSwitch) 8 else 0
            deliveryServicesVisibility = if (hasDeliveryServices) 0 else 8
        }

        // Decided services show the selected list, otherwise the prompt, each computed only along
        // the branch recorded earlier.
        val servicesDirty = (longVar1 and 13L) != 0L
        val servicesText: CharSequence? = if (servicesDirty) {
            if (!areServicesDecided) servicesPrompt else selectedServices
        } else null

        // These visibilities depend on highlighted as well as the shipping line, hence mask 11.
        if ((longVar1 and 11L) != 0L) {
            rootLayout.visibility = deliveryServicesVisibility
            subtitleText.visibility = subtitleVisibility
            actionButton.visibility = switchVisibility
        }
        if ((longVar1 and 9L) != 0L) {
            setImageUrl(iconView, imagePath, null)
            setTextValue(warningText, ssb)
            TextViewBindingAdapter.setText(titleText2, title)
            displayText.visibility = visLinear
            TextViewBindingAdapter.setText(displayText, displayString)
            setTextValue(packagingMessageText, packagingMessage)
            setTextValue(protectionPlanText, protectionPlanDescription)
            listTypeText.visibility = listTypeVisibility
            TextViewBindingAdapter.setText(listTypeText, listTypeLabel)
            val view = listTypeText
            // setCompoundDrawables uses the drawable's bounds as given, so they are set to its
            // intrinsic size first; the other three compound drawables are kept.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            }
            val compoundDrawables = view.compoundDrawables
            view.setCompoundDrawables(drawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
            // subtitleText shows the same displayString as displayText; only their visibility
            // rules differ.
            TextViewBindingAdapter.setText(subtitleText, displayString)
            priceText.setTextColor(servicesTextColor)
        }
        if ((longVar1 and 8L) != 0L) {
            // Link movement is switched on once per full refresh so that links in the warning HTML
            // respond to taps.
            setLinkMovementEnabled(warningText, true)
            TextViewBindingAdapter.setText(actionButton, switchText)
        }
        if (servicesDirty) {
            TextViewBindingAdapter.setText(priceText, servicesText)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // True while any bit waits for executeBindings.
            return if (this.mDirtyFlags != 0L) true else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs: 8 matches every mask in executeBindings, so it alone
            // forces a full rebind.
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Ids 38, 47 and 108 go to the three setters; any other id returns false so the caller
        // knows it was not handled.
        if (38 == variableId) {
            setShippingLine(variable as ShippingLine?)
        } else {
            variableSet = if (47 == variableId) {
                setHighlighted(variable as Boolean)
                true
            } else if (108 == variableId) {
                setExpanded(variable as Boolean)
                true
            } else {
                false
            }
        }
        return variableSet
    }

    override fun setShippingLine(shippingLine: ShippingLine?) {
        this.mShippingLine = shippingLine
        synchronized(this) {
            // Bit 1 marks the shipping line dirty; notifyPropertyChanged informs observers, then
            // requestRebind schedules executeBindings.
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(38)
        requestRebind()
    }

    override fun setHighlighted(highlighted: Boolean) {
        this.mHighlighted = highlighted
        synchronized(this) {
            // Bit 2 drives the values under mask 11.
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(47)
        requestRebind()
    }

    override fun setExpanded(expanded: Boolean) {
        this.mExpanded = expanded
        synchronized(this) {
            // Bit 4 affects only the services text, through mask 13.
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(108)
        requestRebind()
    }

    companion object {
        @JvmField
        val VIEWS_WITH_IDS = SparseIntArray().apply {
            // These ids map to binding slots 12 to 14 for mapBindings.
            put(R.id.title_text, 12)
            put(R.id.view_2131427842, 13)
            put(R.id.view_2131427704, 14)
        }
    }

    init {
        // -1 marks everything dirty until invalidateAll below replaces it with 8.
        this.mDirtyFlags = -1L
        this.rootLayout.setTag(null)
        this.iconView.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        this.warningText = bindings[1] as TextView
        this.warningText.setTag(null)
        this.titleText2 = bindings[3] as TextView
        this.titleText2.setTag(null)
        this.displayText = bindings[4] as TextView
        this.displayText.setTag(null)
        this.packagingMessageText = bindings[5] as TextView
        this.packagingMessageText.setTag(null)
        this.protectionPlanText = bindings[6] as TextView
        this.protectionPlanText.setTag(null)
        this.listTypeText = bindings[7] as TextView
        this.listTypeText.setTag(null)
        this.subtitleText = bindings[9] as TextView
        this.subtitleText.setTag(null)
        this.actionButton.setTag(null)
        priceText.setTag(null)
        // setRootTag links the root view to this binding, and invalidateAll then requests the
        // first full bind.
        setRootTag(view)
        invalidateAll()
    }
}
