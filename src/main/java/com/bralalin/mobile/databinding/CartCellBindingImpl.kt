/*
 * Binds one ShoppingCartLine to a cart cell layout. The constructor hands the views found by
 * mapBindings to CartCellBinding and keeps six more views as its own fields. setCartLine or
 * setVariable stores the line, sets dirty bit 1 and asks for a rebind. executeBindings then copies
 * and clears the dirty bits under a lock, works out visibilities, texts and a spanned validation
 * message from the line, and writes them to the views. Bit 2, set by invalidateAll, also loads the
 * managed verbiage for the nationwide delivery button and the accessory headers, so those texts
 * refresh only on a full invalidation and not when just the line changes.
 */
package com.bralalin.mobile.databinding

import android.os.Build
import android.text.SpannableStringBuilder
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
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.R
import com.google.android.material.card.MaterialCardView
import com.bralalin.mobile.view.setDebugContentDescription
import com.bralalin.mobile.view.setImageUrl
import com.bralalin.mobile.view.setTextValue
import core.bralalin.cart.model.ShoppingCartLine
import core.bralalin.managedverbiage.ManagedVerbiage
import core.utils.getAppContext
import core.utils.isNotEmpty
import unnamed.appendInt

/**
 * Slots passed to the superclass and read in init come from the array built by mapBindings.
 * sViewsWithIds assigns slots 23 to 41, and mapBindings resolves the lower slots from the layout.
 * The superclass accepts null for each view, but init reads slots 3, 4, 11, 12, 13 and 22 as
 * non-null, so the layout must contain those views.
 */
