/*
 * Shows the signed-in account as a list of tappable rows and runs the action behind each row.
 * initListView builds the row texts from AccountManager and hands them to AccountInfoAdapter. The
 * adapter's click handler rebuilds the same strings at click time and compares them with the
 * tapped text to choose an action. Switching the account type goes through a confirm dialog and a
 * deferred request, then rebuilds the list. Deletion registers a fragment result listener, opens a
 * credentials screen, then on a result confirms, sends a contact request holding the deletion
 * message, signs out and shows a closing dialog.
 */
package com.bralalin.mobile.account.features.profile

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.bralalin.mobile.R
import com.bralalin.mobile.account.service.GimliCallbackJvm
import com.bralalin.mobile.databinding.AccountInfoCellBinding
import com.bralalin.mobile.databinding.ActivityAccountInfoBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.utils.analytics.trackEvent
import com.bralalin.mobile.utils.biometrics.VerifyCredentialsFragment
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.setItemDecoration
import com.melverix.performRequest
import com.melverix.sendRequestDeferred
import core.bralalin.account.AccountManager
import core.bralalin.account.AccountService
import core.bralalin.account.model.GimliBooleanResponseDTO
import core.bralalin.contactus.ContactService
import core.utils.getAppVersionCode
import core.utils.hasText
import unnamed.AdapterPosition

class AccountInfoFragment : BralalinBoundFragment<ActivityAccountInfoBinding>(R.layout.activity_account_info) {

    override fun onResume() {
        super.onResume()
        // Rebuilds the rows on every resume, including on return from the profile, password or
        // credentials screens started below, so the labels follow what AccountManager holds now; a
        // null binding skips the rebuild.
        binding?.initListView()
    }

    override val title: CharSequence
        get() = "Account Information"

    override fun getBinding(view: View): ActivityAccountInfoBinding = ActivityAccountInfoBinding.bind(view)

    /**
     * Row order is fixed: account header, change password, saved places, the help row for the
     * account type, then Delete Account, so there are five rows for either account type.
     */
    fun ActivityAccountInfoBinding.initListView() {
        val items = ArrayList<String>()

        if (AccountManager.isBusinessAccount) {
            val businessInfo = AccountManager.guestAccount?.businessInfo
            // The business header gets a second line only when the saved business info has a
            // non-blank name; trimIndent drops the raw string's blank first and last lines and its
            // indent, so a name X yields the label, a newline, then X.
            if (businessInfo != null && businessInfo.businessName.hasText())
                items.add(
                    getString(R.string.account_business_label) +
                            """
                    
                    ${AccountManager.businessName}
                    """.trimIndent()
                )
            else items.add(getString(R.string.account_business_label))
        }
        else {
            // Personal header is first name, a space, last name, a newline and the email; the
            // click handler must rebuild exactly this string to open the personal profile.
            items.add(AccountManager.firstName + " " + AccountManager.lastName + "\n" + AccountManager.email)
        }

        // The screen-level incomplete-profile card shows only for a business account with no
        // business category; the first cell repeats the same test for its own card.
        if (AccountManager.isBusinessAccount && !AccountManager.hasBusinessCategory) {
            profileIncompleteCard.visibility = View.VISIBLE
        } else {
            profileIncompleteCard.visibility = View.GONE
        }

        items.add(getString(R.string.account_change_password_view_prompt))

        items.add(getString(R.string.account_saved_places_view_prompt))

        if (AccountManager.isBusinessAccount) {
            items.add(getString(R.string.account_help_business))
        } else {
            items.add(getString(R.string.account_help_personal))
        }
        // Delete Account is a literal rather than a resource, and the click handler matches the
        // same literal.
        items.add("Delete Account")

        accountInfoRv.setItemDecoration(DividerItemDecoration(accountInfoRv.context, DividerItemDecoration.VERTICAL))
        // A new adapter replaces the old one on each call, so every rebuild binds all rows from
        // scratch.
        accountInfoRv.adapter = AccountInfoAdapter(items)
    }

