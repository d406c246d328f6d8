package unnamed

import android.view.View
import androidx.core.os.bundleOf
import com.bralalin.mobile.contentmanagement.DynamicContentAdapter
import com.bralalin.mobile.contentmanagement.QubitAIFragment
import com.bralalin.mobile.databinding.ContentAiChatBinding

/**
 * Send button of the AI question row: opens QubitAIFragment with the typed question as its
 * initial question and clears the field; a blank question opens nothing. kind is the table case
 * the call site passes.
 */
class ActionClickListener(
    val kind: Int,
    val adapter: DynamicContentAdapter,
    val binding: ContentAiChatBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        val question = binding.inputField.text?.toString()?.trim()
        if (question.isNullOrEmpty()) return
        binding.inputField.text = null
        adapter.presenter.startPresenter(
            QubitAIFragment::class.java,
            bundleOf(QubitAIFragment.INITIAL_QUESTION_KEY to question)
        )
    }
}
