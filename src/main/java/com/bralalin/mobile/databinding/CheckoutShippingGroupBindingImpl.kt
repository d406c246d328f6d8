/*
 * Binds a shipping-group card in checkout from three inputs: a ShippingGroup, a list of
 * AccountAddress lines and an expanded flag. Each setter stores its value, sets its own dirty bit
 * and asks for a rebind. executeBindings then copies and clears the bits under a lock and works
 * out texts, colors, icons and visibilities from the inputs. While doing so it sets more bits to
 * record which way each condition went, and later steps test those bits. Each group of views is
 * written only when a dirty bit it depends on is set, and the validation adapter of the item list
 * is told the expanded value.
 */
package com.bralalin.mobile.databinding

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.bralalin.mobile.checkout.UpdateValidationAdapter
import com.bralalin.mobile.utils.validationutils.buildErrorMessage
import com.bralalin.mobile.view.visibilityIfNotEmpty
import com.bralalin.mobile.view.setTextOrGone
import core.bralalin.account.model.AccountAddress
import core.bralalin.checkout.model.DeliveryTerms
import core.bralalin.checkout.model.ShipMethod
import core.bralalin.checkout.model.ShippingAddOn
import core.bralalin.checkout.model.ShippingGroup
import core.utils.DateFormatType
import core.utils.fromHtml
import core.utils.getAppContext
import core.utils.isNotNullOrEmpty

/**
 * The private constructor takes the views that mapBindings placed into 28 slots and hands the
 * named ones to the base binding by slot number, so each cast must match the type of the view in
 * that slot.
 */
