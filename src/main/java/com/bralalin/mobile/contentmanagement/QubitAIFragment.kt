/*
 * Shows a chat screen where each question becomes a row, and the view model's answer later fills
 * in that same row. Questions come from the send button, the keyboard action, or an initial
 * question in the fragment's extras. Each one goes to QubitAIViewModel.askQuestion, whose observed
 * queries list drives MessageAdapter.updateMessages and a scroll to the newest row. The adapter
 * and view model share the same Query objects, so like and dislike taps change them in place and
 * redraw all rows. Completed answers gain feedback and share buttons, and their links are matched
 * against citations before opening.
 */
package com.bralalin.mobile.contentmanagement

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.AiChatContentBinding
import com.bralalin.mobile.databinding.AiChatMessagesBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.setLinearLayoutManager
import com.bralalin.mobile.view.setOnImeAction
import com.bralalin.mobile.view.getTextValue
import core.bralalin.utils.qubit.QubitManager
import core.utils.hasText
import core.utils.nonBlankOrNull
import unnamed.IndexProvider

class QubitAIFragment : BralalinBoundFragment<AiChatContentBinding>(R.layout.ai_chat_content) {
    companion object {
        const val INITIAL_QUESTION_KEY = "INITIAL_QUESTION"
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
    override val title: CharSequence
        get() = "Project Assistant"
    val viewModel: QubitAIViewModel
        get() = viewModelProvider.get(QubitAIViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The initial question is consumed once so it is not asked again
        extras.run {
            // The key is removed whenever it is present, even when its value is blank and no
            // question is asked.
            getString(INITIAL_QUESTION_KEY)
                .also { if (it != null) remove(INITIAL_QUESTION_KEY) }
                ?.let { it.nonBlankOrNull() }
                ?.let { viewModel.askQuestion(it) }
        }
    }

    /**
     * Each binding is wired through onBindingCreated as soon as it is created, so the listeners
     * and the observer are attached to that view.
     */
    override fun getBinding(view: View) = AiChatContentBinding.bind(view).also(::onBindingCreated)

    private fun onBindingCreated(binding: AiChatContentBinding) {

        binding.messagesList.apply {
            setLinearLayoutManager()

            val messageAdapter = MessageAdapter()
            adapter = messageAdapter

            // The list is delivered again after each askQuestion and each arriving response. The
            // adapter compares sizes to choose an insert or a change, and the view then jumps to
            // the last row.
            viewModel.queries.observe(viewbindingLifecycleOwner) { messages ->
                messageAdapter.updateMessages(messages)
                (layoutManager as LinearLayoutManager).scrollToPosition(viewModel.queries.value.size - 1)
            }
        }

        // Clearing the field triggers the text watcher below, which hides this button again.
        binding.sendButton.setOnClickListener {
            viewModel.askQuestion(binding.aiQuestionEt.getTextValue())
            binding.aiQuestionEt.setText("")
        }

        binding.aiQuestionEt.apply {
            // The keyboard action only sends when the field has text; otherwise it returns false
            // and nothing is asked.
            setOnImeAction { if (it.text.hasText()) binding.sendButton.performClick() else false }

            // The send button is visible only while the field holds non-blank text, so a blank
            // question cannot be sent by tapping.
            addTextChangedListener(afterTextChanged = {
                binding.sendButton.visibility = when {
                    it.isNullOrBlank() -> View.GONE
                    else -> View.VISIBLE
                }
            })
        }
    }

    inner class MessageAdapter : SimpleBoundAdapter<AiChatMessagesBinding>() {
        /**
         * Holds the same Query objects as the view model's list and is replaced as a whole by
         * updateMessages; getItemCount reads its size.
         */
        var messages = listOf<Query>()

        override fun createBinding(
            viewType: Int,
            inflater: LayoutInflater,
            parent: ViewGroup
        ) = AiChatMessagesBinding.bind(inflater.inflate(R.layout.ai_chat_messages, parent, false))

        override fun bindItem(
            binding: AiChatMessagesBinding,
            position: Int,
            adapterPosition: IndexProvider
        ) {
            val query = messages[position]
            binding.responseMessage.run {
                // The icons are set before the response check, and a null flag shows as not
                // selected, the same as false.
                likeButton.setImageResource(
                    if (query.liked == true) R.drawable.ic_thumb_up_selected
                    else R.drawable.ic_thumb_up_unselected
                )
                dislikeButton.setImageResource(
                    if (query.disliked == true) R.drawable.ic_thumb_down_selected
                    else R.drawable.ic_thumb_down_unselected
                )
            }
            binding.userMessage.apply {
                messageText.text = query.question
            }

            // Rows without an answer yet show only the user's question until the view model
            // attaches a response.
            val response = query.response
            if (response == null) {
                binding.responseMessage.root.visibility = View.GONE
            } else {
                binding.responseMessage.run {
                    // Feedback controls appear only once the response reports itself complete,
                    // while a partial answer still shows its text below.
                    if (!response.isComplete) {
                        feedbackLayout.visibility = View.GONE
                    } else {
                        feedbackLayout.visibility = View.VISIBLE
                        // Null or false becomes true, true becomes false, and the opposite flag is
                        // always cleared. For example, with liked=true and disliked=null, tapping
                        // dislike gives disliked=true and liked=false. notifyDataSetChanged
                        // rebinds every row so the icons update.
                        likeButton.setOnClickListener {
                            query.liked = query.liked != true
                            query.disliked = false
                            notifyDataSetChanged()
                        }
                        dislikeButton.setOnClickListener {
                            query.disliked = query.disliked != true
                            query.liked = false
                            notifyDataSetChanged()
                        }
                        // Shares the response text as plain text through the system chooser, with
                        // no chooser title.
                        shareButton.setOnClickListener {
                            this@QubitAIFragment.startActivity(
                                Intent.createChooser(
                                    Intent(Intent.ACTION_SEND)
                                        .setType("text/plain")
                                        .putExtra(Intent.EXTRA_TEXT, response.responseMessage()),
                                    null
                                )
                            )
                        }
                    }
                    root.visibility = View.VISIBLE
                    // A tapped link is matched to a citation by the text after its last '/', or
                    // the whole link when there is none. For 'a/b/page', the first citation whose
                    // clickUri contains 'page' is reported to QubitManager, and the link is opened
                    // either way.
                    HtmlHandler.setHtmlTextWithHandler(
                        message,
                        response.responseMessage()
                    ) { link, _ ->
                        val citation = response.citations.firstOrNull {
                            it.clickUri.contains(
                                link.substringAfterLast('/', link)
                            )
                        }
                        if (citation != null) QubitManager.openGeneratedAnswerSource(
                            response.generatedAnswerId,
                            response.searchQueryId,
                            citation
                        )
                        SearchService.openUrl(
                            this@QubitAIFragment,
                            link
                        )
                    }
                }
            }
        }

        /**
         * Expects each update either to append one query or to keep the size: the same size means
         * the last row's response changed, otherwise a row is inserted at the old end. For
         * example, going from 3 to 4 rows calls notifyItemInserted(3). The response arriving then
         * keeps 4 rows and calls notifyItemChanged(3), because itemCount already reads the new
         * list.
         */
        fun updateMessages(messages: List<Query>) {
            val oldSize = this.messages.size
            this.messages = messages
            when (messages.size) {
                oldSize -> notifyItemChanged(itemCount - 1)
                else -> notifyItemInserted(oldSize)
            }
        }

        override fun getItemCount(): Int {
            return messages.size
        }
    }
}
