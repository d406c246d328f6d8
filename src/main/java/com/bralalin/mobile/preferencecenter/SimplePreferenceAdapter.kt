/*
 * Binds a flattened list of subscription groups to RecyclerView rows: group headers and toggle,
 * date or enumeration cells, chosen by the subscription type. Positions are mapped through
 * flattenedLookup and flattenedSize with the same flags everywhere, so item count, view type and
 * binding agree. Each user edit that differs from the stored value is written into
 * viewModel.pendingChanges and into the subscription itself. Toggles with details nest another
 * adapter that shares the same view model.
 */
package com.bralalin.mobile.preferencecenter

import android.app.DatePickerDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.PreferenceCenterDateCellBinding
import com.bralalin.mobile.databinding.PreferenceCenterEnumCellBinding
import com.bralalin.mobile.databinding.PreferenceCenterToggleCellBinding
import com.bralalin.mobile.databinding.SubscriptionGroupHeaderBinding
import com.bralalin.mobile.databinding.UnsubscribeAllToggleBinding
import com.bralalin.mobile.view.BottomlessDividerItemDecoration
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.setUp
import core.bralalin.preferencecenter.model.Subscription
import core.bralalin.preferencecenter.model.SubscriptionGroup
import core.bralalin.preferencecenter.model.SubscriptionType
import core.utils.flattenedLookup
import core.utils.flattenedSize
import java.util.Calendar

open class SimplePreferenceAdapter(
    val subscriptions: List<Any>, val viewModel: PreferenceCenterViewModel, val singleSection: Boolean
) : SimpleBoundAdapter<ViewBinding>() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Starts with one flag per adapter position: true only where the item is a Subscription whose
     * isOn() is true, and false for headers. Toggle changes then update it by position.
     */
    val toggleStates = Array(subscriptions.flattenedSize(true, false)) { index ->
        (subscriptions.flattenedLookup(index, true, false).second as Subscription?)?.isOn() == true
    }

    override fun bindings(binding: ViewBinding, position: Int, callback: () -> Unit) {
        // group is the row's section and centerOp its subscription. A null centerOp marks a header
        // row.
        val (group, centerOp) = subscriptions.flattenedLookup(position, true, false)
        when (binding) {
            is PreferenceCenterToggleCellBinding -> {
                val subscription = centerOp as Subscription? ?: return
                binding.apply {
                    setVariable(91, subscription)
                    val list = this.subscriptions
                    list.setUp(BottomlessDividerItemDecoration(list.context))
                    // Subscriptions without details get no nested list. Otherwise the details
                    // become one untitled section of a child adapter with singleSection false.
                    if (subscription.subscriptionDetail.isEmpty()) list.adapter = null
                    else {
                        val compatAdapter = listOf(null to subscription.subscriptionDetail.toList())
                        list.adapter = SimplePreferenceAdapter(compatAdapter, viewModel, false)
                    }
                    toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
                        toggleStates[position] = isChecked
                        val value = isChecked.toString()
                        // Records a change only when the text differs from the stored value. For
                        // example, switching on when value is already "true" leaves pendingChanges
                        // untouched.
                        if (value != subscription.value) {
                            viewModel.pendingChanges[subscription] = value
                            subscription.value = value
                        }
                        binding.executePendingBindings()
                    }
                }
                binding.executePendingBindings()
            }

            is PreferenceCenterDateCellBinding -> {
                val subscription = centerOp as Subscription? ?: return
                binding.apply {
                    setVariable(91, subscription)
                    // The picker always opens on today's date, not the stored one. Its result is
                    // handled by SubscriptionDateListener.
                    dateEditText.setOnClickListener { view ->
                        val calendar = Calendar.getInstance()
                        DatePickerDialog(
                            view.context,
                            SubscriptionDateListener(binding, this@SimplePreferenceAdapter, subscription),
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)
                        ).show()
                    }
                }
                binding.executePendingBindings()
            }

            is PreferenceCenterEnumCellBinding -> {
                val subscription = centerOp as Subscription? ?: return
                binding.apply {
                    setVariable(
                        91, subscription
                    )
                    // A local flag for this bind, shared by the posted selection and the listener,
                    // so selections fired before the stored value is restored are ignored.
                    var restored = false
                    enumSpinner.post {
                        // Restores the stored value by its index in the enumeration after the
                        // spinner has been laid out.
                        enumSpinner.setSelection(subscription.enumeration.indexOf(subscription.value))
                        restored = true
                    }
                    enumSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                            val enum = subscription.enumeration[pos]

                            // Skips selections equal to the stored value, such as the one caused
                            // by the posted setSelection, and any reported before it is applied.
                            viewModel.takeIf { restored && enum != subscription.value }?.let {
                                it.pendingChanges[subscription] = enum
                                subscription.value = enum
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}

                    }
                }
                binding.executePendingBindings()
            }

            is SubscriptionGroupHeaderBinding -> binding.subscriptionGroup = group as SubscriptionGroup?
        }
    }

    final override fun createBinding(
        viewType: Int, inflater: LayoutInflater, parent: RecyclerView
    ): ViewBinding = when (viewType) {
        -1 -> inflater.inflate(R.layout.unsubscribe_all_toggle, parent, false).let {
            UnsubscribeAllToggleBinding.bind(it)
        }

        SubscriptionType.BOOLEAN.ordinal -> {
            PreferenceCenterToggleCellBinding.inflate(inflater, parent, false)
        }

        SubscriptionType.DATE.ordinal -> {
            PreferenceCenterDateCellBinding.inflate(inflater, parent, false)
        }

        SubscriptionType.ENUMERATION.ordinal -> {
            PreferenceCenterEnumCellBinding.inflate(inflater, parent, false)
        }

        else -> SubscriptionGroupHeaderBinding.inflate(inflater, parent, false)

    }


    override fun getItemCount() = subscriptions.flattenedSize(true, false)
    /**
     * A row with a subscription uses its type's ordinal. A null row returns entries.size, which
     * matches no ordinal, so createBinding falls to the group header.
     */
    override fun getItemViewType(pos: Int): Int {
        val (_, centerOp) = subscriptions.flattenedLookup(pos, true, false)
        return (centerOp as Subscription?)
            ?.type?.ordinal ?: SubscriptionType.entries.size
    }
}
