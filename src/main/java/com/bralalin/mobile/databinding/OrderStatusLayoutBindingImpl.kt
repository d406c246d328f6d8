/*
 * Binds one OrderTrackerResult to an order-status screen: the status icon and its tint, the
 * progress bar, the barcode, dates, special messages, the contact line and the visibility of each
 * detail section. setTrackerResult stores the result, sets dirty bit 0x1 and requests a rebind,
 * and invalidateAll sets bit 0x2. executeBindings later takes and clears those bits under the
 * object's lock, derives every display value into locals and writes them to the views in one pass.
 * Views are written only when a bit in 0x3 is set and the result is non-null, so a null result
 * leaves the screen as it was. Link movement on the special-messages text is enabled only on a
 * full invalidation.
 */
package com.bralalin.mobile.databinding

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.zxing.BarcodeFormat
import com.bralalin.mobile.R
import com.bralalin.mobile.contentmanagement.HtmlHandler
import com.bralalin.mobile.orders.animateProgress
import com.bralalin.mobile.orders.statusColorAndIcon
import com.bralalin.mobile.view.setImageBarcode
import com.bralalin.mobile.view.setImageTint
import com.bralalin.mobile.view.setLinkMovementEnabled
import com.bralalin.mobile.view.setTextValue
import com.melverix.Navigator

import core.bralalin.orders.model.Contact
import core.bralalin.orders.model.OrderHistoryDetail
import core.bralalin.orders.model.OrderProductDetail
import core.bralalin.orders.model.OrderTrackerResult
import core.bralalin.orders.model.PlantDetails
import core.bralalin.orders.model.TrackingDetail
import core.bralalin.utils.updateutils.FeatureFlagName
import core.utils.getAppContext
import core.utils.isNotEmpty

import unnamed.RequestBuilders
import unnamed.SearchSubmitFunction

/**
 * Each view is cast from a fixed slot of the array that mapBindings fills. The superclass receives
 * the views it exposes. The slot numbers must agree with the layout and with sViewsWithIds, or a
 * cast fails when the binding is built.
 */
open class OrderStatusLayoutBindingImpl private constructor(view: View, bindings: Array<out Any?>) : OrderStatusLayoutBinding(null, view, bindings[13] as TextView, bindings[23] as ImageButton, bindings[8] as TextView, bindings[18] as Button, bindings[0] as NestedScrollView, bindings[5] as ImageView, bindings[7] as TextView, bindings[12] as Button, bindings[6] as TextView, bindings[24] as RecyclerView, bindings[2] as ProgressBar, bindings[4] as TextView, bindings[3] as TextView, bindings[10] as TextView, bindings[9] as TextView, bindings[17] as RecyclerView, bindings[11] as ImageView) {
    // Bit 0x1 marks a new tracker result, bit 0x2 a full invalidation.
    @JvmField
    var dirtyFlags: Long = -1L
    @JvmField
    val specialMessagesText: TextView
    @JvmField
    val detailsLayout: LinearLayout
    @JvmField
    val plantDisplayText: TextView
    @JvmField
    val detailsTitle: TextView
    @JvmField
    val contactLabel: TextView
    /**
     * This field and the next two hold the views that have only an id, from slots 25, 26 and 27.
     * They are typed as plain View because executeBindings only toggles their visibility.
     */
    @JvmField
    val linkedOrdersButton: View
    @JvmField
    val orderHistoryButton: View
    @JvmField
    val shippingDetailsList: View