open class CartCellBindingImpl private constructor(view: View, os: Array<Any?>) : CartCellBinding(
    null,
    view,
    os[6] as TextView?,
    os[27] as TextView?,
    os[28] as TextView?,
    os[0] as LinearLayout?,
    os[21] as RelativeLayout?,
    os[41] as RecyclerView?,
    os[35] as TextView?,
    os[2] as LinearLayout?,
    os[38] as TextView?,
    os[37] as LinearLayout?,
    os[7] as TextView?,
    os[5] as ImageView?,
    os[24] as TextView?,
    os[8] as TextView?,
    os[1] as ImageButton?,
    os[30] as Button?,
    os[14] as Button?,
    os[31] as Button?,
    os[34] as RecyclerView?,
    os[33] as TextView?,
    os[19] as ImageView?,
    os[9] as LinearLayout?,
    os[32] as ImageButton?,
    os[23] as TextView?,
    os[36] as Button?,
    os[20] as Button?,
    os[16] as RecyclerView?,
    os[15] as TextView?,
    os[25] as TextView?,
    os[18] as RecyclerView?,
    os[17] as TextView?,
    os[10] as TextView?,
    os[40] as Button?,
    os[26] as TextView?
) {
    /**
     * Pending-change bits, guarded by synchronized(this): bit 1 means a new cart line was set and
     * bit 2 means a full invalidation. The field starts at -1 (all bits set), and the
     * invalidateAll call in init narrows it to 2 before the first executeBindings.
     */
    var mDirtyFlags: Long = -1L
    /**
     * Views with no field in the superclass, read from fixed slots 11, 12, 13, 22, 3 and 4.
     * executeBindings uses them for the gift card backer, the nationwide delivery promo card and
     * its text, the validation message, the title and the variation text.
     */
    val mboundView11: TextView
    val mboundView12: MaterialCardView
    val mboundView13: TextView
    val mboundView22: TextView
    val mboundView3: TextView
    val mboundView4: TextView

    /**
     * Asks mapBindings for 42 slots, with sViewsWithIds supplying the slot for each listed view id
     * and no included layouts.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 42, null, sViewsWithIds))

    /**
     * Clears the tag of each bound view, then tags the root and calls invalidateAll, so the first
     * executeBindings sees bit 2 and fills both the line-driven views and the verbiage-driven
     * views.
     */
    init {
        additionalChargeText.setTag(null)
        cartLineLayout.setTag(null)
        componentsLayout.setTag(null)
        productLayout.setTag(null)
        fromListLabel.setTag(null)
        productImage.setTag(null)
        leadTimeText.setTag(null)
        mboundView11 = os[11] as TextView
        mboundView11.setTag(null)
        mboundView12 = os[12] as MaterialCardView
        mboundView12.setTag(null)
        mboundView13 = os[13] as TextView
        mboundView13.setTag(null)
        mboundView22 = os[22] as TextView
        mboundView22.setTag(null)
        mboundView3 = os[3] as TextView
        mboundView3.setTag(null)
        mboundView4 = os[4] as TextView
        mboundView4.setTag(null)
        menuButton.setTag(null)
        nationwideDeliveryButton.setTag(null)
        protectionPlanImage.setTag(null)
        quantityLayout.setTag(null)
        protectionPlanButton.setTag(null)
        selectedAccessoriesList.setTag(null)
        selectedAccessoriesHeader.setTag(null)
        unselectedAccessoriesList.setTag(null)
        unselectedAccessoriesHeader.setTag(null)
        quantityLabel.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Copies the dirty bits and resets them inside the lock, so a concurrent setCartLine either
     * lands in this pass or schedules another one. All later checks read the local copy.
     */
    public final override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Read once into a local so every derived value in this pass comes from the same line.
        val cartLine = this.cartLine
        // Nonzero when the line changed (bit 1) or everything was invalidated (bit 2). For
        // example, after setCartLine alone dirtyFlags is 1, 1 and 3 is 1, and the line values are
        // recomputed.
        val lineFlags = dirtyFlags and 3L
        val imagePath: String?
        val componentsVisibility: Int
        val quantityText: String?
        val protectionPlanButtonText: String?
        val canNavigate: Boolean
        val giftCardBackerVisibility: Int
        val fromListVisibility: Int
        val nationwideDeliverySelected: Boolean
        val nationwideButtonVisibility: Int
        val leadTimeDisplay: String?
        val quantityVisibility: Int
        val validationVisibility: Int
        val quantityDescription: String?
        val validationText: SpannableStringBuilder?
        val protectionPlanImageUrl: String?
        val accessibilityId: String?
        val menuVisibility: Int
        val additionalChargeMessage: String?
        val fromListText: String?
        val itemId: String?
        val promoVisibility: Int
        val variationDisplay: String?
        val title: String?
        val selectedAccessoriesVisibility: Int
        val unselectedAccessoriesVisibility: Int
        if (lineFlags != 0L) {
            // Each validation message gets a tinted icon prefix; non-informational messages are also colored
            val builder = SpannableStringBuilder()
            // Rebuilt from scratch on each pass. Messages with null or empty text are skipped, and
            // a newline separates entries only after something has already been appended.
            validationText = builder
            for (message in cartLine.validationMessages) {
                val text = message.message
                if (text != null && text.isNotEmpty()) {
                    if (builder.length > 0) {
                        builder.append("\n")
                    }
                    // The dash is a placeholder: the ImageSpan set below covers exactly this one
                    // character, so the icon is drawn in its place. If the drawable lookup returns
                    // null, the plain dash stays.
                    builder.append('-')
                    val drawable = getAppContext().getDrawable(
                        if (message.isInformational()) R.drawable.ic_message_info else R.drawable.ic_message_error
                    )
                    if (drawable != null) {
                        drawable.setTint(
                            getAppContext().getColor(
                                if (message.isInformational()) R.color.message_info_blue else R.color.error_message_red
                            )
                        )
                        // ImageSpan draws the drawable within its bounds, so the bounds are set to
                        // its intrinsic size first.
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        builder.setSpan(ImageSpan(drawable), builder.length - 1, builder.length, 0)
                    }
                    // Marks the position just before the space, and the colour span starts one
                    // past it so neither the icon nor the space is coloured. Example: a first
                    // error "Out of stock" gives "- Out of stock" with length 1 here, and red
                    // covers positions 2 to 14.
                    val length = builder.length
                    builder.append(' ').append(message.message)
                    if (!message.isInformational()) {
                        builder.setSpan(
                            ForegroundColorSpan(getAppContext().getColor(R.color.error_message_red)),
                            length + 1,
                            builder.length,
                            33
                        )
                    }
                }
            }
            // Plain values are copied for direct binding. The flag bits below only record which
            // branch of each boolean was taken.
            imagePath = cartLine.imagePath
            variationDisplay = cartLine.variationDisplay
            val shouldShowComponents = cartLine.shouldShowComponents
            val hasMenu = cartLine.hasMenu
            protectionPlanImageUrl = cartLine.protectionPlanImageUrl
            val quantity = cartLine.quantity
            title = cartLine.title
            val pricing = cartLine.pricing
            itemId = cartLine.itemId
            val showNationwideDeliveryPromo = cartLine.showNationwideDeliveryPromo
            val selectedAccessories = cartLine.selectedAccessories
            leadTimeDisplay = cartLine.leadTimeDisplay
            val lockQuantity = cartLine.lockQuantity
            val selectedProtectionPlanSku = cartLine.selectedProtectionPlanSku
            canNavigate = cartLine.canNavigate
            val hasDisplayValidation = cartLine.hasDisplayValidation
            val giftCardBackerSelected = cartLine.giftCardBackerSelected
            val cartProduct = cartLine.cartProduct
            val fromList = cartLine.fromList
            val fromMyList = cartLine.fromMyList
            nationwideDeliverySelected = cartLine.nationwideDeliverySelected
            val unselectedAccessories = cartLine.unselectedAccessories
            if (lineFlags != 0L) {
                // These tests repeat the outer lineFlags check, so inside this block each one
                // always passes and ORs in the bit for the branch taken.
                dirtyFlags = dirtyFlags or (if (shouldShowComponents) 8L else 4L)
            }
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasMenu) 32768L else 16384L)
            }
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (showNationwideDeliveryPromo) 8388608L else 4194304L)
            }
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (lockQuantity) 512L else 256L)
            }
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasDisplayValidation) 128L else 64L)
            }
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (giftCardBackerSelected) 524288L else 262144L)
            }
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (fromMyList) 33554432L else 16777216L)
            }
            // Sets bit 0x20 (selected) or 0x10 (unselected) to pick the nationwide delivery verbiage below
            if ((dirtyFlags and 3L) != 0L) {
                // 2080 is 2048 plus 0x20, and 1040 is 1024 plus 0x10, so exactly one of the two
                // verbiage bits is set on each pass.
                dirtyFlags = dirtyFlags or (if (nationwideDeliverySelected) 2080L else 1040L)
            }
            // In these visibility values, 0 shows a view and 8 removes it from layout. The menu
            // uses 4, which hides the view but keeps its space, so the row keeps its shape when
            // there is no menu.
            componentsVisibility = if (shouldShowComponents) 0 else 8
            menuVisibility = if (hasMenu) 0 else 4
            // Spoken description for quantityLabel, built by appendInt from the quantity and a
            // "Quantity " prefix; the visible label gets only the bare number.
            quantityDescription = appendInt(quantity, "Quantity ")
            quantityText = quantity.toString()
            promoVisibility = if (showNationwideDeliveryPromo) 0 else 8
            // Inverted: a locked quantity hides the quantity controls.
            quantityVisibility = if (lockQuantity) 8 else 0
            val hasProtectionPlan = selectedProtectionPlanSku != null
            validationVisibility = if (hasDisplayValidation) 0 else 8
            giftCardBackerVisibility = if (giftCardBackerSelected) 0 else 8
            val hasFromList = fromList != null
            // Chosen on every line change, even when fromList is null; in that case
            // fromListVisibility hides the label anyway.
            fromListText = fromListLabel.resources.getString(if (fromMyList) R.string.cart_from_my_list else R.string.cart_from_registry)
            // Inverted: the nationwide delivery button disappears once that option is selected.
            nationwideButtonVisibility = if (nationwideDeliverySelected) 8 else 0
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasProtectionPlan) 131072L else 65536L)
            }
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasFromList) 2097152L else 1048576L)
            }
            additionalChargeMessage = pricing?.additionalChargeMessage
            // Null accessory lists count as zero, so a missing list and an empty list both hide
            // their header and their list.
            val selectedCount = selectedAccessories?.size ?: 0
            accessibilityId = cartProduct?.accessibilityId
            val unselectedCount = unselectedAccessories?.size ?: 0
            // A non-null selected protection plan sku makes the button offer to change the plan;
            // otherwise it offers to add one.
            protectionPlanButtonText = if (hasProtectionPlan) "Change" else "Add"
            fromListVisibility = if (hasFromList) 0 else 8
            val noSelectedAccessories = selectedCount == 0
            val noUnselectedAccessories = unselectedCount == 0
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (noSelectedAccessories) 8192L else 4096L)
            }
            dirtyFlags = if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags or (if (noUnselectedAccessories) 134217728L else 67108864L)
            } else {
                dirtyFlags
            }
            selectedAccessoriesVisibility = if (noSelectedAccessories) 8 else 0
            unselectedAccessoriesVisibility = if (noUnselectedAccessories) 8 else 0
        } else {
            // Reached only when bits 1 and 2 are both clear. These defaults are never written to
            // views, because the lineChanged block below is skipped for the same reason.
            validationVisibility = 0
            promoVisibility = 0
            fromListText = null
            imagePath = null
            variationDisplay = null
            componentsVisibility = 0
            additionalChargeMessage = null
            validationText = null
            giftCardBackerVisibility = 0
            fromListVisibility = 0
            itemId = null
            title = null
            accessibilityId = null
            canNavigate = false
            leadTimeDisplay = null
            nationwideDeliverySelected = false
            quantityDescription = null
            unselectedAccessoriesVisibility = 0
            selectedAccessoriesVisibility = 0
            quantityVisibility = 0
            protectionPlanImageUrl = null
            nationwideButtonVisibility = 0
            menuVisibility = 0
            quantityText = null
            protectionPlanButtonText = null
        }
        // Bit 2 is set only by invalidateAll, so the managed verbiage texts are fetched and
        // applied on a full invalidation but not when only setCartLine ran.
        val verbiageFlags = dirtyFlags and 2L
        val nationwideButtonText: String?
        val unselectedHeader: String?
        val selectedHeader: String?
        if (verbiageFlags != 0L) {
            nationwideButtonText = ManagedVerbiage.NATIONWIDE_DELIVERY_BUTTON.text()
            unselectedHeader = ManagedVerbiage.ACCESSORY_UNSELECTED_HEADER.text()
            selectedHeader = ManagedVerbiage.ACCESSORY_SELECTED_HEADER.text()
        } else {
            nationwideButtonText = null
            unselectedHeader = null
            selectedHeader = null
        }
        // Only the variant that matches nationwideDeliverySelected is fetched, and the other stays
        // null. Because 0x10 and 0x20 are set only inside the line block, both stay null when no
        // line change is pending.
        val nationwideUnselectedText: String? = if ((dirtyFlags and 0x10L) != 0L) {
            ManagedVerbiage.NATIONWIDE_DELIVERY_UNSELECTED.text()
        } else {
            null
        }
        val nationwideSelectedText: String? = if ((dirtyFlags and 0x20L) != 0L) {
            ManagedVerbiage.NATIONWIDE_DELIVERY_SELECTED.text()
        } else {
            null
        }
        val lineChanged = dirtyFlags and 3L
        val nationwideDeliveryText: String? = if (lineChanged != 0L) {
            if (nationwideDeliverySelected) nationwideSelectedText else nationwideUnselectedText
        } else {
            null
        }
        // All line-driven views are written together, so a new line replaces every previous value,
        // including clearing texts to null.
        if (lineChanged != 0L) {
            setTextValue(additionalChargeText, additionalChargeMessage)
            setDebugContentDescription(cartLineLayout, accessibilityId.orEmpty())
            componentsLayout.setVisibility(componentsVisibility)
            productLayout.setClickable(canNavigate)
            fromListLabel.setVisibility(fromListVisibility)
            TextViewBindingAdapter.setText(fromListLabel, fromListText)
            // The item id is written as the image's tag and, from API 21, as its transition name.
            productImage.setTag(itemId)
            productImage.setClickable(canNavigate)
            setImageUrl(productImage, imagePath, null)
            TextViewBindingAdapter.setText(leadTimeText, leadTimeDisplay)
            mboundView11.setVisibility(giftCardBackerVisibility)
            mboundView12.setVisibility(promoVisibility)
            TextViewBindingAdapter.setText(mboundView13, nationwideDeliveryText)
            // validationText is a SpannableStringBuilder, so its icon and colour spans reach the
            // TextView.
            TextViewBindingAdapter.setText(mboundView22, validationText)
            mboundView22.setVisibility(validationVisibility)
            TextViewBindingAdapter.setText(mboundView3, title)
            setTextValue(mboundView4, variationDisplay)
            menuButton.setVisibility(menuVisibility)
            nationwideDeliveryButton.setVisibility(nationwideButtonVisibility)
            setImageUrl(protectionPlanImage, protectionPlanImageUrl, null)
            quantityLayout.setVisibility(quantityVisibility)
            TextViewBindingAdapter.setText(protectionPlanButton, protectionPlanButtonText)
            selectedAccessoriesList.setVisibility(selectedAccessoriesVisibility)
            selectedAccessoriesHeader.setVisibility(selectedAccessoriesVisibility)
            unselectedAccessoriesList.setVisibility(unselectedAccessoriesVisibility)
            unselectedAccessoriesHeader.setVisibility(unselectedAccessoriesVisibility)
            TextViewBindingAdapter.setText(quantityLabel, quantityText)
            // setTransitionName exists only from API 21, hence the version check.
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 21) {
                productImage.setTransitionName(itemId)
            }
            if (sdkInt >= 4) {
                quantityLabel.setContentDescription(quantityDescription)
            }
        }
        // These views also appear in the line block above, but that block sets their visibility
        // and this one sets their text, so the two do not overwrite each other.
        if (verbiageFlags != 0L) {
            TextViewBindingAdapter.setText(nationwideDeliveryButton, nationwideButtonText)
            TextViewBindingAdapter.setText(selectedAccessoriesHeader, selectedHeader)
            TextViewBindingAdapter.setText(unselectedAccessoriesHeader, unselectedHeader)
        }
    }

    /**
     * True while any dirty bit is pending, for example after setCartLine and before the next
     * executeBindings.
     */
    public final override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Replaces all pending bits with 2 rather than ORing. That still covers everything, because
     * bit 2 alone drives both the line block and the verbiage block.
     */
    public final override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * No observable fields are tracked, so field-change callbacks never trigger a rebind.
     */
    public final override fun onFieldChange(localFieldId: Int, flag: Int, obj: Any?): Boolean = false

    /**
     * Only variable id 36 is accepted; other ids return false so the caller knows this binding
     * does not own them. A value that is not a ShoppingCartLine throws ClassCastException at the
     * cast.
     */
    public final override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (36 != variableId) {
            return false
        }
        setCartLine(value as ShoppingCartLine?)
        return true
    }

    /**
     * Stores the line before setting bit 1, so the next executeBindings reads the new value. It
     * then notifies id 36 and schedules a rebind instead of binding immediately.
     */
    public final override fun setCartLine(value: ShoppingCartLine?) {
        cartLine = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(36)
        requestRebind()
    }

    companion object {
        /**
         * Maps view ids to slots 23 through 41 for mapBindings; many of these slots are passed
         * straight to the superclass constructor, for example slot 30 as a Button.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.cart_line_epp_desc, 23)
            put(R.id.cart_line_return_policy, 24)
            put(R.id.cart_line_alt_price, 25)
            put(R.id.cart_line_alt_price_conversion, 26)
            put(R.id.cart_line_promo_text, 27)
            put(R.id.cart_line_custom_values, 28)
            put(R.id.cart_cell_view, 29)
            put(R.id.cart_line_delete_button, 30)
            put(R.id.cart_line_edit_button, 31)
            put(R.id.cart_line_remove_promotion, 32)
            put(R.id.cart_line_product_subtotal, 33)
            put(R.id.cart_line_price_messages, 34)
            put(R.id.cart_line_was_price, 35)
            put(R.id.cart_line_epp_remove_button, 36)
            put(R.id.cart_line_epp_info, 37)
            put(R.id.cart_line_unit_price, 38)
            put(R.id.cart_cell_7f0b019c, 39)
            put(R.id.cart_line_complete_the_look_button, 40)
            put(R.id.cart_line_components_preview, 41)
        }
    }
}
