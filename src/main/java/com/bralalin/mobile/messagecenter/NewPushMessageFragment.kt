/*
 * Shows one push message in a web view with pull-to-refresh and deletes it after the user
 * confirms. The message comes from the extras as a Parcelable under PUSH_KEY and is read lazily on
 * first use, whether by the title, the subtitle or binding setup. Binding setup loads the message
 * into the web view, makes a pull reload the page and marks the message read. The web view acts as
 * the request handler, and endProgress stops the refresh spinner.
 */
package com.bralalin.mobile.messagecenter

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.MenuProvider
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.NewContentLayoutBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.melverix.RequestHandler
import core.bralalin.messsagecenter.MessageCenterDatabase
import core.bralalin.messsagecenter.model.PushNotificationDBO

class NewPushMessageFragment : BralalinBoundFragment<NewContentLayoutBinding>(R.layout.new_content_layout), MenuProvider {
    /**
     * requireNotNull throws if the extras lack a message under PUSH_KEY, so this screen cannot
     * open without one.
     */
    private val pushMessage by lazy { requireNotNull(BundleCompat.getParcelable(extras, PUSH_KEY, PushNotificationDBO::class.java)) }
    override val title: CharSequence
        get() = pushMessage.formattedTitle

    override val subtitle: CharSequence
        get() = pushMessage.relativeDisplayDate

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.delete_menu, menu)
    }

    override fun onMenuClosed(menu: Menu) { }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when(menuItem.itemId) {
            // Deletion happens only on the dialog's positive button; after deleting, the screen
            // goes back.
            R.id.delete -> makeDialog(R.string.delete_title,
                "Are you sure you want to delete this message?").also { builder ->
                builder.setPositiveWithCancel(R.string.do_delete)
                builder.showWithPositive {
                    MessageCenterDatabase.deleteMessage(pushMessage)
                    back()
                }
            }
            else -> return false
        }

        return true
    }

    override fun onPrepareMenu(menu: Menu) { }

    /**
     * This is null whenever no binding exists.
     */
    override val requestingLiveDataHandler: RequestHandler?
        get() = binding?.contentWebview

    /**
     * When no binding exists, this does nothing.
     */
    override fun endProgress() {
        binding?.swipeRefreshLayout?.isRefreshing = false
    }

    override fun getBinding(view: View): NewContentLayoutBinding =
        NewContentLayoutBinding.bind(view).also { onBindingCreated(it) }

    private fun onBindingCreated(binding: NewContentLayoutBinding) {
        with(binding) {
            // Links the web view to this fragment, then loads the message's content.
            contentWebview.setNavigator(this@NewPushMessageFragment)
            contentWebview.loadMessage(pushMessage)
            with(swipeRefreshLayout) {
                setColorSchemeResources(R.color.colorAccent, R.color.red, R.color.teal_secondary)
                // A pull reloads the web view's page instead of re-reading the message from the
                // database.
                setOnRefreshListener { contentWebview.reload() }
            }
            // The message is marked read each time a binding is created, not only on the first
            // view.
            MessageCenterDatabase.markRead(pushMessage)
        }
    }

    companion object {
        const val PUSH_KEY = "PUSH"
    }
}
