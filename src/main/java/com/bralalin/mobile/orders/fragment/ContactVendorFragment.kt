/*
 * Lets the user send a comment about a tracked order to its vendor, and shows a call action when
 * the order has a contact phone. The order is read from the fragment's extras and set on the
 * binding when the binding is created. The submit button validates the input and then sends a
 * ContactVendor request, using a verification string that is also read from the extras. On success
 * the keyboard is hidden, a toast is shown and the fragment navigates back.
 */
package com.bralalin.mobile.orders.fragment

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.core.view.MenuProvider
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ContactVendorLayoutBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.getTextValue
import com.melverix.dialPhoneNumber
import com.melverix.sendRequestDefault
import core.bralalin.orders.OrderTrackerService
import core.bralalin.orders.model.OrderTrackerResult
import core.bralalin.utils.validation.ValidationFields
import core.utils.isNotEmpty

class ContactVendorFragment : BralalinBoundFragment<ContactVendorLayoutBinding>(
    R.layout.contact_vendor_layout,
), MenuProvider {

    override val title: CharSequence
        get() = "Contact Vendor"

    /**
     * Read lazily from the extras under the key "order", and a missing order throws
     * IllegalArgumentException on first access.
     */
    val order: OrderTrackerResult by lazy {
        requireNotNull(BundleCompat.getParcelable(extras, "order", OrderTrackerResult::class.java))
    }

    override fun getBinding(view: View): ContactVendorLayoutBinding {
        return ContactVendorLayoutBinding.bind(view).also {
            onBindingCreated(it)
        }
    }

    private fun onBindingCreated(binding: ContactVendorLayoutBinding) {
        binding.orderTrackerResult = order
        binding.actionButton.setOnClickListener { submitComments(binding) }
    }

    //region submitComments
    internal fun submitComments(binding: ContactVendorLayoutBinding): Boolean {
        // Returns false without sending anything when the binding has no order or the extras have
        // no "verification" string.
        val orderResult = binding.orderTrackerResult ?: return false
        val emailLayout = binding.email
        val commentLayout = binding.comments
        val verification = extras.getString("verification") ?: return false

        if (!ValidationFields.COMMENT.validateLayout(commentLayout)) {
            return false
        }

        // A non-empty guest email on the order takes the place of the email field, so the field is
        // only validated when the guest email is empty.
        if (!orderResult.guestEmail.isNotEmpty() && !ValidationFields.STRICT_EMAIL.validateLayout(emailLayout)) {
            return false
        }

        val orderNumber = orderResult.orderNumber
        val comments = commentLayout.getTextValue()
        val email = orderResult.guestEmail.takeIf { it.isNotEmpty() } ?: emailLayout.getTextValue()

        OrderTrackerService.ContactVendor(
            orderNumber = orderNumber,
            comments = comments,
            validation = verification,
            guestEmail = email,
        ).sendRequestDefault { onVendorContacted(it) }

        return true
    }
    //endregion

    internal fun onVendorContacted(@Suppress("unused") result: Unit) {
            hideSoftKeyboard()
            Toast.makeText(activity, "Message Sent", Toast.LENGTH_SHORT).show()
            back()
    }

    //region MenuProvider
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.order_tracker_actions, menu)
        // The call action stays hidden unless the contact has a non-empty phoneDisplay.
        menu.findItem(R.id.action_call).isVisible = order.contact?.phoneDisplay.isNotEmpty()
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Any selected item dials the contact's phone, and when there is no phone nothing happens,
        // although the selection is still reported as handled.
        order.contact?.phoneDisplay?.let { dialPhoneNumber(it) }
        return true
    }

    override fun onPrepareMenu(menu: Menu) = Unit
    override fun onMenuClosed(menu: Menu) = Unit
    //endregion

    companion object
}
