/*
 * Shows the saved-for-later lines passed in the extras as a divided list the user can reorder by
 * dragging, and closes when the button is pressed. The lines go to a SavedForLaterRearrangeAdapter
 * together with the ItemTouchHelper. onCreate attaches that same helper to the list, so drags
 * handled by RearrangeItemTouchCallback reorder the adapter's list. Each lazy value is built on
 * first use.
 */
package com.bralalin.mobile.cart

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import com.bralalin.mobile.cart.adapter.SavedForLaterRearrangeAdapter
import com.bralalin.mobile.databinding.SavedForLaterRearrangeLayoutBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.setUp
import core.bralalin.cart.model.SavedForLaterLine

class RearrangeSavedForLaterActivity : ModalActivity() {
    private val binding: SavedForLaterRearrangeLayoutBinding by lazy {
        SavedForLaterRearrangeLayoutBinding.inflate(layoutInflater)
    }
    /**
     * The saved lines handed in under "saved_lines"; starting this screen without them fails.
     */
    private val viewModel: List<SavedForLaterLine> by lazy { requireNotNull(BundleCompat.getParcelableArrayList(extras, "saved_lines", SavedForLaterLine::class.java)) }
    val adapter: SavedForLaterRearrangeAdapter by lazy { SavedForLaterRearrangeAdapter(viewModel, itemTouchHelper) }
    /**
     * Lazy, so the adapter above can use it even though it is declared later; both get the one
     * instance.
     */
    private val itemTouchHelper: ItemTouchHelper by lazy { ItemTouchHelper(RearrangeItemTouchCallback()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        itemTouchHelper.attachToRecyclerView(binding.linesList)
        binding.linesList.setUp(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.linesList.adapter = adapter
        binding.button.setOnClickListener { finish() }
    }

    companion object
}
