/*
 * Shows a popup grid of door thumbnails for one design and hands a tapped door to the hosting
 * activity. The grid has IMAGE_COUNT cells, each loading the image for DESIGN_ID at its position
 * through Glide. A tap goes to DoorThumbnailClickListener, which adds the bitmap through the
 * listener set in onAttach and then dismisses the popup. Both arguments are read lazily, when the
 * adapter first needs them.
 */
package com.bralalin.mobile.augmentedreality

import android.app.Activity
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bralalin.mobile.R
import com.bralalin.mobile.augmentedreality.mydesigns.buildDoorImageUrl
import com.bralalin.mobile.databinding.FragmentDoorSelectionBinding
import com.melverix.PopupFragment

class SelectDoorFragment : PopupFragment<FragmentDoorSelectionBinding>(R.layout.fragment_door_selection) {

    companion object {
        const val TAG = "DoorSelectionFrag"
    }

    internal var doorSelectedListener: com.bralalin.mobile.augmentedreality.SelectDoorFragment.OnDoorSelectedListener? = null

    /**
     * IMAGE_COUNT defaults to 1; requireArguments throws if the fragment has no arguments.
     */
    private val count: Int by lazy { requireArguments().getInt("IMAGE_COUNT", 1) }
    /**
     * A missing DESIGN_ID throws when the first cell is built.
     */
    private val designId: String by lazy { requireNotNull(requireArguments().getString("DESIGN_ID")) }

    /**
     * Throws with the resource name if the layout lacks gridDoors; otherwise the grid gets a new
     * ImageAdapter.
     */
    override fun getBinding(view: View): FragmentDoorSelectionBinding {
        val gridDoors = ViewBindings.findChildViewById<GridView>(view, R.id.gridDoors)
        if (gridDoors == null) {
            val missingId = view.resources.getResourceName(R.id.gridDoors)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        return FragmentDoorSelectionBinding(
            view as LinearLayout,
            gridDoors
        ).apply {
            gridDoors.adapter = ImageAdapter()
        }
    }

    /**
     * Has no methods; the thumbnail listener casts the host to PlaceDoorActivity to add the door.
     */
    interface OnDoorSelectedListener

    @Deprecated("Deprecated in Java")
    public override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // When the listener stays null, a thumbnail tap only dismisses the popup.
        doorSelectedListener = activity as? OnDoorSelectedListener // handle the case where the listener is not there
    }

    inner class ImageAdapter : ArrayAdapter<Bitmap>(
        requireContext(),
        R.layout.thumb_door
    ) {
        private val inflater: LayoutInflater = LayoutInflater.from(requireContext())

        /**
         * The cell count comes from the argument, while the adapter's own item list stays empty.
         */
        override fun getCount(): Int {
            return this@SelectDoorFragment.count
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled cells are reused, each getting a new Glide load and a new click listener
            // for its position.
            val result = (convertView ?: inflater.inflate(R.layout.thumb_door, parent, false)) as ImageView
            Glide.with(requireActivity())
                .load(buildDoorImageUrl(designId, position, requireActivity()))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(result)

            result.setOnClickListener(
                DoorThumbnailClickListener(
                    this@SelectDoorFragment,
                    result
                )
            )
            return result
        }
    }

}
