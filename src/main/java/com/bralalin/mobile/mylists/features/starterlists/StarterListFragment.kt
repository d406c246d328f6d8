/*
 * Previews one starter list, picked by the id passed in extras under "pslit", through the
 * parent-scoped StarterListViewModel. The title comes from looking that id up among the loaded
 * lists. The action button finishes the hosting activity with RESULT_OK and that list under
 * "STARTER_LIST".
 */
package com.bralalin.mobile.mylists.features.starterlists

import android.app.Activity
import android.view.View
import androidx.core.os.bundleOf
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.StarterListPreviewBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.melverix.finishWithExtras

class StarterListFragment : BralalinBoundFragment<StarterListPreviewBinding>(R.layout.starter_list_preview) {
    /**
     * The extra is required: binding the view reads this, and a missing "pslit" throws
     * IllegalArgumentException there.
     */
    private val starterListId: String by lazy { requireNotNull(extras.getString(PROJECT_STARTER_LIST_ID_TAG)) }
    private val viewModel: StarterListViewModel by lazy { parentViewModel(StarterListViewModel::class.java) }

    /**
     * Null while the lists haven't loaded or when no list has this id.
     */
    override val title: CharSequence? get() = viewModel.findStarterList(starterListId)?.name

    override fun getBinding(view: View): StarterListPreviewBinding =
        StarterListPreviewBinding.bind(view).also { onBindingCreated(it) }

    private fun onBindingCreated(binding: StarterListPreviewBinding) {
        binding.title = starterListId
        binding.viewModel = viewModel
        binding.actionButton.setOnClickListener(::finishWithStarterList)
    }

    internal fun finishWithStarterList(view: View) {
        val starterList = viewModel.findStarterList(starterListId)
        // The extra holds null if the list isn't found, and nothing finishes when no activity
        // context is available.
        activityContext?.finishWithExtras(Activity.RESULT_OK, bundleOf("STARTER_LIST" to starterList))
    }

    companion object {
        private const val PROJECT_STARTER_LIST_ID_TAG = "pslit"
    }
}
