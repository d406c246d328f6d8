package com.bralalin.mobile.messagebox

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bralalin.mobile.fragment.ModalActivity
import core.utils.appContext

/**
 * Shows one message under its title, for example the answer to a sweepstakes entry; back closes it.
 */
class MessageBoxActivity : ModalActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = extras.getString(TITLE)
        val messageView = TextView(this).apply {
            text = extras.getString(MESSAGE)
            setPadding(48, 48, 48, 48)
        }
        setContentLayout(ViewBinding { messageView })
    }

    companion object {
        const val TITLE = "MESSAGE_BOX_TITLE"
        const val MESSAGE = "MESSAGE_BOX_MESSAGE"
        const val CATEGORY = "MESSAGE_BOX_CATEGORY"

        /** The intent that shows [message] under [title] as a message of [category]. */
        fun newIntent(title: String?, message: String?, category: MessageBoxCategory): Intent =
            Intent(appContext, MessageBoxActivity::class.java)
                .putExtra(TITLE, title)
                .putExtra(MESSAGE, message)
                .putExtra(CATEGORY, category.name)
    }
}
