package com.bralalin.mobile.mylists.features.manage

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.content.IntentCompat
import com.bralalin.mobile.databinding.ProjectListEditBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.mylists.features.EmailYourListAdapter
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.getTextValue
import com.bralalin.mobile.view.setTextValue
import com.bralalin.mobile.view.setupRecyclerView
import core.bralalin.account.AccountManager
import core.bralalin.list.MyListManager
import core.bralalin.list.model.MyList
import core.bralalin.list.model.groups
import core.bralalin.utils.validation.ValidationFields
import core.bralalin.wallet.AuthPurchaserService
import core.utils.PriceUtilsJvm
import unnamed.EditMyListClickListener
import unnamed.EditMyListSupplier
import unnamed.SwitchCallbackDispatcher

class EditMyListActivity : ModalActivity() {
    /** Inflated by the screen's initializer, which also gives the co-owner list its adapter. */
    val binding by lazy { EditMyListSupplier(this, 0)() as ProjectListEditBinding }
    /**
     * Resolved at first access from the lists' current value, by the id of the list the caller
     * passed under "MY_LIST". first() throws NoSuchElementException if no list has that id.
     */
    val myList: MyList by lazy {
        MyListManager.listsFlow.value.first { list -> list.id == IntentCompat.getParcelableExtra(intent, "MY_LIST", MyList::class.java)?.id }
    }
    fun getCoownerAdapter() = binding.projectForm.authUsersRv.adapter as EmailYourListAdapter

    /**
     * Only a valid strict email is added. The field is then cleared and the keyboard hidden.
     */
    fun addCoowner() {
        if (validateLayout(ValidationFields.STRICT_EMAIL, binding.projectForm.projectListCoowner)) {
            getCoownerAdapter().toggleEmail(binding.projectForm.projectListCoowner.getTextValue())
            binding.projectForm.projectListCoowner.setTextValue("")
            hideSoftKeyboard()
        }
    }

    /** Closes with the saved [list] as the result, which the list screen shows. */
    fun onEditMyList(list: MyList, result: Unit) {
        SwitchCallbackDispatcher(18, this, list)(result)
    }

    /** Saves as the save button does; the keyboard's done action calls it. */
    fun submit() = binding.saveButton.performClick()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)

        binding.projectForm.authUsersRv.setupRecyclerView()

        // Authorized purchasers are fetched only for a business account that owns this list. The
        // && stops myList from being read here otherwise.
        if (AccountManager.isBusinessAccount() && myList.owner) {
            AuthPurchaserService.GetAuthPurchasers().ocwr {
                getCoownerAdapter().addCoOwners(it.authorizedUsers)
            }
        }
        // The button beside the co-owner field adds the typed email.
        binding.projectForm.closeButton.setOnClickListener(EditMyListClickListener(this, 0))
        // Save sends the edited list once the form validates, then closes with it.
        binding.saveButton.setOnClickListener(EditMyListClickListener(this, 1))
        // The group dropdown opens on focus, so existing groups show without typing.
        binding.projectForm.autoCompleteInput.setOnFocusChangeListener { p0, p1 ->
            if (p1) (p0 as? AutoCompleteTextView)?.showDropDown()
        }
        binding.projectForm.apply {
            autoCompleteInput.setAdapter(
                ArrayAdapter(
                    this@EditMyListActivity,
                    android.R.layout.simple_list_item_1,
                    MyListManager.listsFlow.value.groups,
                ),
            )
            projectListName.setTextValue(myList.name)
            projectListDescription.setTextValue(myList.description)
            projectListNotes.setTextValue(myList.notes)
            autoCompleteInput.setText(myList.group)
            // Budgets under 0.01 (zero or negative) leave the field empty through the null. 0.0
            // shows blank, while 12.5 is formatted by formatPrice.
            projectListBudget.setTextValue(
                myList.budget.takeIf { it >= 0.01 }?.let { PriceUtilsJvm.formatPrice(it, false, false) },
            )

            // Owned, non-wishlist lists keep every field editable, and the return skips the
            // locking below. Co-owner entry is enabled only when isGuestSignedIn() is true.
            if (!myList.wishlist && myList.owner) {
                if (AccountManager.isGuestSignedIn()) {
                    closeButton.visibility = View.VISIBLE
                    projectListCoowner.isEnabled = true
                    projectListCoowner.hint = "Co-owner (email)"
                } else {
                    closeButton.visibility = View.GONE
                    projectListCoowner.isEnabled = false
                    projectListCoowner.hint = "Co-owner (sign in required)"
                }
                return
            }
            // Wishlists and lists not owned by the user get a locked name, with the group input
            // and container hidden.
            binding.projectForm.projectListName.isEnabled = false
            binding.projectForm.autoCompleteInput.visibility = View.GONE
            binding.projectForm.container.visibility = View.GONE
        }
    }

    companion object {
        const val requestCode = 0
    }
}