    /**
     * 25 is the number of slots in the bindings array. sViewsWithIds places the id-only views in
     * slots 20 to 27.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 28, null, sViewsWithIds))

    init {
        // Slots 25 to 27 are filled through sViewsWithIds by resource id, not by a binding tag.
        linkedOrdersButton = bindings[25] as View
        orderHistoryButton = bindings[26] as View
        shippingDetailsList = bindings[27] as View
        // Clearing each tag removes the marker that mapBindings used to locate the view.
        contactInfoText.setTag(null)
        guestNameText.setTag(null)
        linkedOrdersButton.setTag(null)
        specialMessagesText = bindings[1] as TextView
        specialMessagesText.setTag(null)
        detailsLayout = bindings[14] as LinearLayout
        detailsLayout.setTag(null)
        plantDisplayText = bindings[15] as TextView
        plantDisplayText.setTag(null)
        detailsTitle = bindings[16] as TextView
        detailsTitle.setTag(null)
        contactLabel = bindings[19] as TextView
        contactLabel.setTag(null)
        scrollView.setTag(null)
        barcodeImage.setTag(null)
        orderDateText.setTag(null)
        orderHistoryButton.setTag(null)
        orderNumberText.setTag(null)
        progressBar.setTag(null)
        estimatedDateText.setTag(null)
        statusText.setTag(null)
        pickUpDelegateText.setTag(null)
        pickUpDelegateLabel.setTag(null)
        shippingDetailsList.setTag(null)
        trackerIcon.setTag(null)
        // Ties this binding to the root view so that it can be looked up from that view later.
        setRootTag(view)
        // Replaces the initial -1 with bit 0x2 and schedules the first full bind.
        invalidateAll()
    }

    final override fun executeBindings() {
        var dirtyFlagsLocal: Long
        // The copy and the reset happen under the lock. A setTrackerResult on another thread
        // therefore either lands in this pass or leaves its bit set for the next one.
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0L
        }
        // Read once, so every value in this pass comes from the same result.
        val trackerResult: OrderTrackerResult? = this.trackerResult
        // Non-zero when a new result (0x1) or a full invalidation (0x2) is pending. Both lead to
        // the same complete recompute.
        val changed = dirtyFlagsLocal and 0x3L
        // Every local below is assigned in both branches of the next if, which lets them stay val.
        val barcodeType: BarcodeFormat?
        val messageString: SpannableStringBuilder?
        val company: String?
        val detailsTitle: String?
        val hasCompany: Boolean
        val plantVisibility: Int
        val productDetailsVisibility: Int
        val statusIconRes: Int
        val contactLabelVisibility: Int
        val estimatedDateVisibility: Int
        val orderPickUpDelegateName: String?
        val statusColor: Int
        val estimationAndDate: String?
        val orderDisplayDate: String?
        val deliveryStatus: Int
        val orderHistoryVisibility: Int
        val pickUpDelegateVisibility: Int
        val shouldHideShippingDetails: Boolean
        val barcodeString: String?
        val shippingDetailsVisibility: Int
        val contact: Contact?
        val pickupDetailsVisibility: Int
        val status: String?
        val guestName: String?
        val plantDisplayString: String?
        val progressVisibility: Int
        val progressPercent: Int
        val orderNumber: String?
        if (changed != 0L && trackerResult != null) {
            // The flag is read on every binding pass, so a change takes effect on the next rebind:
            // a QR code when it is on, CODE_39 otherwise.
            val qrCodesEnabled = FeatureFlagName.enableOrderTrackerQRCodes.isEnabled()
            if (changed != 0L) {
                dirtyFlagsLocal = dirtyFlagsLocal or (if (qrCodesEnabled) 0x2000L else 0x1000L)
            }
            barcodeType = if (qrCodesEnabled) BarcodeFormat.QR_CODE else BarcodeFormat.CODE_39
            val context: Context = root.context
            // Each non-blank special message becomes one line: a '-' placeholder that an ImageSpan
            // draws as the tinted info icon, then a space, then the message converted from HTML.
            // Example: ["A", "  ", "B"] yields two lines, because the blank entry is dropped.
            messageString = SpannableStringBuilder()
            if (trackerResult != null) {
                val specialMessages: List<String>? = trackerResult.specialMessages
                if (specialMessages != null) {
                    for (message in specialMessages) {
                        if (message.isNotBlank()) {
                            // The newline goes before every message after the first, so there is
                            // no trailing line break.
                            if (messageString.length > 0) {
                                messageString.append("\n")
                            }
                            messageString.append('-')
                            val drawable: Drawable? = getAppContext().getDrawable(R.drawable.ic_message_info)
                            if (drawable != null) {
                                drawable.setTint(getAppContext().getColor(R.color.message_info_blue))
                                // ImageSpan draws the drawable within its bounds, and those are
                                // empty until set, so the icon needs its intrinsic size here to
                                // appear at all.
                                drawable.setBounds(
                                        0,
                                        0,
                                        drawable.intrinsicWidth,
                                        drawable.intrinsicHeight
                                )
                                val imageSpan = ImageSpan(drawable)
                                // The span covers only the '-' appended above, which is the last
                                // character at this point.
                                messageString.setSpan(imageSpan, messageString.length - 1, messageString.length, 0)
                            }
                            val spacedString = messageString.append(' ')
                            // The root view's context supplies the Navigator for the link handler.
                            // With a null navigator, no handler is passed.
                            val navigator = context as Navigator?
                            spacedString.append(HtmlHandler.Companion.toSpanned(message, if (navigator != null) SearchSubmitFunction(1, navigator) else null))
                        }
                    }
                }
            }
            // statusColorAndIcon returns a pair. Its first item is used as the tint colour and its
            // second as the icon resource.
            statusIconRes = trackerResult!!.statusType.statusColorAndIcon().second
            statusColor = trackerResult.statusType.statusColorAndIcon().first
            progressPercent = trackerResult.progressPercent
            val estimatedDisplayDate = trackerResult.estimatedDisplayDate
            contact = trackerResult.contact
            val isPulledOrder = trackerResult.pulledOrder
            shouldHideShippingDetails = trackerResult.shouldHideShippingDetails
            val orderDetails: List<OrderProductDetail>? = trackerResult.orderDetails
            val hasError = trackerResult.isError
            guestName = trackerResult.guestName
            val estimationText = trackerResult.estimationText
            val plantDetails: PlantDetails? = trackerResult.plantDetails
            status = trackerResult.status
            val orderHistoryDetails: List<OrderHistoryDetail>? = trackerResult.orderHistoryDetails
            barcodeString = trackerResult.barcodeString
            val showProgress = trackerResult.showProgress
            orderPickUpDelegateName = trackerResult.orderPickUpDelegateName
            orderNumber = trackerResult.orderNumber
            val hasEstimatedDate = trackerResult.hasEstimatedDate
            val linkedOrders = trackerResult.linkedOrders
            orderDisplayDate = trackerResult.orderDisplayDate
            // Each of these ORs records which side a condition took, as an extra bit in the local
            // copy. Of these bits, only 0x100000 (shipping details shown) and 0x40000000 (no
            // company) are read later in this method.
            if (dirtyFlagsLocal and 0x3L != 0L) {
                dirtyFlagsLocal = dirtyFlagsLocal or (if (isPulledOrder) 0x2000000L else 0x1000000L)
            }
            if (dirtyFlagsLocal and 0x3L != 0L) {
                dirtyFlagsLocal = dirtyFlagsLocal or (if (shouldHideShippingDetails) 0x200800L else 0x100400L)
            }
            if (dirtyFlagsLocal and 0x3L != 0L) {
                dirtyFlagsLocal = dirtyFlagsLocal or (if (hasError) 0x8000000L else 0x4000000L)
            }
            if (dirtyFlagsLocal and 0x3L != 0L) {
                dirtyFlagsLocal = dirtyFlagsLocal or (if (showProgress) 0x200L else 0x100L)
            }
            if (dirtyFlagsLocal and 0x3L != 0L) {
                dirtyFlagsLocal = dirtyFlagsLocal or (if (hasEstimatedDate) 0x8L else 0x4L)
            }
            if (dirtyFlagsLocal and 0x3L != 0L) {
                dirtyFlagsLocal = dirtyFlagsLocal or (if (linkedOrders) 0x800000L else 0x400000L)
            }
            company = contact?.company
            val contactMissing = contact == null
            // The title text depends only on pulledOrder. Its visibility is decided after this
            // block.
            detailsTitle = if (isPulledOrder) "Pulled Details" else "Shipping Groups"
            // The visibility values are View constants: 8 is GONE and 0 is VISIBLE.
            shippingDetailsVisibility = if (shouldHideShippingDetails) 8 else 0
            // The bar is tinted error red when the result reports an error and brand red
            // otherwise. The colour is resolved through the progress bar's context.
            deliveryStatus = if (hasError) ViewDataBinding.getColorFromResource(progressBar, R.color.error_message_red)
            else ViewDataBinding.getColorFromResource(progressBar, R.color.bralalin_red)
            // estimationAndDate is built in two RequestBuilders.concat steps: first estimationText
            // with a space, then the estimated display date.
            val estimationPrefix = RequestBuilders.concat(estimationText, " ")
            val plantMissing = plantDetails == null
            progressVisibility = if (showProgress) 0 else 8
            val delegateMissing = orderPickUpDelegateName == null
            estimatedDateVisibility = if (hasEstimatedDate) 0 else 8
            pickupDetailsVisibility = if (linkedOrders) 0 else 8
            if (dirtyFlagsLocal and 0x3L != 0L) {
                dirtyFlagsLocal = dirtyFlagsLocal or (if (contactMissing) 0x20L else 0x10L)
            }
            if (dirtyFlagsLocal and 0x3L != 0L) {
                dirtyFlagsLocal = dirtyFlagsLocal or (if (plantMissing) 0x80L else 0x40L)
            }
            if (dirtyFlagsLocal and 0x3L != 0L) {
                dirtyFlagsLocal = dirtyFlagsLocal or (if (delegateMissing) 0x20000000L else 0x10000000L)
            }
            // A null list counts as size 0. A missing orderDetails or orderHistoryDetails
            // therefore hides its section, just as an empty one does.
            val productDetailListSize = orderDetails?.size ?: 0
            plantDisplayString = plantDetails?.displayString
            val historySize = orderHistoryDetails?.size ?: 0
            // hasCompany decides below whether the contact line names the company or falls back to
            // the contact type.
            hasCompany = isNotEmpty(company)
            contactLabelVisibility = if (contactMissing) 8 else 0
            estimationAndDate = RequestBuilders.concat(estimationPrefix, estimatedDisplayDate)
            plantVisibility = if (plantMissing) 8 else 0
            pickUpDelegateVisibility = if (delegateMissing) 8 else 0
            val noProductDetails = productDetailListSize == 0
            val noHistory = historySize == 0
            if (dirtyFlagsLocal and 0x3L != 0L) {
                dirtyFlagsLocal = dirtyFlagsLocal or (if (hasCompany) 0x80000000L else 0x40000000L)
            }
            if (dirtyFlagsLocal and 0x3L != 0L) {
                dirtyFlagsLocal = dirtyFlagsLocal or (if (noProductDetails) 0x80000L else 0x40000L)
            }
            if (dirtyFlagsLocal and 0x3L != 0L) {
                dirtyFlagsLocal = dirtyFlagsLocal or (if (noHistory) 0x8000L else 0x4000L)
            }
            productDetailsVisibility = if (noProductDetails) 8 else 0
            orderHistoryVisibility = if (noHistory) 8 else 0
        } else {
            // These are placeholders for a pass with no change bits or a null result. None of them
            // reach the views, because the write block checks the same two conditions.
            productDetailsVisibility = 0
            guestName = null
            plantDisplayString = null
            messageString = null
            contactLabelVisibility = 0
            progressVisibility = 0
            progressPercent = 0
            barcodeType = null
            orderDisplayDate = null
            pickupDetailsVisibility = 0
            orderHistoryVisibility = 0
            detailsTitle = null
            plantVisibility = 0
            orderNumber = null
            barcodeString = null
            contact = null
            deliveryStatus = 0
            shouldHideShippingDetails = false
            statusColor = 0
            statusIconRes = 0
            pickUpDelegateVisibility = 0
            orderPickUpDelegateName = null
            status = null
            estimationAndDate = null
            company = null
            estimatedDateVisibility = 0
            hasCompany = false
            shippingDetailsVisibility = 0
        }
        // 0x100000 is set while the shipping details are shown.
        var hideDetailsTitle: Boolean
        // When the shipping details are shown, the details title is hidden if trackingDetails is
        // null or empty. Otherwise hideDetailsTitle starts as false and may still be forced to
        // true below.
        if (dirtyFlagsLocal and 0x100000L != 0L) {
            val trackingDetails: List<TrackingDetail>? = trackerResult?.trackingDetails
            hideDetailsTitle = (trackingDetails?.size ?: 0) == 0
        } else {
            hideDetailsTitle = false
        }
        // 0x40000000 is set when the contact has no company.
        val contactType = if (dirtyFlagsLocal and 0x40000000L != 0L && contact != null) contact.contactType else null
        val changedForContact = dirtyFlagsLocal and 0x3L
        val contactString: String?
        val detailsTitleVisibility: Int
        if (changedForContact != 0L) {
            // Hiding the shipping details always hides the title too. Example: with
            // shouldHideShippingDetails false, two tracking details leave the title VISIBLE and
            // zero make it GONE. With shouldHideShippingDetails true, the title is GONE whatever
            // the count.
            if (shouldHideShippingDetails) {
                hideDetailsTitle = true
            }
            val contactName = if (hasCompany) company else contactType
            if (changedForContact != 0L) {
                dirtyFlagsLocal = dirtyFlagsLocal or (if (hideDetailsTitle) 0x20000L else 0x10000L)
            }
            detailsTitleVisibility = if (hideDetailsTitle) 8 else 0
            // A non-empty company follows the fixed prefix; otherwise contactType does. The result
            // is set on contactInfoText.
            contactString = RequestBuilders.concat("Have a question? Contact ", contactName)
        } else {
            contactString = null
            detailsTitleVisibility = 0
        }
        // Every view write depends on the same condition as the derivation, so all views in this
        // pass are updated from one result.
        if (dirtyFlagsLocal and 0x3L != 0L && trackerResult != null) {
            contactInfoText.visibility = contactLabelVisibility
            TextViewBindingAdapter.setText(contactInfoText, contactString)
            TextViewBindingAdapter.setText(guestNameText, guestName)
            linkedOrdersButton.visibility = pickupDetailsVisibility
            setTextValue(specialMessagesText, messageString)
            detailsLayout.visibility = plantVisibility
            TextViewBindingAdapter.setText(plantDisplayText, plantDisplayString)
            // The local detailsTitle string shadows the TextView field of the same name, so the
            // field is reached through this.
            TextViewBindingAdapter.setText(this.detailsTitle, detailsTitle)
            this.detailsTitle.visibility = detailsTitleVisibility
            contactLabel.visibility = productDetailsVisibility
            // barcodeType was set in the derivation branch, which runs under the same condition as
            // this block, so the non-null assertion holds.
            setImageBarcode(barcodeImage, barcodeType!!, barcodeString)
            TextViewBindingAdapter.setText(orderDateText, orderDisplayDate)
            orderHistoryButton.visibility = orderHistoryVisibility
            TextViewBindingAdapter.setText(orderNumberText, orderNumber)
            animateProgress(progressBar, progressPercent)
            progressBar.visibility = progressVisibility
            estimatedDateText.visibility = estimatedDateVisibility
            TextViewBindingAdapter.setText(estimatedDateText, estimationAndDate)
            setTextValue(statusText, status)
            setTextValue(pickUpDelegateText, orderPickUpDelegateName)
            pickUpDelegateLabel.visibility = pickUpDelegateVisibility
            shippingDetailsList.visibility = shippingDetailsVisibility
            trackerIcon.setImageResource(statusIconRes)
            setImageTint(trackerIcon, statusColor)
            // progressTintList exists only from API 21, so older devices keep the default bar
            // colour.
            if (Build.VERSION.SDK_INT >= 21) {
                progressBar.progressTintList = ColorStateList.valueOf(deliveryStatus)
            }
        }
        // This runs only on a full invalidation, that is, at construction or through
        // invalidateAll, and not on every new result.
        if (dirtyFlagsLocal and 0x2L != 0L) {
            setLinkMovementEnabled(specialMessagesText, true)
        }
    }

    final override fun hasPendingBindings(): Boolean {
        // Pending means any dirty bit is still set. That includes the initial -1 before init runs.
        synchronized(this) { if (dirtyFlags != 0L) return true }
        return false
    }

    final override fun invalidateAll() {
        // Assigning 0x2 instead of ORing it drops a pending 0x1. Nothing is lost, because 0x2
        // alone triggers the same full recompute.
        synchronized(this) { dirtyFlags = 0x2L }
        requestRebind()
    }

    final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 51 is accepted. Any other id returns false and changes nothing.
        if (51 == variableId) setTrackerResult(variable as OrderTrackerResult?) else variableSet = false
        return variableSet
    }

    final override fun setTrackerResult(trackerResult: OrderTrackerResult?) {
        // The result is stored before the dirty bit is raised and the rebind requested, so the
        // next executeBindings reads this result.
        this.mTrackerResult = trackerResult
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
        notifyPropertyChanged(51)
        requestRebind()
    }

    final override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        // Always returns false, so no reported field change ever marks this binding dirty.
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Slots 23 and 24 go to the superclass constructor, and slots 25 to 27 go to fields in
            // init. Slots 20 to 22 are not referenced in this class.
            sViewsWithIds.put(R.id.qrCodeImage, 20)
            sViewsWithIds.put(R.id.qty_label, 21)
            sViewsWithIds.put(R.id.divider2, 22)
            sViewsWithIds.put(R.id.call_button, 23)
            sViewsWithIds.put(R.id.shipping_groups_rv, 24)
            sViewsWithIds.put(R.id.linkedOrdersButton, 25)
            sViewsWithIds.put(R.id.orderHistoryButton, 26)
            sViewsWithIds.put(R.id.shippingDetailsList, 27)
        }
    }
}
