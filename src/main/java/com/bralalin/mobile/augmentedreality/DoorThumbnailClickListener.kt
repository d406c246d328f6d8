/*
 * Handles a tap on a door thumbnail: if the popup has a listener, the thumbnail's drawable bitmap
 * is added as a new door on PlaceDoorActivity, and the popup is dismissed either way.
 */
package com.bralalin.mobile.augmentedreality

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView

class DoorThumbnailClickListener(private val fragment: SelectDoorFragment, private val imageView: ImageView) : View.OnClickListener {
    override fun onClick(v: View) {
        // Add the selected bitmap
        val listener = fragment.doorSelectedListener
        if (listener != null) {
            val bd = imageView.drawable as BitmapDrawable
            val selectedImage = bd.bitmap
            val activity = listener as PlaceDoorActivity
            activity.addDoorImage(selectedImage)
        }
        fragment.dismiss()
    }
}
