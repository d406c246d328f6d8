/*
 * Runs a bottom sheet where the user picks which lists an item goes into, sets a quantity per
 * list, adds new lists and saves. When the binding is created, it requests the item's lists and
 * writes them into the view model's live data. The observer onListsChanged then refreshes the rows
 * and the button states. Every row control writes through the view model, which publishes a new
 * collection and triggers that observer again. Save sends the update and posts a fragment result
 * under ADDED_TO_LISTS_TAG, which showAddedToListsResult turns into a snackbar.
 */
package com.bralalin.mobile.mylists.features.manage

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ActivityAddItemToListsBinding
import com.bralalin.mobile.databinding.AddItemToListCellBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet
import com.bralalin.mobile.mylists.features.MyListLandingFragment
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.enableSmoothScroll
import com.bralalin.mobile.view.getInputText
import com.bralalin.mobile.view.setText
import com.melverix.Presenter
import com.melverix.sendRequest
import core.bralalin.list.MyListManager
import core.bralalin.list.MyListService
import core.bralalin.list.model.SimpleList
import core.bralalin.list.model.SimpleListCollection
import core.utils.hasText

class AddItemToListsFragment : BralalinBoundBottomSheet<ActivityAddItemToListsBinding>(R.layout.activity_add_item_to_lists) {
    /**
     * Comes from the "LIST_ITEM" argument set by newInstance; if the argument is missing, the
     * first use throws.
     */
    private val myListItemId by lazy { requireNotNull(extras.getString("LIST_ITEM")) }
    private val adapter by lazy { AddItemToListAdapter() }

    /**
     * Calls viewModelProvider.get on every access instead of keeping a field.
     */
    val viewModel: AddToListsViewModel
        get() = viewModelProvider.get(AddToListsViewModel::class.java)

    override fun getBinding(view: View): ActivityAddItemToListsBinding {
        val binding = ActivityAddItemToListsBinding.bind(view)
        val listsViewModel = viewModel
        // The reply replaces the live data value, and the observer registered below turns that
        // into row and button updates.
        listsViewModel.requestWithHandler(MyListService.GetSimpleLists(myListItemId)) {
            listsViewModel.simpleListsLiveData.value = SimpleListCollection(it.toList())
        }
        binding.listRv.enableSmoothScroll()
        binding.listRv.adapter = adapter
        viewModel.observableLists.observe(viewbindingLifecycleOwner) { collection -> onListsChanged(binding, this, collection) }
        // Stays disabled until the text listener sees input.
        binding.createListButton.isEnabled = false
        binding.createListButton.setOnClickListener { onAddClicked(binding) }
        // Allows a new list only while there is text and fewer than 200 lists; onListsChanged
        // reapplies this rule whenever the collection changes.
        binding.createListEditText.addTextChangedListener(afterTextChanged = {
            binding.createListButton.isEnabled = it.hasText() && viewModel.currentLists().size < 200
        })
        // Sets the starting state only; onListsChanged recomputes it after each change.
        binding.saveButton.isEnabled =
            SimpleList.filterUpdatableLists(viewModel.currentLists(), myListItemId).isNotEmpty()
        binding.saveButton.setOnClickListener { save() }
        binding.cancelButton.setOnClickListener { dismiss() }
        return binding
    }

