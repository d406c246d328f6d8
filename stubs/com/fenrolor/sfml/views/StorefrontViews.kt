/*
 * Stand-in for the flyer renderer's views (com.fenrolor.sfml.views), which the tree holds only in
 * part; the renderer is not rebuilt and draws no flyer. A page is a frame of its size (one flyer
 * unit a dp) whose item areas are plain views: a tap or a long press on one goes to the area
 * listener, and a clipped item's area shows activated (re-read at each clip-state broadcast). A
 * text anchor is a plain text view tagged with its anchor under R.id.fenrolor_sfText; an item cell
 * is a text view whose taps go to the cell listener. The scroll view scrolls but does not zoom.
 */
package com.fenrolor.sfml.views

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fenrolor.sfml.ItemAttributes
import com.fenrolor.sfml.R
import com.fenrolor.sfml.SFArea
import com.fenrolor.sfml.SFItemAtom
import com.fenrolor.sfml.SFPage
import com.fenrolor.sfml.SFText
import com.fenrolor.sfml.Wayfinder

/** One page of the storefront, with a view for each of its item areas. */
class StorefrontImageView(
    context: Context,
    val page: SFPage,
    private val areaClickListener: OnAreaClickListener?,
    private val clipStateDelegate: ClipStateDelegate?
) : FrameLayout(context) {

    /** Taps on the page's item areas. */
    interface OnAreaClickListener {
        fun onAreaClicked(storeFrontView: View?, area: SFArea?)
        fun onAreaLongPressed(storeFrontView: View?, area: SFArea?)
    }

    /** Tells the page which items are clipped. */
    interface ClipStateDelegate {
        fun isClipped(itemAttributes: ItemAttributes?): Boolean
    }

    private val density = resources.displayMetrics.density
    private val clipReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = refreshClipState()
    }

    init {
        layoutParams = LayoutParams((page.rect.width() * density).toInt(), (page.rect.height() * density).toInt())
        for (area in page.areas) {
            val areaView = View(context)
            areaView.contentDescription = area.itemAttributes.itemId
            areaView.background = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_activated), ColorDrawable(Color.argb(96, 255, 200, 0)))
                addState(intArrayOf(), ColorDrawable(Color.TRANSPARENT))
            }
            areaView.setOnClickListener { areaClickListener?.onAreaClicked(this, area) }
            areaView.setOnLongClickListener { areaClickListener?.onAreaLongPressed(this, area); true }
            val rect = area.rectF
            addView(areaView, LayoutParams((rect.width() * density).toInt(), (rect.height() * density).toInt()).apply {
                leftMargin = ((rect.left - page.rect.left) * density).toInt()
                topMargin = ((rect.top - page.rect.top) * density).toInt()
            })
        }
        refreshClipState()
    }

    /** Shows each area as activated while its item is clipped. */
    fun refreshClipState() {
        page.areas.forEachIndexed { i, area -> getChildAt(i).isActivated = clipStateDelegate?.isClipped(area.itemAttributes) == true }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LocalBroadcastManager.getInstance(context).registerReceiver(clipReceiver, IntentFilter(CLIP_STATE_CHANGE_ACTION))
        refreshClipState()
    }

    override fun onDetachedFromWindow() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(clipReceiver)
        super.onDetachedFromWindow()
    }

    companion object {
        /** Sent by the app after it clips or unclips an item. */
        const val CLIP_STATE_CHANGE_ACTION = "com.fenrolor.sfml.CLIP_STATE_CHANGE_ACTION"

        /** A page's text, tagged with its anchor. */
        fun textView(context: Context, text: SFText) = TextView(context).apply {
            this.text = text.value
            setTag(R.id.fenrolor_sfText, text.anchorId)
        }
    }
}

/** An item cell: a text view whose taps go to the [ItemAtomClickListener]. */
class StorefrontItemAtomViewHolder(context: Context, atom: SFItemAtom, listener: ItemAtomClickListener?) {

    /** Taps on item cells. */
    interface ItemAtomClickListener {
        fun onItemAtomClick(holder: StorefrontItemAtomViewHolder?)
        fun onItemAtomLongClick(holder: StorefrontItemAtomViewHolder?): Boolean
    }

    val itemAttributes: ItemAttributes? = atom.itemAttributes

    val itemView: TextView = TextView(context).apply {
        text = atom.value
        setOnClickListener { listener?.onItemAtomClick(this@StorefrontItemAtomViewHolder) }
        setOnLongClickListener { listener?.onItemAtomLongClick(this@StorefrontItemAtomViewHolder) == true }
    }
}

/** The storefront's scroll view; it does not zoom. */
class ZoomScrollView(context: Context) : ScrollView(context) {

    /** Zoom changes (none here). */
    interface OnZoomListener {
        fun onZoomChange(level: Float)
        fun forceRemeasure()
    }

    /** Scrolls [rect] of the content into view; the stand-in cannot zoom, so [zoomToRect] changes nothing. */
    fun smoothScrollToRect(rect: Rect, zoomToRect: Boolean) = smoothScrollTo(rect.left, rect.top)
}

/** The frame the storefront is shown in; it keeps the wayfinder's categories and shows no wayfinder. */
class WayfinderView @JvmOverloads constructor(context: Context, attrs: android.util.AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var delegates: Map<String, Wayfinder.WayfinderCategory> = emptyMap()

    fun setWayfinderDelegates(delegates: Map<String, Wayfinder.WayfinderCategory>) {
        this.delegates = delegates
    }

    fun getWayfinderDelegates() = delegates
}
