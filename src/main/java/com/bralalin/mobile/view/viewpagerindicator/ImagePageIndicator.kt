/*
 * A horizontal carousel of image thumbnails kept in step with a ViewPager2. Settling on a
 * thumbnail sets the pager's current item. A page selected in the pager jumps the carousel there
 * and is forwarded to an optional ViewPager.OnPageChangeListener. Images load through a Glide
 * manager tied to the linked pager, so setViewPager must run before any binding. The overloads
 * that take images install them and a new Adapter before linking the pager.
 */
package com.bralalin.mobile.view.viewpagerindicator

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bralalin.mobile.R
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

@Suppress("LeakingThis")
@SuppressLint("NotifyDataSetChanged")
open class ImagePageIndicator : DiscreteScrollView {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  private var mViewPager: ViewPager2? = null
  lateinit var images: List<String>
  private var mListener: ViewPager.OnPageChangeListener? = null
  /**
   * Created on first use from the linked pager. If it is used before setViewPager, requireNotNull
   * throws IllegalArgumentException.
   */
  val glide: RequestManager by lazy {
    Glide.with(requireNotNull(mViewPager))
  }

  @SuppressLint("CheckResult")
  private fun init() {
    setHasFixedSize(true)
    setItemTransitionTimeMillis(200)
    setOrientation(DSVOrientation.HORIZONTAL)
    // The centered item keeps full size and items away from it shrink toward 0.67.
    val transformer = ScaleTransformer.Builder().setMaxScale(1f).setMinScale(0.67f).setPivotX(Pivot.X.CENTER).setPivotY(Pivot.Y.CENTER).build()
    setItemTransformer(transformer)
    setSlideOnFling(false)
    // The check stops a loop. Setting currentItem fires onPageSelected, which scrolls back here,
    // so the pager is only set when it differs.
    addOnItemChangedListener { _, adapterPosition: Int ->
      if (mViewPager?.currentItem != adapterPosition) mViewPager?.currentItem = adapterPosition
    }
  }

  private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      mListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageScrollStateChanged(state: Int) {
      mListener?.onPageScrollStateChanged(state)
    }

    override fun onPageSelected(position: Int) {
      // Jumps without animation so the carousel follows the pager immediately.
      scrollToPosition(position)
      mListener?.onPageSelected(position)
    }
  }

  init {
    init()
  }

  fun setViewPager(view: ViewPager2) {
    // Relinking the same pager is a no-op. Otherwise the callback moves from the old pager to the
    // new one.
    if (mViewPager == view) return
    mViewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
    // Throws before mViewPager is reassigned, so a pager without an adapter is never linked.
    view.adapter ?: throw IllegalStateException("ViewPager does not have adapter instance.")
    mViewPager = view
    view.registerOnPageChangeCallback(pageChangeCallback)
  }

  fun setViewPager(view: ViewPager2, initialPosition: Int) {
    setViewPager(view)
    // Unlike the jump in onPageSelected, the initial position is reached with a smooth scroll.
    setCurrentItem(initialPosition)
  }

  fun setCurrentItem(item: Int) {
    smoothScrollToPosition(item)
  }

  fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
    mListener = listener
  }

  fun setViewPager(view: ViewPager2, images: List<String>, initialPosition: Int) {
    this.images = images
    // Keeps all but two items laid out off screen; for example, 5 images give 3.
    setOffscreenItems(images.size - 2)
    adapter = Adapter()
    setViewPager(view, initialPosition)
  }

  fun setViewPager(view: ViewPager2, images: List<String>) {
    this.images = images
    setOffscreenItems(images.size - 2)
    adapter = Adapter()
    setViewPager(view)
  }

  fun notifyDataSetChanged() {
    adapter?.notifyDataSetChanged()
  }

  /**
   * RESOURCE caches only the decoded, transformed image on disk.
   */
  private fun onBindImageView(holder: ImageView, position: Int) {
    val image = getImage(position)
    glide.load(image).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder)
  }

  /**
   * Subclasses override this to rewrite the path before it is loaded.
   */
  open fun getImage(position: Int): String {
    return images[position]
  }

  class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view)

  inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = images.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      (holder as ImageViewHolder).apply {
        onBindImageView(itemView as ImageView, position)
        // With no linked pager the image is still bound, but no click listener is attached.
        val pager = mViewPager ?: return
        itemView.setOnClickListener(ImagePageClickListener(holder, this@ImagePageIndicator, pager))
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      // The layout's root must be an ImageView, or the cast throws ClassCastException.
      val view = LayoutInflater.from(context).inflate(R.layout.list_item_product_peek_image, parent, false) as ImageView
      return ImageViewHolder(view)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
      super.onViewRecycled(holder)
      (holder as ImageViewHolder).apply { glide.clear(itemView) }
    }
  }
}
