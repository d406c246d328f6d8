/*
 * Collects a new list's fields and its co-owner emails in a modal screen. onCreate sets the
 * content from the lazy binding, fills the group suggestions from the current lists, and wires the
 * co-owner input to the EmailYourListAdapter on authUsersRv. buildMyList reads the form into a
 * MyList when the create button's listener runs. Cancelling finishes without a result, which
 * MyListLandingFragment receives as a non-OK code and ignores.
 */
package com.bralalin.mobile.mylists.features.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import com.bralalin.mobile.databinding.ProjectListCreateBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.fragment.ModalFragmentActivity
import com.bralalin.mobile.mylists.features.EmailYourListAdapter
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.getText
import com.bralalin.mobile.view.onTextChanged
import com.bralalin.mobile.view.setText
import com.bralalin.mobile.view.setUpRecyclerView
import core.bralalin.account.AccountManager
import core.bralalin.list.MyListManager
import core.bralalin.list.model.MyList
import core.bralalin.list.model.groups
import core.bralalin.utils.validation.ValidationFields
import core.bralalin.wallet.AuthPurchaserService
import core.utils.parseDouble
import unnamed.CreateListClickListener
import unnamed.DispatchFunction0

class CreateMyListActivity : ModalActivity() {

    val binding: ProjectListCreateBinding by lazy { DispatchFunction0(this, 28)() as ProjectListCreateBinding }
    /**
     * Re-casts the adapter on each access, so the recycler must hold an EmailYourListAdapter
     * before any co-owner action runs.
     */
    private val coownerAdapter: EmailYourListAdapter get() = binding.projectForm.authUsersRv.adapter as EmailYourListAdapter

    /**
     * The result callback is empty, so whatever that screen returns is ignored here.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { } to ModalFragmentActivity::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access to binding here triggers its lazy creation.
        setContentLayout(binding)

        binding.projectForm.autoCompleteInput.setAdapter(
            ArrayAdapter(
                this,
                android.R.layout.simple_list_item_1,
                MyListManager.listsFlow.value.groups
            )
        )

        binding.projectForm.authUsersRv.setUpRecyclerView()

        if (AccountManager.isBusinessAccount()) {
            // The response handler is empty, so the fetched purchasers are not used on this
            // screen.
            AuthPurchaserService.GetAuthPurchasers()
                .uponResponse { }
        }

        binding.projectForm.closeButton.setOnClickListener {
            addCoownerFromInput()
        }
        binding.projectForm.projectListCoowner.onTextChanged {
            coownerAdapter.run {
                // getOrNull yields null when focusPosition is past the last email, which always
                // differs from the text; with 2 emails and focusPosition 2, row 2 is refreshed.
                if (it != emails.getOrNull(focusPosition))
                    notifyItemChanged(focusPosition)
            }
        }
        if (!AccountManager.isGuestSignedIn()) {
            // When isGuestSignedIn is false, co-owner entry is blocked: the add button is hidden
            // and the field disabled.
            binding.projectForm.closeButton.visibility = View.GONE
            binding.projectForm.projectListCoowner.isEnabled = false
            binding.projectForm.projectListCoowner.hint = "Co-owner (sign in required)"
        } else {
            binding.projectForm.closeButton.visibility = View.VISIBLE
            binding.projectForm.projectListCoowner.isEnabled = true
            binding.projectForm.projectListCoowner.hint = "Co-owner (email)"
        }
        binding.projectForm.projectListName.requestFocus()
        binding.projectListCreateCancel.setOnClickListener {
            // Finishing without setResult returns RESULT_CANCELED to the launcher.
            finish()
        }
        binding.projectForm.autoCompleteInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                // Opening the drop-down on focus shows the existing groups before anything is
                // typed.
                binding.projectForm.autoCompleteInput.showDropDown()
        }
        // Creates the list on the server; MyListLandingFragment reads the created list's MY_LIST extra on
        // RESULT_OK to open it.
        binding.projectListCreateDone.setOnClickListener(CreateListClickListener(this, 1))
    }

    /** Creates the list as the create button does; the keyboard's done action calls it. */
    fun submit() = binding.projectListCreateDone.performClick()

    fun addCoownerFromInput() {
        // Input that fails strict email validation is left in the field and nothing is added.
        if (validateLayout(ValidationFields.STRICT_EMAIL, binding.projectForm.projectListCoowner)) {
            coownerAdapter.toggleEmail(binding.projectForm.projectListCoowner.getText())
            // Clearing and hiding the keyboard happen only after a successful add.
            binding.projectForm.projectListCoowner.setText("")
            hideSoftKeyboard()
        }
    }

    /**
     * An empty group text leaves the list ungrouped in MyListLandingFragment, which treats empty
     * groups that way; a budget that parseDouble cannot read becomes 0.0.
     */
    internal fun buildMyList() = MyList(
        coOwners = coownerAdapter.selectedCoOwners,
        name = binding.projectForm.projectListName.getText(),
        description = binding.projectForm.projectListDescription.getText(),
        notes = binding.projectForm.projectListNotes.getText(),
        group = binding.projectForm.autoCompleteInput.text.toString(),
        budget = binding.projectForm.projectListBudget.getText().parseDouble() ?: 0.0
    )
}
