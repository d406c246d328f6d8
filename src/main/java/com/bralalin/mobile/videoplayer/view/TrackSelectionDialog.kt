package com.bralalin.mobile.videoplayer.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.videoplayer.util.track.TrackEntity

/**
 * The list of a video's qualities or subtitles (argument "trackItems"). The chosen position goes
 * back to the player screen as the fragment result "INDEX" under this dialog's tag.
 */
internal class TrackSelectionDialog : DialogFragment() {
    private val items: List<TrackEntity> by lazy {
        @Suppress("DEPRECATION")
        (arguments?.getSerializable("trackItems") as? List<*>)?.filterIsInstance<TrackEntity>().orEmpty()
    }

    /** The position picked last; null until one is picked. */
    private var selectedIndex: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = TrackAdapter(items, this@TrackSelectionDialog)
        }

    fun onItemSelected(position: Int) {
        selectedIndex = position
        onApplySelection(this)
    }

    companion object {
        /** Sends the picked position, if any, to the screen that opened the dialog, and closes it. */
        @JvmStatic
        fun onApplySelection(dialog: TrackSelectionDialog) {
            val tag = dialog.tag
            dialog.selectedIndex?.let { index ->
                if (tag != null) dialog.parentFragmentManager.setFragmentResult(tag, bundleOf("INDEX" to index))
            }
            dialog.dismiss()
        }

        @JvmStatic
        fun onDismissDialog(dialog: TrackSelectionDialog) = dialog.dismiss()
    }
}
