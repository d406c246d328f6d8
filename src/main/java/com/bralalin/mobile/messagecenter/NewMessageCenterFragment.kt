/*
 * Shows the guest account's push messages in a list, opens a message's detail screen on tap, and
 * offers delete with undo on long press. Binding setup wires the list adapter, the empty view,
 * pull-to-refresh and two shortcut buttons. Every reload, whether after a delete, an undo or a
 * refresh, goes through initMessages, which passes a fresh database query to bindListAdapter. A
 * message id passed in the extras is read in onCreate and opened once the binding exists, then
 * reset. The settings item opens push preferences only when preferences are stored.
 */
package com.bralalin.mobile.messagecenter

import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.postDelayed
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.snackbar.Snackbar
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.NewMessageCenterLayoutBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.view.addDecoration
import com.bralalin.mobile.view.bindListAdapter
import com.bralalin.mobile.view.setEmptyView
import com.bralalin.mobile.weeklyads.WeeklyAdListFragment
import core.bralalin.account.AccountManager
import core.bralalin.messsagecenter.MessageCenterDatabase
import core.bralalin.messsagecenter.model.PushNotificationDBO
import core.bralalin.search.model.Categories

class NewMessageCenterFragment : BralalinBoundFragment<NewMessageCenterLayoutBinding>(R.layout.new_message_center_layout), MenuProvider {
    override val title: CharSequence
        get() = "Message Center"

    /**
     * A value of -1 means nothing to open; it is cleared after the first attempt in
     * onBindingCreated, so building the binding again does not reopen the message.
     */
    var messageIdToOpen = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key yields -1, which the >= 0 check in onBindingCreated treats as nothing to
        // open.
        messageIdToOpen = extras.getLong(MESSAGE_ID_KEY, -1L)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.message_center_menu, menu)
    }

    override fun onMenuClosed(menu: Menu) { }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when(menuItem.itemId) {
            // When no preferences are stored, the item does nothing but is still reported as
            // handled by the return below.
            R.id.action_settings -> if (MessageCenterDatabase.getPreferences() != null) startPresenter(PushPreferencesActivity::class.java, null)
            else -> return false
        }

        return true
    }

    override fun onPrepareMenu(menu: Menu) { }

    /**
     * Returns the adapter from bindListAdapter; orEmpty turns a missing guest id into an empty
     * string before the query.
     */
    fun initMessages(binding: NewMessageCenterLayoutBinding) = with(binding.messagesRv) {
        bindListAdapter(this, MessageCenterDatabase.getMessages(AccountManager.guestAccountId.orEmpty()), R.layout.new_message_list_item, BR.message)
    }

    /**
     * Setup runs as soon as the view is bound, so every binding returned here already has its
     * adapter and listeners.
     */
    override fun getBinding(view: View): NewMessageCenterLayoutBinding =
        NewMessageCenterLayoutBinding.bind(view).also { onBindingCreated(it) }

    private fun onBindingCreated(binding: NewMessageCenterLayoutBinding) {
        binding.messagesRv.addDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        val adapter = initMessages(binding)
        // The tapped message goes to the detail screen under PUSH_KEY, the key
        // NewPushMessageFragment reads it back from.
        adapter.itemClickHandler = { pushNotificationDBO, _, _ ->
            startPresenter(NewPushMessageFragment::class.java, bundleOf(NewPushMessageFragment.PUSH_KEY to pushNotificationDBO))
        }
        // The long-pressed item is cast to PushNotificationDBO, and its delete popup is anchored
        // to the row's root view.
        adapter.itemLongClickHandler = { pushNotificationDBO, _, viewDataBinding ->
            onNotificationClick(pushNotificationDBO as PushNotificationDBO, this, binding, viewDataBinding.root)
        }
        adapter.setEmptyView(binding.emptyInboxView)
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh(this) }
        binding.searchButton.setOnClickListener { _ -> SearchService.openCategoryOf(Categories.SHOP_DEPTS, this) }
        binding.weeklyAdsButton.setOnClickListener { _ -> startPresenter(WeeklyAdListFragment::class.java, null) }
        // For example, extras holding message_id 42 trigger a lookup; if the message exists its
        // detail opens, otherwise nothing happens, and either way the id returns to -1.
        if (messageIdToOpen >= 0) {
            MessageCenterDatabase.getMessage(AccountManager.guestAccountId, messageIdToOpen)
                    ?.let { startPresenter(NewPushMessageFragment::class.java, bundleOf(NewPushMessageFragment.PUSH_KEY to it)) }
            messageIdToOpen = -1
        }
    }

    companion object {
        const val MESSAGE_ID_KEY = "message_id"

        /** A long press on a message: its menu, anchored at the message's [view], offers to delete it. */
        @JvmStatic
        fun onNotificationClick(
            pushNotificationDBO: PushNotificationDBO,
            fragment: NewMessageCenterFragment,
            binding: NewMessageCenterLayoutBinding,
            view: View
        ): Boolean {
            // The menu is anchored to the pressed row, vertically centred and aligned right.
            val options = PopupMenu(binding.root.context, view, Gravity.CENTER_VERTICAL or Gravity.RIGHT)
            options.menuInflater.inflate(R.menu.message_item_menu, options.menu)
            options.menu.findItem(R.id.delete_message).setOnMenuItemClickListener {
                MessageCenterDatabase.deleteMessage(pushNotificationDBO)
                // Rebinding from the database makes the deleted row disappear from the list.
                fragment.initMessages(binding)
                // Offer to put the deleted message back
                fragment.showSnackbar("Message deleted", length = Snackbar.LENGTH_LONG)?.setAction("UNDO") {
                    // Saves the message again unless it can already be found, then rebinds so the
                    // row reappears.
                    MessageCenterDatabase.findOrSaveMessage(pushNotificationDBO)
                    fragment.initMessages(binding)
                }
                true
            }
            options.show()
            // Returning true marks the long press as consumed.
            return true
        }

        @JvmStatic
        fun onRefresh(fragment: NewMessageCenterFragment) {
            // With no current binding, nothing is scheduled.
            val currentBinding = fragment.binding ?: return
            // Reload the list shortly after the pull gesture, then hide the spinner
            currentBinding.root.postDelayed(300) {
                fragment.initMessages(currentBinding)
                currentBinding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }
}