    /**
     * Rows read and write quantities by position through the view model, so each tap republishes
     * the collection and rebinds the rows.
     */
    inner class AddItemToListAdapter :
        BoundListAdapter<AddItemToListCellBinding, SimpleList>(R.layout.add_item_to_list_cell, 41, emptyList()) {
        override fun bindItem(binding: AddItemToListCellBinding, position: Int, adapterPosition: () -> Int) {
            super.bindItem(binding, position, adapterPosition)
            val item = requireNotNull(list)[position]
            val text = binding.nameText
            val selectSwitch = binding.selectSwitch
            text.text = item.name
            val quantity = item.quantity ?: 0
            binding.countText.text = quantity.toString()
            // Detaching the listener first keeps the programmatic isChecked below, such as on a
            // recycled row, from writing a quantity back.
            selectSwitch.setOnCheckedChangeListener(null)
            // For example, quantity 3 shows the switch on; switching it off sets 0, and switching
            // it back on sets 1, not 3.
            selectSwitch.isChecked = quantity > 0
            selectSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setItemQuantity(position, if (isChecked) 1 else 0)
            }
            binding.rowLayout.setOnClickListener {
                // A row tap toggles between 0 and 1, so quantity 2 becomes 0 and 0 becomes 1.
                viewModel.setItemQuantity(position, if (viewModel.getItemQuantity(position) > 0) 0 else 1)
            }
            binding.addButton.setOnClickListener {
                viewModel.setItemQuantity(position, viewModel.getItemQuantity(position) + 1)
            }
            binding.removeButton.setOnClickListener {
                // Clamped at zero, so removing from 0 leaves 0.
                viewModel.setItemQuantity(position, maxOf(viewModel.getItemQuantity(position) - 1, 0))
            }
            text.setOnClickListener { navigateToList(item.id) }
        }
    }

    /**
     * The new list exists only in the in-memory collection until save sends it; publishing the
     * collection updates the rows through the observer.
     */
    internal fun onAddClicked(binding: ActivityAddItemToListsBinding) {
            val listName = binding.createListEntry.getInputText()
            val currentLists = viewModel.currentLists().toMutableList()
            currentLists.add(SimpleList(listName, 1))
            viewModel.simpleListsLiveData.value = SimpleListCollection(currentLists)
            binding.createListEntry.setText("")
    }

    private fun save() {
        val lists = SimpleList.filterUpdatableLists(viewModel.currentLists(), myListItemId)
        // Taken before the request so the callback uses the manager obtained while the fragment is
        // attached.
        val manager = parentFragmentManager
        sendRequest(MyListService.UpdateItemsInMyLists(myListItemId, lists)) { _: Unit ->
            // A list id is only reported back when at most one list was updated
            val listId = if (lists.size <= 1) lists.firstOrNull()?.id else null
            // One updated list with an id puts LIST_ID in the bundle; no lists or two or more
            // lists send an empty bundle.
            if (listId != null) {
                manager.setFragmentResult(ADDED_TO_LISTS_TAG, bundleOf("LIST_ID" to listId))
            } else {
                manager.setFragmentResult(ADDED_TO_LISTS_TAG, bundleOf())
            }
            // Allows dismissal even if the callback runs after state was saved.
            dismissAllowingStateLoss()
        }
    }

    fun navigateToList(listId: String?) {
        // Looks only in MyListManager's current cached lists; a null or unknown id does nothing.
        val list = MyListManager.listsFlow.value.firstOrNull { it.id == listId }
        if (list != null) {
            startPresenter(MyListFragment::class.java, bundleOf("MY_LIST" to list))
        }
    }

    companion object {
        const val ADDED_TO_LISTS_TAG = "ADDED_TO_LISTS"

        @JvmStatic
        fun onListsChanged(binding: ActivityAddItemToListsBinding, fragment: AddItemToListsFragment, collection: SimpleListCollection) = with(fragment) {
            binding.saveButton.isEnabled =
                SimpleList.filterUpdatableLists(viewModel.currentLists(), myListItemId).isNotEmpty()
            adapter.updateItems(collection.simpleLists)
            binding.createListButton.isEnabled =
                binding.createListEditText.text.hasText() && collection.simpleLists.size < 200
        }

        /**
         * A null itemId is accepted here, but myListItemId then throws on first use.
         */
        fun newInstance(itemId: String?) = AddItemToListsFragment().apply {
            arguments = bundleOf("LIST_ITEM" to itemId)
        }

        /**
         * Reads the bundle posted by save. Without LIST_ID it shows a general message that opens
         * the lists landing page; with an id, the action opens that list if it is still cached. A
         * null snackbar shows nothing.
         */
        fun showAddedToListsResult(result: Bundle, presenter: Presenter) {
            val listId = result.getString("LIST_ID")
            if (listId == null) {
                val snackbar = presenter.showSnackbarById(R.string.item_added_to_list, false)
                if (snackbar != null) {
                    snackbar.setAction(snackbar.context.getText(R.string.view_lists)) {
                        presenter.startPresenter(MyListLandingFragment::class.java, bundleOf())
                    }
                    snackbar.show()
                }
            } else {
                val snackbar = presenter.showSnackbarById(R.string.new_list_item_added, false)
                if (snackbar != null) {
                    snackbar.setAction(snackbar.context.getText(R.string.view_list)) {
                        val list = MyListManager.listsFlow.value.firstOrNull { it.id == listId }
                        if (list != null) {
                            presenter.startPresenter(MyListFragment::class.java, bundleOf("MY_LIST" to list))
                        }
                    }
                    snackbar.show()
                }
            }
        }
    }
}