    fun deleteAccount() {
        // The message carries the guest account id and email to identify the account, followed by
        // the device, model, API level and app version code.
        var message = "Bralalin Account Deletion Request. Please reach out to the customer to finalize the deletion process. \n" +
                "Guest Account Id: ${AccountManager.guestAccountId} " +
                "\nEmail: ${AccountManager.email} "
        message += "\n\nDeveloper use: Sent from ${Build.DEVICE} ${Build.MODEL} with Android API level ${Build.VERSION.SDK_INT} running Bralalin version code ${getAppVersionCode()}"
        // check their current password prior to deleting them
        backStackFragmentManager.setFragmentResultListener("verify", this) { requestKey, result ->
            onVerifyResult(this, StringBuilder(message), requestKey, result)
        }

        // The listener is registered before the credentials screen starts so its "verify" result
        // is caught, and being tied to this fragment's lifecycle it fires once this fragment is
        // started again; onVerifyResult reads neither the key nor the bundle, so any result on
        // that key leads to the delete confirmation.
        startFragment(VerifyCredentialsFragment.newInstance(false))
    }

    fun convertAccount() {
        // Both branches confirm first and only the positive button sends a switch request; the
        // early return keeps the to-business dialog below for personal accounts only.
        if (AccountManager.isBusinessAccount) {
            val dialog = makeDialog(R.string.are_you_sure, R.string.account_help_convert_to_personal_account_prompt)
            dialog.setPositiveWithCancel(R.string.yes_continue)
            dialog.show { which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    sendRequestDeferred(AccountService.SwitchToPersonalAccount(), {}, object : GimliCallbackJvm<Unit> {
                        override fun handleGimliError(dto: GimliBooleanResponseDTO): Boolean {
                            super.handleGimliError(dto)
                            return true
                        }

                        override fun handleResponse(response: Unit) {
                            trackEvent("Account Type", "Converted to Personal Account", null, 0)
                            // initListView reads isBusinessAccount again, so the header and help
                            // row follow whatever account type AccountManager reports after the
                            // switch.
                            binding?.initListView()
                        }

                        override fun onCancel(): Boolean = false
                    })
                }
            }
            return
        }
        // Mirrors the business-to-personal path above, tracking the event with value 1 instead of
        // 0 on success.
        val dialog = makeDialog(R.string.are_you_sure, R.string.account_help_convert_to_business_account_prompt)
        dialog.setPositiveWithCancel(R.string.yes_continue)
        dialog.show { which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                sendRequestDeferred(AccountService.SwitchToBusinessAccount(), {}, object : GimliCallbackJvm<Unit> {
                    override fun handleGimliError(dto: GimliBooleanResponseDTO): Boolean {
                        super.handleGimliError(dto)
                        return true
                    }

                    override fun handleResponse(response: Unit) {
                        trackEvent("Account Type", "Converted to Business Account", null, 1)
                        binding?.initListView()
                    }

                    override fun onCancel(): Boolean = false
                })
            }
        }
    }

    companion object {
        /** The identity check passed: asks to confirm, then sends the deletion request ([message]). */
        @JvmStatic
        fun onVerifyResult(fragment: AccountInfoFragment, message: StringBuilder, requestKey: String, result: Bundle) {
            // The negative button closes the screen with back() and sends nothing; any other
            // button result goes on to send the request.
            val dialog = fragment.makeDialog(
                R.string.are_you_sure,
                "Are you sure you want to delete your account? This action is irreversible."
            )
            dialog.setPositiveWithCancel(R.string.delete_account)
            dialog.show { which ->
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    fragment.back()
                    return@show
                }
                // The deletion request goes as a General Inquiry contact message filled from the
                // preferred address; state falls back to WI when there is no preferred address or
                // its state is null, and the trailing block calls logout.
                fragment.performRequest(
                    ContactService.ContactUs(
                        reason = "General Inquiry",
                        firstName = AccountManager.firstName.toString(),
                        lastName = AccountManager.lastName.toString(),
                        email = AccountManager.email.toString(),
                        phone = null,
                        address = AccountManager.preferredAddress?.addressLine1.toString(),
                        address2 = AccountManager.preferredAddress?.addressLine2.toString(),
                        city = AccountManager.preferredAddress?.city.toString(),
                        state = AccountManager.preferredAddress?.state ?: "WI",
                        zip = AccountManager.preferredAddress?.zip.toString(),
                        country = AccountManager.preferredAddress?.countryCode.toString(),
                        subject = null,
                        otherSubject = null,
                        message = message.toString(),
                        orderNumber = null,
                        attachments = emptyList()
                    )
                ) {
                    logout(fragment, Unit)
                }
            }
        }

        @JvmStatic
        fun logout(fragment: AccountInfoFragment, status: Unit) {
            // Sign-out happens before the dialog appears, so the account is already cleared while
            // the notice shows; the dialog's positive button then leaves with back().
            AccountManager.signOut()
            fragment.makeDialog(
                null,
                "Account Deletion Process Started, We are sorry to see you go! Your request to delete your Bralalin account has been initiated. This can take up to 10 days to complete. You will receive an email once the process has been completed."
            ).showWithPositive { fragment.back() }
        }
    }

    /**
     * As an inner class it uses the fragment's getString, convertAccount, deleteAccount and start
     * methods; infoItems is the list built by initListView.
     */
    inner class AccountInfoAdapter(val infoItems: ArrayList<String>) : SimpleBoundAdapter<AccountInfoCellBinding>() {
        override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): AccountInfoCellBinding =
            AccountInfoCellBinding.inflate(inflater, parent, false)

        override fun bindItem(binding: AccountInfoCellBinding, position: Int, adapterPosition: AdapterPosition) {
            val item = infoItems[position]

            val label = binding.label
            val profileIncompleteCard = binding.profileIncompleteCard
            label.text = item

            // Only row 0, the header, can show the cell's incomplete card, and only for a business
            // account without a category.
            if(AccountManager.isBusinessAccount && position == 0 && !AccountManager.hasBusinessCategory){
                profileIncompleteCard.visibility = View.VISIBLE
            }else{
                profileIncompleteCard.visibility = View.GONE
            }
            binding.root.setOnClickListener {
                // Each branch rebuilds its string at click time and is compared by equality, the
                // first equal branch runs, and text matching none does nothing; a business header
                // without a name fails the label-plus-newline-plus-name branch and lands on the
                // bare label branch.
                when (item) {
                    getString(R.string.account_help_business),
                        getString(R.string.account_help_personal) -> convertAccount()

                    AccountManager.firstName + " " + AccountManager.lastName + "\n" + AccountManager.email ->{
                        trackEvent("Edit Account", "Tap on Edit Personal Account")

                        val intent = Intent(context, PersonalProfileActivity::class.java)
                        startActivity(intent)
                    }
                    getString(R.string.account_business_label) +
                            """
                    
                    ${AccountManager.businessName}
                    """.trimIndent()-> {
                        trackEvent("Edit Account", "Tap on Edit Business Account")
                        activity?.startActivity(Intent(context, BusinessProfileActivity::class.java))
                    }
                    getString(R.string.account_business_label) -> {
                        trackEvent("Edit Account", "Tap on Edit Business Account")
                        val intent = Intent(context, BusinessProfileActivity::class.java)
                        startActivity(intent)
                    }
                    getString(R.string.account_saved_places_view_prompt) -> {
                        startFragment(SavedStoresListFragment())
                    }

                    getString(R.string.account_change_password_view_prompt) -> {
                        trackEvent("Change Password", "Tap on Change Password")
                        startPresenter(EditPasswordActivity::class.java, null)
                    }

                    "Delete Account" -> {
                        deleteAccount()

                    }
                }
            }
        }

        override fun getItemCount() = infoItems.size
    }
}
