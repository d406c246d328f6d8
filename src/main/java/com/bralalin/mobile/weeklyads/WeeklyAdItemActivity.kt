/*
 * Shows one weekly ad item in a modal. The display name, key text and image URL come from the
 * launching extras, and the image is loaded with Glide without disk caching. Only http or https
 * URLs are loaded, and any other scheme closes the activity.
 */
package com.bralalin.mobile.weeklyads

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.WeeklyAdItemInformationBinding
import com.bralalin.mobile.fragment.ModalActivity

class WeeklyAdItemActivity : ModalActivity() {
  val binding by lazy<WeeklyAdItemInformationBinding> { WeeklyAdItemInformationBinding.inflate(layoutInflater) }

  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    val activityRect = Rect()
    window.decorView.getHitRect(activityRect)
    // A touch-down outside the window's hit rectangle closes the modal.
    if (!activityRect.contains(event.x.toInt(), event.y.toInt())) {
      if (event.action == MotionEvent.ACTION_DOWN) {
        finish()
      }
    }
    // The event is still passed on after finish(), so normal dispatch continues.
    return super.dispatchTouchEvent(event)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding.apply {
      setContentLayout(this)
      itemThumbnailDisplayName.text = extras.getString("flyerDisplayName")
      itemInformation.text = extras.getString("flyerKey")
      val uri = extras.getString("flyerItemImageUrl")
      when (Uri.parse(uri).scheme) {
        "http", "https" -> {
          Glide.with(this@WeeklyAdItemActivity).load(uri)
            .diskCacheStrategy(DiskCacheStrategy.NONE).into(findViewById<ImageView>(R.id.slide_full_thumbnail_holder))
        }
        else -> finish()
      }
    }
  }
}
