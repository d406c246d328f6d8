/*
 * Builds the copy/move popup. At binding time it reads the current lists, drops the one whose id
 * arrived under "LIST_ID", and hands the rest to an inner adapter. The adapter shows one row per
 * remaining list, followed by a footer where the user can name a new list. Both kinds of row read
 * the popup's radio group when tapped to decide between copy and move, then post the result to the
 * parent fragment manager and dismiss.
 */
package com.bralalin.mobile.mylists.features.manage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.viewbinding.ViewBinding
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ProjectListMoveItemBinding
import com.bralalin.mobile.databinding.ProjectListMoveItemFooterBinding
import com.bralalin.mobile.databinding.SmallListItemBinding
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.getTextValue
import com.bralalin.mobile.view.setOnTextChanged
import com.bralalin.mobile.view.setupRecyclerView
import com.melverix.PopupFragment
import core.bralalin.list.MyListManager
import core.bralalin.list.model.MyList
import core.bralalin.utils.validation.ValidationFields
import unnamed.IndexProvider

/**
 * Popup for picking another list to copy or move an item to. Every choice posts a "MOVE" fragment
 * result carrying "moving" and either "LIST_ID" (an existing list's) or "name" (a new list name), then
 * dismisses.
 */
class CopyMoveItemFragment : PopupFragment<ProjectListMoveItemBinding>(R.layout.project_list_move_item) {
    companion object {}

    /**
     * Holds the same filtered snapshot the adapter gets. It is lateinit and is assigned only in
     * getBinding, so reading it before the view is bound throws.
     */
    lateinit var lists: List<MyList>

    override fun getBinding(view: View): ProjectListMoveItemBinding = ProjectListMoveItemBinding.bind(view).apply {
        val removeId = extras.getString("LIST_ID")
        // Filters into a new ArrayList, so the rows reflect the lists at bind time; later changes
        // to the flow's value are not re-filtered here. If removeId is null, only a list whose id
        // is also null is dropped.
        val filtered = MyListManager.listsFlowAndRefresh.value.filterTo(ArrayList<MyList>()) { it.id != removeId }
        lists = filtered
        projectListRecyclerview.adapter = CopyMoveRecyclerViewAdapter(filtered)
        projectListRecyclerview.setupRecyclerView(
            DividerItemDecoration(projectListRecyclerview.context, DividerItemDecoration.VERTICAL),
        )
    }

    inner class CopyMoveRecyclerViewAdapter(val listItems: ArrayList<MyList>) :
        SimpleBoundAdapter<ViewBinding>() {

        // The last position holds the footer for creating a new list
        override fun getItemViewType(position: Int): Int = if (position == listItems.size) 0 else 1

        /**
         * View type 0 is the footer from getItemViewType; every other type gets a list row.
         */
        override fun createBinding(
            viewType: Int,
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): ViewBinding = if (viewType == 0) {
            inflater.inflate(R.layout.project_list_move_item_footer, parent, false)
                .run { ProjectListMoveItemFooterBinding.bind(this) }
        } else {
            SmallListItemBinding.inflate(inflater, parent)
        }

        /**
         * Dispatches on the binding's runtime class rather than on viewType, so each branch only
         * touches views that its own layout has.
         */
        override fun bindItem(binding: ViewBinding, position: Int, adapterPosition: IndexProvider) {
            if (binding is ProjectListMoveItemFooterBinding) {
                binding.createButton.setOnClickListener { validateAndSubmit(binding) }
                // Re-runs the required-field check on every text change, so the check follows the
                // typing.
                binding.projectQuickCreateEt.setOnTextChanged { validateLayout(ValidationFields.FIELD_REQUIRED, binding.projectQuickCreateEt) }
                // Reveals the name input and create button, moves focus to the input, and hides
                // this button.
                binding.otherButton.setOnClickListener {
                    binding.basicTextInput.visibility = View.VISIBLE
                    binding.createButton.visibility = View.VISIBLE
                    binding.projectQuickCreateEt.editText?.requestFocus()
                    binding.otherButton.visibility = View.GONE
                }
                binding.cancelButton.setOnClickListener { dismiss() }
            } else if (binding is SmallListItemBinding) {
                val list = listItems[position]
                binding.rootView.run {
                    text = list.name
                    setOnClickListener {
                        // "moving" is true unless the copy radio button is the checked one. With
                        // nothing checked the id is -1, so that case still counts as a move. The
                        // group is read at tap time, so a choice made after the rows were bound
                        // still applies.
                        parentFragmentManager.setFragmentResult(
                            "MOVE",
                            bundleOf(
                                "moving" to (requireBinding().radioGroup.checkedRadioButtonId != R.id.copyRadioButton),
                                "LIST_ID" to list.id,
                            ),
                        )
                        dismiss()
                    }
                }
            }
        }

        /**
         * Counts one footer after the lists, capped at 200. With 10 lists the count is 11 and
         * position 10 is the footer. With 200 or more lists the count stays 200, so position
         * listItems.size is never reached and the footer is not bound.
         */
        override fun getItemCount(): Int = (listItems.size + 1).coerceAtMost(200)

        /**
         * Posts "name" instead of "LIST_ID" and dismisses only when the required-field check
         * passes. In that case it returns false; when the check fails it returns true and the
         * popup stays open.
         */
        fun validateAndSubmit(
            binding: ProjectListMoveItemFooterBinding,
        ): Boolean {
            if (validateLayout(ValidationFields.FIELD_REQUIRED, binding.projectQuickCreateEt)) {
                parentFragmentManager.setFragmentResult(
                    "MOVE",
                    bundleOf(
                        "moving" to (requireBinding().radioGroup.checkedRadioButtonId != R.id.copyRadioButton),
                        "name" to binding.projectQuickCreateEt.getTextValue(),
                    ),
                )
                dismiss()
                return false
            }
            return true
        }
    }
}