open class CheckoutShippingGroupBindingImpl private constructor(
    rootView: View,
    bindings: Array<Any?>
) : CheckoutShippingGroupBinding(
    null,
    rootView,
    bindings[16] as MaterialCheckBox,
    bindings[6] as RelativeLayout,
    bindings[26] as ImageButton,
    bindings[8] as Button,
    bindings[24] as ImageView,
    bindings[18] as RecyclerView,
    bindings[21] as TextView,
    bindings[10] as RelativeLayout,
    bindings[12] as TextView,
    bindings[11] as TextView,
    bindings[3] as TextView,
    bindings[27] as RecyclerView,
    bindings[4] as TextView
) {
    /**
     * Dirty bits: 0x1 is the shipping group, 0x2 the shipping lines, 0x4 expanded and 0x8 a full
     * rebind from invalidateAll. Higher bits are set only inside executeBindings, on its local
     * copy, to record derived conditions. All reads and writes of this field happen inside
     * synchronized(this).
     */
    var mDirtyFlags: Long = -1L
    /**
     * Views with no id that still receive values; they are filled in the init block from the slots
     * mapBindings assigned.
     */
    val mboundView1: TextView

    val mboundView10: ImageView
    val mboundView11: View
    val mboundView12: LinearLayout
    val mboundView14: TextView
    val mboundView16: LinearLayout
    val mboundView17: View
    val mboundView18: TextView
    val mboundView21: ImageView
    val mboundView22: TextView
    val mboundView23: View
    val mboundView25: TextView
    val mboundView6: View

    /**
     * Public entry point: maps the inflated root into a 28-slot array, using sViewsWithIds for
     * views that have ids, and then runs the private constructor.
     */
    constructor(rootView: View) : this(rootView, ViewDataBinding.mapBindings(rootView, 28, null, sViewsWithIds))

    init {
        // The cast result is not kept, so this line only checks that slot 25 holds a TextView.
        bindings[25] as TextView
        // Clearing the tags removes the markers that mapBindings used to find these views, so they
        // no longer sit on the views afterwards.
        selectCheckBox.tag = null
        headerLayout.tag = null
        actionButton.tag = null
        itemsList.tag = null
        (bindings[0] as MaterialCardView).tag = null
        mboundView1 = bindings[1] as TextView
        mboundView1.tag = null
        mboundView10 = bindings[13] as ImageView
        mboundView10.tag = null
        mboundView11 = bindings[14] as View
        mboundView11.tag = null
        mboundView12 = bindings[15] as LinearLayout
        mboundView12.tag = null
        mboundView14 = bindings[17] as TextView
        mboundView14.tag = null
        mboundView16 = bindings[19] as LinearLayout
        mboundView16.tag = null
        mboundView17 = bindings[2] as View
        mboundView17.tag = null
        mboundView18 = bindings[20] as TextView
        mboundView18.tag = null
        mboundView21 = bindings[22] as ImageView
        mboundView21.tag = null
        mboundView22 = bindings[23] as TextView
        mboundView22.tag = null
        mboundView23 = bindings[5] as View
        mboundView23.tag = null
        mboundView25 = bindings[7] as TextView
        mboundView25.tag = null
        mboundView6 = bindings[9] as View
        mboundView6.tag = null
        titleText.tag = null
        detailsLayout.tag = null
        subtitleText.tag = null
        priceText.tag = null
        deliveryText.tag = null
        footerText.tag = null
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(rootView)
        // Forces a first full pass, so every view gets its starting value before any setter is
        // called.
        invalidateAll()
    }

    /**
     * Replaces the flags with 0x8 instead of adding to them. Every mask that executeBindings tests
     * directly (0x9, 0xb, 0xc, 0xd, 0xf) includes 0x8, so the next pass recomputes and rewrites
     * every view.
     */
    final override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x8L }
        requestRebind()
    }

    /**
     * No observable fields are registered, so a field change never marks anything dirty or
     * schedules a rebind.
     */
    public final override fun onFieldChange(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
        return false
    }

    /**
     * Sends a variable id to the matching setter and returns true when the id was handled: 28 goes
     * to the shipping group, 84 to the shipping lines and 108 to expanded. Any other id returns
     * false and changes nothing.
     */
    final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (28 == variableId) {
            setShippingGroup(variable as ShippingGroup?)
            return true
        }
        if (84 == variableId) {
            @Suppress("UNCHECKED_CAST")
            setShippingLines(variable as List<AccountAddress>?)
            return true
        }
        if (108 == variableId) {
            setExpanded(variable as Boolean)
            return true
        }
        return false
    }

    /**
     * Each setter follows the same order: store the value, set its dirty bit under the lock,
     * notify listeners of the property id that setVariable maps to it, then schedule a rebind.
     * Because of this order, the pass that runs will already see the new value.
     */
    final override fun setShippingGroup(group: ShippingGroup?) {
        mShippingGroup = group
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(28)
        requestRebind()
    }

    final override fun setShippingLines(lines: List<AccountAddress>?) {
        mShippingLines = lines
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(84)
        requestRebind()
    }

    final override fun setExpanded(expanded: Boolean) {
        mExpanded = expanded
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(108)
        requestRebind()
    }

    /**
     * Reports pending work whenever any dirty bit is set, including bits left from a setter call
     * made after the last pass began.
     */
    final override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Computes every bound value from the current group, lines and expanded flag, then writes only
     * the views whose inputs changed. Views that are not bound in a pass keep their earlier
     * values.
     */
    public final override fun executeBindings() {
        var pendingFlags: Long
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setter that runs during this
            // pass sets fresh bits and so causes another pass, instead of its change being wiped
            // out.
            pendingFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val group = mShippingGroup
        val shippingLines = mShippingLines
        val expanded = mExpanded
        // 8 is View.GONE and 0 is View.VISIBLE; every visibility below is one of these two.
        val goneVisibility = 8
        var shipMethodCount = 0
        var hasShipMethods: Boolean
        var deliveryTerms: DeliveryTerms?
        var hasOptionalDeliveryDate: Boolean
        var noShipMethodId: Boolean
        var deliveryTypeDisplay: String?
        var shipMethodVisibility: Int
        var leadTimeVisibility: Int
        var availabilityDescription: String?
        var deliveryDateHint: String?
        var preferredDeliveryDateDisplay: String?
        var addressVisibility: Int
        var checkboxTint: Int
        var title: Spanned?
        var acceptText: String?
        var deliveryDateLabel: String?
        var validationText: SpannableStringBuilder?
        var nativeAddressVisibility: Int
        var accepted: Boolean
        var checkboxTextColor: Int
        var deliveryDateVisibility: Int
        var shipMethodsVisibility: Int
        var checkboxEnabled: Boolean
        var deliverySubtext: String?
        var deliveryTermsVisibility: Int
        var shippingStuffVisibility: Int
        var multipleShipMethodsVisibility: Int
        var validationVisibility: Int
        var multipleShipMethods: Boolean
        // 0xd covers the group, expanded and full-rebind bits. When only the lines changed, all
        // values derived from the group fall back to the defaults in the outer else branch.
        if ((pendingFlags and 0xdL) != 0L) {
            // Values read directly from the group are recomputed only when the group changed or a
            // full rebind is pending.
            val groupDirty = pendingFlags and 9L
            if (groupDirty != 0L) {
                val validationMessages: List<String>?
                val shippingAddressNative: Boolean
                val hasABunchOfShippingStuff: Boolean
                val showDeliveryDate: Boolean
                val shipMethods: List<ShipMethod>?
                val needsAddress: Boolean
                val deliveryType: String?
                val htmlFormattedShippingDisplayTitle: String?
                val hasViewableShipMethod: Boolean
                val hasLeadTimeInfo: Boolean
                // A null group is treated as having nothing: every flag is false and every text is
                // null. In that case every section tied to a flag is hidden.
                if (group != null) {
                    validationMessages = group.validationMessages
                    shippingAddressNative = group.isShippingAddressNative
                    hasABunchOfShippingStuff = group.hasABunchOfShippingStuff
                    showDeliveryDate = group.showDeliveryDate
                    deliverySubtext = group.deliverySubtext
                    shipMethods = group.shipMethods
                    needsAddress = group.needsAddress
                    deliveryTerms = group.deliveryTerms
                    deliveryType = group.deliveryType
                    preferredDeliveryDateDisplay = group.getPreferredDeliveryDateDisplay(DateFormatType.MMDDYYYY)
                    htmlFormattedShippingDisplayTitle = group.htmlFormattedShippingDisplayTitle
                    hasViewableShipMethod = group.hasViewableShipMethod
                    hasLeadTimeInfo = group.hasLeadTimeInfo
                    availabilityDescription = group.availabilityDescription
                } else {
                    shippingAddressNative = false
                    hasABunchOfShippingStuff = false
                    showDeliveryDate = false
                    needsAddress = false
                    hasViewableShipMethod = false
                    hasLeadTimeInfo = false
                    preferredDeliveryDateDisplay = null
                    htmlFormattedShippingDisplayTitle = null
                    validationMessages = null
                    deliverySubtext = null
                    shipMethods = null
                    deliveryTerms = null
                    deliveryType = null
                    availabilityDescription = null
                }
                // Each true/false result sets one bit out of a pair in the local flags. The
                // decisions below read some of these bits instead of the original booleans.
                if (groupDirty != 0L) {
                    pendingFlags = pendingFlags or (if (shippingAddressNative) 536870912L else 268435456L)
                }
                if ((pendingFlags and 9L) != 0L) {
                    pendingFlags = pendingFlags or (if (hasABunchOfShippingStuff) 8192L else 4096L)
                }
                if ((pendingFlags and 9L) != 0L) {
                    pendingFlags = pendingFlags or (if (showDeliveryDate) 8796093022208L else 4398046511104L)
                }
                if ((pendingFlags and 9L) != 0L) {
                    pendingFlags = pendingFlags or (if (needsAddress) 131072L else 65536L)
                }
                if ((pendingFlags and 9L) != 0L) {
                    pendingFlags = pendingFlags or (if (hasViewableShipMethod) 2048L else 1024L)
                }
                if ((pendingFlags and 9L) != 0L) {
                    pendingFlags = pendingFlags or (if (hasLeadTimeInfo) 9007199254740992L else 4503599627370496L)
                }
                // One line per validation message, each led by a tinted icon and drawn in the error color
                validationText = SpannableStringBuilder()
                if (group != null) {
                    val messages = group.validationMessages
                    if (messages != null) {
                        for (message in messages) {
                            // Empty messages add nothing to the text. The visibility set below
                            // follows the list itself, not the text built here.
                            if (message.length > 0) {
                                if (validationText.length > 0) {
                                    validationText.append("\n")
                                }
                                // The '-' is a one-character placeholder that the ImageSpan below
                                // draws as the tinted error icon. The icon's bounds are set to its
                                // intrinsic size so the span has a size to draw with.
                                validationText.append('-')
                                val icon = getAppContext().getDrawable(R.drawable.ic_message_error)
                                if (icon != null) {
                                    icon.setTint(getAppContext().getColor(R.color.error_message_red))
                                    icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                                    validationText.setSpan(
                                        ImageSpan(icon),
                                        validationText.length - 1,
                                        validationText.length,
                                        0
                                    )
                                }
                                // Worked example for the messages "A" and "B". After the first '-'
                                // the length is 1 and the icon covers [0,1); start is 1, " A"
                                // brings the length to 3 and the color covers [2,3). Next, "\n-"
                                // brings the length to 5 with the icon on [4,5); start is 5, " B"
                                // brings it to 7 and the color covers [6,7). The text is "- A\n-
                                // B", and the spaces are left uncolored.
                                val start = validationText.length
                                validationText.append(' ').append(message)
                                validationText.setSpan(
                                    ForegroundColorSpan(getAppContext().getColor(R.color.error_message_red)),
                                    start + 1,
                                    validationText.length,
                                    33
                                )
                            }
                        }
                    }
                }
                // With the visibility helper imported here, a null or empty list hides the message
                // view and its divider, mboundView17, which uses the same value.
                validationVisibility = visibilityIfNotEmpty(validationMessages)
                nativeAddressVisibility = if (shippingAddressNative) 0 else 8
                shippingStuffVisibility = if (hasABunchOfShippingStuff) 0 else 8
                deliveryDateVisibility = if (showDeliveryDate) 0 else 8
                shipMethodsVisibility = visibilityIfNotEmpty(shipMethods)
                addressVisibility = if (needsAddress) 0 else 8
                // When there are no delivery terms, the terms row is hidden, the checkbox text is
                // null and accepted counts as false.
                val noDeliveryTerms = deliveryTerms == null
                deliveryTypeDisplay = ShippingGroup.DeliveryType.getDisplayString(deliveryType)
                title = fromHtml(htmlFormattedShippingDisplayTitle)
                shipMethodVisibility = if (hasViewableShipMethod) 0 else 8
                leadTimeVisibility = if (hasLeadTimeInfo) 0 else 8
                if ((pendingFlags and 9L) != 0L) {
                    pendingFlags = pendingFlags or (if (noDeliveryTerms) 549755813888L else 274877906944L)
                }
                if (shipMethods != null) {
                    // A null method list counts as zero methods. Zero methods means no methods and
                    // no picker; a count above one makes the details row clickable and shows
                    // mboundView10.
                    shipMethodCount = shipMethods.size
                }
                if (deliveryTerms != null) {
                    acceptText = deliveryTerms.acceptText
                    accepted = deliveryTerms.accepted
                } else {
                    acceptText = null
                    accepted = false
                }
                if ((pendingFlags and 9L) != 0L) {
                    pendingFlags = pendingFlags or (if (accepted) 562984313159680L else 281492156579840L)
                }
                deliveryTermsVisibility = if (noDeliveryTerms) 8 else 0
                hasShipMethods = shipMethodCount > 0
                multipleShipMethods = shipMethodCount > 1
                // Accepted terms give dark text, a checkbox that can no longer be changed and a
                // red tint that is not the error red. Terms not yet accepted give error-red text
                // and tint, and the box stays enabled.
                checkboxTextColor = if (accepted) {
                    ViewDataBinding.getColorFromResource(selectCheckBox, R.color.text_dark)
                } else {
                    ViewDataBinding.getColorFromResource(selectCheckBox, R.color.error_message_red)
                }
                checkboxEnabled = !accepted
                if (accepted) {
                    checkboxTint = ViewDataBinding.getColorFromResource(selectCheckBox, R.color.bralalin_red)
                } else {
                    checkboxTint = ViewDataBinding.getColorFromResource(selectCheckBox, R.color.error_message_red)
                }
                // This bit marks the case with no ship methods. Only that case reads the add-ons
                // later, so add-ons are looked at only when there are no methods.
                if ((pendingFlags and 9L) != 0L) {
                    if (hasShipMethods) {
                        pendingFlags = pendingFlags or 0x2000000000L
                    } else {
                        pendingFlags = pendingFlags or 0x1000000000L
                    }
                }
                multipleShipMethodsVisibility = if (multipleShipMethods) 0 else 8
                if ((pendingFlags and 9L) != 0L) {
                    pendingFlags = pendingFlags or (if (multipleShipMethods) 35184372088832L else 17592186044416L)
                }
            } else {
                multipleShipMethodsVisibility = 0
                checkboxTint = 0
                validationVisibility = 0
                checkboxTextColor = 0
                multipleShipMethods = false
                validationText = null
                preferredDeliveryDateDisplay = null
                title = null
                nativeAddressVisibility = 0
                shippingStuffVisibility = 0
                deliveryDateVisibility = 0
                shipMethodsVisibility = 0
                addressVisibility = 0
                deliveryTermsVisibility = 0
                deliveryTypeDisplay = null
                deliverySubtext = null
                shipMethodVisibility = 0
                deliveryTerms = null
                leadTimeVisibility = 0
                acceptText = null
                accepted = false
                availabilityDescription = null
                hasShipMethods = false
                checkboxEnabled = false
            }
            // The optional-date flag and the ship method id are read on every group or expanded
            // change, because the date styling and the subtitle also depend on expanded.
            val shipMethodId: String?
            if (group != null) {
                hasOptionalDeliveryDate = group.hasOptionalDeliveryDate
                shipMethodId = group.shipMethodId
            } else {
                hasOptionalDeliveryDate = false
                shipMethodId = null
            }
            if ((pendingFlags and 9L) != 0L) {
                pendingFlags = pendingFlags or (if (hasOptionalDeliveryDate) 8590458880L else 4295229440L)
            }
            // This bit marks a required delivery date. In that case the expanded flag decides
            // below whether the requirement already counts as met.
            if ((pendingFlags and 0xdL) != 0L) {
                if (hasOptionalDeliveryDate) {
                    pendingFlags = pendingFlags or 0x8000000L
                } else {
                    pendingFlags = pendingFlags or 0x4000000L
                }
            }
            // The label and hint each have optional and required strings; which one is used
            // depends only on the group.
            if ((pendingFlags and 9L) != 0L) {
                deliveryDateLabel = mboundView18.resources.getString(if (hasOptionalDeliveryDate) R.string.delivery_date_optional_label else R.string.delivery_date_label)
                if (hasOptionalDeliveryDate) {
                    deliveryDateHint = mboundView22.resources.getString(R.string.delivery_date_optional_hint)
                } else {
                    deliveryDateHint = mboundView22.resources.getString(R.string.delivery_date_hint)
                }
            } else {
                deliveryDateLabel = null
                deliveryDateHint = null
            }
            // A missing ship method id later turns the subtitle into a "choose ship method" error
            // message in place of the method summary.
            noShipMethodId = shipMethodId == null
            if ((pendingFlags and 0xdL) != 0L) {
                if (noShipMethodId) {
                    pendingFlags = pendingFlags or 0x20000000000L
                } else {
                    pendingFlags = pendingFlags or 0x10000000000L
                }
            }
        } else {
            nativeAddressVisibility = 0
            shippingStuffVisibility = 0
            accepted = false
            acceptText = null
            multipleShipMethodsVisibility = 0
            checkboxEnabled = false
            validationVisibility = 0
            checkboxTextColor = 0
            addressVisibility = 0
            validationText = null
            deliverySubtext = null
            deliveryTermsVisibility = 0
            checkboxTint = 0
            title = null
            multipleShipMethods = false
            shipMethodsVisibility = 0
            preferredDeliveryDateDisplay = null
            deliveryTerms = null
            deliveryDateHint = null
            deliveryDateLabel = null
            deliveryDateVisibility = 0
            hasShipMethods = false
            hasOptionalDeliveryDate = false
            noShipMethodId = false
            deliveryTypeDisplay = null
            shipMethodVisibility = 0
            leadTimeVisibility = 0
            availabilityDescription = null
        }
        // The lines count as present only when the list is neither null nor empty. The result
        // feeds the decision on whether to show an address.
        val linesDirty = pendingFlags and 0xfL
        val hasShippingLines: Boolean
        if (linesDirty != 0L) {
            hasShippingLines = shippingLines.isNotNullOrEmpty()
            if (linesDirty != 0L) {
                if (hasShippingLines) {
                    pendingFlags = pendingFlags or 0x800000000000L
                } else {
                    pendingFlags = pendingFlags or 0x400000000000L
                }
            }
        } else {
            hasShippingLines = false
        }
        var hasShipMethodsOrAddOns: Boolean
        val shipMethodSummary: String?
        var showAddress: Boolean
        val displayDate: String?
        val hasDisplayDate: Boolean
        // This mask joins three derived bits: no ship methods (read add-ons), a ship method id is
        // present (build the summary) and no shipping lines (check registry addresses).
        if ((pendingFlags and 0x411000000000L) != 0L) {
            if ((pendingFlags and 0x1000000000L) != 0L) {
                val shippingAddOns: List<ShippingAddOn>?
                if (group != null) {
                    shippingAddOns = group.shippingAddOns
                } else {
                    shippingAddOns = null
                }
                // A null add-on list counts as empty.
                hasShipMethodsOrAddOns = (shippingAddOns?.size ?: 0) > 0
            } else {
                hasShipMethodsOrAddOns = false
            }
            // This bit is set only when the group has a ship method id, so the selected method is
            // read only then.
            val methodDirty = pendingFlags and 0x10000000000L
            if (methodDirty != 0L) {
                val selectedShippingMethod: ShipMethod?
                if (group != null) {
                    selectedShippingMethod = group.selectedShippingMethod
                } else {
                    selectedShippingMethod = null
                }
                val priceString: String?
                val description: String?
                if (selectedShippingMethod != null) {
                    description = selectedShippingMethod.description
                    displayDate = selectedShippingMethod.displayDate
                    priceString = selectedShippingMethod.priceString
                } else {
                    priceString = null
                    description = null
                    displayDate = null
                }
                // Worked example: description "Ground", price "5.00" and display date "D" give the
                // summary "Ground 5.00"; the suffix added later turns it into "Ground 5.00 - D".
                val descriptionWithSpace = description + " "
                hasDisplayDate = displayDate != null
                if (methodDirty != 0L) {
                    if (hasDisplayDate) {
                        pendingFlags = pendingFlags or 0x80000000L
                    } else {
                        pendingFlags = pendingFlags or 0x40000000L
                    }
                }
                shipMethodSummary = descriptionWithSpace + priceString
            } else {
                shipMethodSummary = null
                hasDisplayDate = false
                displayDate = null
            }
            // When there are no shipping lines, the address still shows if the group has any
            // registry addresses.
            if ((pendingFlags and 0x400000000000L) != 0L) {
                showAddress = (group?.registryAddresses).isNotNullOrEmpty()
            } else {
                showAddress = false
            }
        } else {
            shipMethodSummary = null
            displayDate = null
            hasDisplayDate = false
            hasShipMethodsOrAddOns = false
            showAddress = false
        }
        var dateRequirementMet: Boolean
        var shipMethodDisplay: CharSequence?
        if ((pendingFlags and 0x20004000000L) != 0L) {
            if ((pendingFlags and 0x4000000L) != 0L) {
                // With a required date, the requirement counts as met only when expanded is false.
                dateRequirementMet = !expanded
            } else {
                dateRequirementMet = false
            }
            if ((pendingFlags and 0x20000000000L) != 0L) {
                // The error text is built from a string resource and the expanded flag, and is
                // used only when no ship method id is set.
                shipMethodDisplay = buildErrorMessage(root.context, subtitleText.resources.getString(R.string.checkout_choose_ship_method), expanded)
            } else {
                shipMethodDisplay = null
            }
        } else {
            shipMethodDisplay = null
            dateRequirementMet = false
        }
        val optionalDateDirty = pendingFlags and 0xdL
        if (optionalDateDirty != 0L) {
            // An optional date always meets the requirement. In total, the requirement is met when
            // the date is optional or expanded is false.
            if (hasOptionalDeliveryDate) {
                dateRequirementMet = true
            }
            if (optionalDateDirty != 0L) {
                if (dateRequirementMet) {
                    pendingFlags = pendingFlags or 0x8000000000000L
                } else {
                    pendingFlags = pendingFlags or 0x4000000000000L
                }
            }
        } else {
            dateRequirementMet = false
        }
        val addOnsDirty = pendingFlags and 9L
        if (addOnsDirty != 0L) {
            // Ship methods and add-ons count together: either one being non-empty is enough. This
            // result decides the separator below.
            if (hasShipMethods) {
                hasShipMethodsOrAddOns = true
            }
            if (addOnsDirty != 0L) {
                if (hasShipMethodsOrAddOns) {
                    pendingFlags = pendingFlags or 0x80L
                } else {
                    pendingFlags = pendingFlags or 0x40L
                }
            }
        } else {
            hasShipMethodsOrAddOns = false
        }
        val addressDirty = pendingFlags and 0xfL
        if (addressDirty != 0L) {
            // Shipping lines, or registry addresses found earlier, are enough to show the address.
            // Without either, the view shows the "address required" message.
            if (hasShippingLines) {
                showAddress = true
            }
            if (addressDirty != 0L) {
                if (showAddress) {
                    pendingFlags = pendingFlags or 0x200L
                } else {
                    pendingFlags = pendingFlags or 0x100L
                }
            }
            // The accessible description depends on showAddress but not on expanded, so its pair
            // of bits is set under the 0xb mask.
            if ((pendingFlags and 0xbL) != 0L) {
                if (showAddress) {
                    pendingFlags = pendingFlags or 0x2000000L
                } else {
                    pendingFlags = pendingFlags or 0x1000000L
                }
            }
        } else {
            showAddress = false
        }
        val addressDisplay: String?
        val accessibleAddressDisplay: String?
        var dateSatisfied: Boolean
        // dateSatisfied starts as true only when the requirement is not met but the group already
        // has a preferred delivery date. It is forced to true further down when the requirement is
        // met.
        if ((pendingFlags and 0x4000002000200L) != 0L) {
            dateSatisfied = (pendingFlags and 0x4000000000000L) != 0L &&
                (if (group != null) group.preferredDeliveryDate else null) != null
            if ((pendingFlags and 0x2000200L) != 0L) {
                val selectedAddress: AccountAddress?
                if (group != null) {
                    // The group picks the selected address with the current shipping lines, so the
                    // result depends on both inputs.
                    selectedAddress = group.getSelectedAddress(shippingLines)
                } else {
                    selectedAddress = null
                }
                if ((pendingFlags and 0x2000000L) != 0L && selectedAddress != null) {
                    accessibleAddressDisplay = selectedAddress.accessibleAddressDisplay
                } else {
                    accessibleAddressDisplay = null
                }
                // Both address texts are read only in the branch where they will be shown;
                // otherwise they stay null.
                if ((pendingFlags and 0x200L) != 0L && selectedAddress != null) {
                    addressDisplay = selectedAddress.addressDisplay
                } else {
                    addressDisplay = null
                }
            } else {
                addressDisplay = null
                accessibleAddressDisplay = null
            }
        } else {
            addressDisplay = null
            accessibleAddressDisplay = null
            dateSatisfied = false
        }
        var showSeparator: Boolean
        // The separator shows when there are delivery terms, even if there are no methods or
        // add-ons. The block further down also turns it on when there are methods or add-ons.
        if ((pendingFlags and 0x40L) != 0L && deliveryTerms != null) {
            showSeparator = true
        } else {
            showSeparator = false
        }
        val addressText: CharSequence?
        val displayDateSuffix: String?
        if ((pendingFlags and 0x80000000L) != 0L) {
            addressText = addressDisplay
            displayDateSuffix = " - " + displayDate
        } else {
            addressText = addressDisplay
            displayDateSuffix = null
        }
        val addressLabel: SpannableStringBuilder?
        if ((pendingFlags and 0x100L) != 0L) {
            // The "address required" message also receives expanded, the same as the ship-method
            // error message.
            addressLabel = buildErrorMessage(root.context, mboundView25.resources.getString(R.string.checkout_address_required), expanded)
        } else {
            addressLabel = null
        }
        val separatorDirty = pendingFlags and 9L
        val separatorVisibility: Int
        if (separatorDirty != 0L) {
            if (hasShipMethodsOrAddOns) {
                showSeparator = true
            }
            if (separatorDirty != 0L) {
                pendingFlags = pendingFlags or (if (showSeparator) 8388608L else 4194304L)
            }
            // Example: no methods, no add-ons and null delivery terms give View.GONE (8); any one
            // of the three being present gives View.VISIBLE (0).
            separatorVisibility = if (showSeparator) 0 else goneVisibility
        } else {
            separatorVisibility = 0
        }
        val addressValue: CharSequence?
        if ((pendingFlags and 0xfL) != 0L) {
            addressValue = if (!showAddress) addressLabel else addressText
        } else {
            addressValue = null
        }
        // The content description matches what is shown. With an address it is the accessible form
        // of the selected address; without one it is the plain "address required" string, without
        // the error styling.
        val addressDescription: String? = if ((pendingFlags and 0xbL) != 0L) {
            if (showAddress) accessibleAddressDisplay else mboundView25.resources.getString(R.string.checkout_address_required)
        } else {
            null
        }
        val shipMethodWithDate: String?
        if ((pendingFlags and 0x10000000000L) != 0L) {
            shipMethodWithDate = shipMethodSummary + (if (hasDisplayDate) displayDateSuffix else "")
        } else {
            shipMethodWithDate = null
        }
        val dateStyleDirty = pendingFlags and 0xdL
        val dateHintColor: Int
        val dateIconTint: Int
        val dateIcon: Drawable?
        if (dateStyleDirty != 0L) {
            // Final rule: the date counts as satisfied when it is optional, when expanded is false
            // or when a preferred delivery date is set. If none of these holds, the hint turns
            // error red and the icon switches to the info icon with an error-red tint.
            if (dateRequirementMet) {
                dateSatisfied = true
            }
            if (dateStyleDirty != 0L) {
                pendingFlags = pendingFlags or (if (dateSatisfied) 2129952L else 1064976L)
            }
            val dateText = titleText
            dateHintColor = if (dateSatisfied) {
                ViewDataBinding.getColorFromResource(dateText, R.color.text_secondary_dark)
            } else {
                ViewDataBinding.getColorFromResource(dateText, R.color.error_message_red)
            }
            if (dateSatisfied) {
                dateIconTint = ViewDataBinding.getColorFromResource(mboundView21, R.color.bralalin_red)
            } else {
                dateIconTint = ViewDataBinding.getColorFromResource(mboundView21, R.color.error_message_red)
            }
            if (dateSatisfied) {
                dateIcon = AppCompatResources.getDrawable(mboundView21.context, R.drawable.ic_date_ok)
            } else {
                dateIcon = AppCompatResources.getDrawable(mboundView21.context, R.drawable.ic_message_info)
            }
        } else {
            dateIcon = null
            dateHintColor = 0
            dateIconTint = 0
        }
        // The date styling and the ship-method subtitle share this gate, because both depend on
        // the group and on expanded.
        val bindDate = (pendingFlags and 0xdL) != 0L
        if (bindDate) {
            // A present ship method id replaces the error text with the summary, for example
            // "Ground 5.00 - D".
            if (!noShipMethodId) {
                shipMethodDisplay = shipMethodWithDate
            }
        } else {
            shipMethodDisplay = null
        }
        // Everything written in this block depends only on the group, so it runs only when the
        // group changed or a full rebind is pending.
        if ((pendingFlags and 9L) != 0L) {
            val checkbox = selectCheckBox
            // The check state is written only when it differs from the bound value, so an
            // unchanged value causes no write.
            if (checkbox.isChecked != accepted) {
                checkbox.isChecked = accepted
            }
            selectCheckBox.setTextColor(checkboxTextColor)
            selectCheckBox.isEnabled = checkboxEnabled
            TextViewBindingAdapter.setText(selectCheckBox, acceptText)
            headerLayout.visibility = addressVisibility
            actionButton.visibility = nativeAddressVisibility
            TextViewBindingAdapter.setText(mboundView1, validationText)
            mboundView1.visibility = validationVisibility
            mboundView10.visibility = multipleShipMethodsVisibility
            mboundView11.visibility = shippingStuffVisibility
            mboundView12.visibility = deliveryTermsVisibility
            // setTextOrGone handles both the text and the visibility of this view, so no separate
            // visibility write is needed.
            setTextOrGone(mboundView14, deliverySubtext)
            mboundView16.visibility = deliveryDateVisibility
            mboundView17.visibility = validationVisibility
            TextViewBindingAdapter.setText(mboundView18, deliveryDateLabel)
            TextViewBindingAdapter.setText(mboundView22, deliveryDateHint)
            mboundView23.visibility = addressVisibility
            mboundView6.visibility = separatorVisibility
            TextViewBindingAdapter.setText(titleText, preferredDeliveryDateDisplay)
            detailsLayout.visibility = shipMethodsVisibility
            // The details row accepts clicks and focus only when there is more than one ship
            // method to pick from.
            detailsLayout.isClickable = multipleShipMethods
            detailsLayout.setFocusable(multipleShipMethods)
            subtitleText.visibility = shipMethodVisibility
            TextViewBindingAdapter.setText(priceText, title)
            TextViewBindingAdapter.setText(deliveryText, deliveryTypeDisplay)
            TextViewBindingAdapter.setText(footerText, availabilityDescription)
            footerText.visibility = leadTimeVisibility
            // Tinting the checkbox button through buttonTintList needs API 21 or higher; on older
            // versions the tint is not set.
            if (Build.VERSION.SDK_INT >= 21) {
                selectCheckBox.buttonTintList = ColorStateList.valueOf(checkboxTint)
            }
        }
        // 0xc covers the expanded and full-rebind bits, so the list adapter hears about every
        // change to expanded.
        if ((pendingFlags and 0xcL) != 0L) {
            val recyclerView = itemsList
            val adapter = recyclerView.adapter
            val validationAdapter: UpdateValidationAdapter?
            if (adapter is UpdateValidationAdapter) {
                validationAdapter = adapter
            } else {
                validationAdapter = null
            }
            if (validationAdapter != null) {
                validationAdapter.onValidationResult(expanded)
            }
        }
        // These writes use values computed under the 0xd mask, so they run only when that mask
        // matched.
        if (bindDate) {
            if (Build.VERSION.SDK_INT >= 21) {
                mboundView21.imageTintList = ColorStateList.valueOf(dateIconTint)
            }
            mboundView21.setImageDrawable(dateIcon)
            titleText.setHintTextColor(dateHintColor)
            TextViewBindingAdapter.setText(subtitleText, shipMethodDisplay)
        }
        // The address description is written whenever the group, the lines or a full rebind is
        // pending.
        if ((pendingFlags and 0xbL) != 0L && Build.VERSION.SDK_INT >= 4) {
            mboundView25.contentDescription = addressDescription
        }
        // Any input change can switch the address between the selected address and the error
        // label, so this write is gated on all four base bits.
        if ((pendingFlags and 0xfL) != 0L) {
            TextViewBindingAdapter.setText(mboundView25, addressValue)
        }
    }

    companion object {
        /**
         * Maps views that have ids to fixed slots 24 to 27 of the 28-slot array. The constructor
         * reads the expand button from slot 26, the item list's add-ons list from slot 27 and the
         * icon from slot 24 by these positions.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.icon_view, 24)
            put(R.id.view_2131427504, 25)
            put(R.id.expand_button, 26)
            put(R.id.add_ons_list, 27)
        }
    }
}
