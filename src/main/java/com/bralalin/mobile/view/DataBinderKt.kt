/*
 * Binding adapter functions that push lists, images, barcodes, spinner items and text into views.
 * List data reaches views in two ways. bindListAdapter reuses, swaps or creates a BoundListAdapter
 * on a RecyclerView. populateLinearLayout rebuilds a LinearLayout's children from inflated or
 * pooled data-bound views, and populateRadioGroup builds on it to restore a checked button. The
 * shared recycledPools map holds one pool per layout id until that layout detaches.
 * setImageBarcode and setDividers defer their work to a one-shot layout listener when the view's
 * size or layout manager is not yet usable.
 */
@file:JvmName("DataBinderKt")

package com.bralalin.mobile.view

import android.app.Activity
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool

import com.bralalin.mobile.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.zxing.BarcodeFormat
import com.bralalin.mobile.barcode.BarcodeGenerator

import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.getEnvironment
import core.utils.isNotEmpty

import dev.icerock.moko.resources.ImageResource

import kotlin.math.min

// View holder pools shared by the children of a LinearLayout, keyed by the layout's id
val recycledPools = SparseArray<RecycledViewPool>()

// Data binding variable ids by the name used for the list item variable
val bindingVariableIds = mapOf(
    "starterList" to 95,
    "pair" to 56,
    "line" to 37,
    "group" to 28,
    "product" to 64,
    "starterListItem" to 96,
    "spec" to 94,
    "mathStep" to 43,
    "message" to 45
)

/**
 * Keeps the RecyclerView's adapter in step with the list. An existing adapter with the same layout
 * and variable ids just gets the new list, one with different ids is swapped for a fresh adapter,
 * and with no adapter a layout manager is set first. The returned adapter is the one holding the
 * list, even when it was not attached.
 */
fun bindListAdapter(recyclerView: RecyclerView, list: List<Any>?, layoutId: Int, variableId: Int, orientation: Int = RecyclerView.VERTICAL): BoundListAdapter<ViewDataBinding, Any> {
    @Suppress("UNCHECKED_CAST")
    val adapter = recyclerView.adapter as? BoundListAdapter<ViewDataBinding, Any>
    if (adapter == null) {
        if (orientation == RecyclerView.VERTICAL) {
            recyclerView.setVerticalLayout()
        } else {
            recyclerView.setHorizontalLayout()
        }
        val newAdapter = BoundListAdapter<ViewDataBinding, Any>(layoutId, variableId, list)
        // An adapter reporting no items is not attached, so the next call finds no adapter and
        // takes this branch again with a new one.
        recyclerView.adapter = if (newAdapter.getItemCount() > 0) newAdapter else null
        return newAdapter
    } else if (adapter.layoutId != layoutId || adapter.variableId != variableId) {
        val newAdapter = BoundListAdapter<ViewDataBinding, Any>(layoutId, variableId, list)
        // Passing true makes the RecyclerView remove and recycle the old adapter's views instead
        // of keeping them for the new adapter.
        recyclerView.swapAdapter(if (newAdapter.getItemCount() > 0) newAdapter else null, true)
        return newAdapter
    } else {
        adapter.submitList(list)
        return adapter
    }
}

fun bindListByVariable(recyclerView: RecyclerView, list: List<Any>?, layoutId: Int, listBindingVariable: String) {
    // Names missing from bindingVariableIds fall back to variable id 36, and the list always gets
    // a vertical layout.
    val variableId = bindingVariableIds.getOrElse(listBindingVariable) { 36 }
    bindListAdapter(recyclerView, list, layoutId, variableId, RecyclerView.VERTICAL)
}

fun setImageResource(view: ImageView, resource: ImageResource?) {
    // A null resource passes Resources.ID_NULL, which leaves the ImageView with no drawable.
    view.setImageResource(resource?.drawableResId ?: Resources.ID_NULL)
}

/**
 * Replaces every child of the layout with one data-bound view per item, in list order, and a null
 * list leaves it empty. When pooled is true, removed children's bindings go into the pool kept for
 * this layout id and are reused before anything is inflated. A pool made by an earlier pooled call
 * is still read when pooled is false, but it is only filled when pooled is true.
 */
fun populateLinearLayout(layout: LinearLayout, list: List<Any?>?, layoutId: Int, variableId: Int, pooled: Boolean) {
    // The pool is keyed by the view id, so a layout without one gets a generated id first.
    if (layout.id == View.NO_ID) layout.id = View.generateViewId()
    val pools = recycledPools
    var pool = pools[layout.id]
    if (pool == null && pooled) {
        pool = RecycledViewPool()
        pools.append(layout.id, pool)
        // Drop the layout's pool once it leaves the window
        layout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {}

            // Detaching clears and forgets the pool, so a later pooled call on this layout starts
            // a new pool and registers a new listener.
            override fun onViewDetachedFromWindow(view: View) {
                layout.removeOnAttachStateChangeListener(this)
                recycledPools[layout.id]?.clear()
                recycledPools.remove(layout.id)
            }
        })
    }
    // Hand the bindings of the old children to the pool for reuse
    while (layout.childCount > 0) {
        val view = layout.getChildAt(0)
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(view)
        // Children without a binding are just removed. A holder never bound by an adapter reports
        // view type -1, so the pool files it under -1, which is the type read back below. Holders
        // past the pool's per-type limit are dropped.
        if (
            binding != null &&
            pooled &&
            pool != null
        ) pool.putRecycledView(BoundViewHolder(binding))
        layout.removeViewAt(0)
    }
    list?.forEachIndexed { index, item ->
        val binding = if ((pool?.getRecycledViewCount(-1) ?: 0) > 0) {
            // The pooled view is attached at the item's index and its existing binding is rebound;
            // the cast expects every pooled holder to be a BoundViewHolder.
            val viewHolder = pool!!.getRecycledView(-1) as BoundViewHolder<*>
            layout.addView(viewHolder.itemView, index)
            viewHolder.binding as ViewDataBinding
        } else {
            val inflater = LayoutInflater.from(layout.context)
            // attachToRoot is false so the root can be added explicitly at the item's index.
            val result = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, layout, false)
            layout.addView(result.root, index)
            result
        }
        binding.setVariable(variableId, item)
        // Executing pending bindings now makes each child show its item immediately instead of on
        // the next frame.
        binding.executePendingBindings()
    }
}

/**
 * Rebuilds the group's buttons, then restores a selection. The checked button's tag is read before
 * the children are replaced, so a new button with the same tag is checked again. Only when nothing
 * was checked does checkedIndex pick a child: for example, 0 with three new children checks the
 * first.
 */
fun populateRadioGroup(layout: TagRadioGroup, list: List<Any?>?, layoutId: Int, variableId: Int, checkedIndex: Int) {
    val checkedStringTag = layout.getCheckedTag()
    val isAllRadioButtons = layout.children.all { it is RadioButton }
    // Pooling needs checkedIndex other than -1 and every current child to be a RadioButton; an
    // empty group passes, since all is true on no elements.
    val isRecyclable: Boolean = checkedIndex != -1 && isAllRadioButtons
    populateLinearLayout(layout, list, layoutId, variableId, isRecyclable)
    // When a tag was saved but no new button carries it, this function checks no button.
    if (checkedStringTag != null) {
        val button = layout.findViewWithTag<RadioButton>(checkedStringTag)
        if (button != null) {
            button.isChecked = true
            return
        }
    } else if (layout.childCount > checkedIndex && checkedIndex != -1) {
        (layout.getChildAt(checkedIndex) as RadioButton).isChecked = true
    }
}

fun populateSelectableRadioGroup(layout: TagRadioGroup, list: List<Any?>?, isRadioGroup: Boolean) {
    // A radio group starts with its first item checked, while -1 leaves nothing checked and turns
    // pooling off; items use single_selection_rb_cell bound through variable id 80.
    val checkedIndex = if (isRadioGroup) 0 else -1
    populateRadioGroup(layout, list, R.layout.single_selection_rb_cell, 80, checkedIndex)
}

// Exposes the id to accessibility tooling outside of production builds
fun setDebugContentDescription(view: View, id: String) {
    // Outside PROD the id string becomes the view's content description; in PROD the view is left
    // untouched.
    if (getEnvironment() != MenardEnvironment.PROD) {
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        view.contentDescription = id
        view.id
    }
}

/**
 * Adds a MyDividerItemDecoration matching a LinearLayoutManager's orientation, returning early
 * when an equal decoration is already present. Without a linear layout manager, including none at
 * all, the check waits for the next layout change.
 */
fun setDividers(recyclerView: RecyclerView) {
    val layoutManager = recyclerView.layoutManager
    if (layoutManager is LinearLayoutManager) {
        val divider = MyDividerItemDecoration(recyclerView.context, layoutManager.orientation)
        for (index in 0 until recyclerView.itemDecorationCount) {
            if (recyclerView.getItemDecorationAt(index) == divider) return
        }
        recyclerView.addItemDecoration(divider)
    } else {
        // Retry once a layout manager has been laid out
        recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                setDividers(recyclerView)
                // If the manager is still not linear, the nested call registers another one-shot
                // listener.
                recyclerView.removeOnLayoutChangeListener(this)
            }
        })
    }
}

fun setLinkMovementEnabled(view: TextView, enabled: Boolean) {
    // LinkMovementMethod makes link spans in the text respond to taps; null removes that handling.
    view.movementMethod = if (enabled) LinkMovementMethod.getInstance() else null
}

/**
 * Non-empty text shows the view and draws the barcode, while empty or null text hides the view and
 * clears its bitmap. The bitmap is generated in a one-shot layout listener from the laid-out
 * bounds. requestLayout forces a layout pass so the listener fires even if the view is already
 * laid out.
 */
fun setImageBarcode(view: ImageView, format: BarcodeFormat, text: String?) {
    if (!text.isNullOrEmpty()) {
        view.isVisible = true
        // The barcode is drawn once the view's size is known
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // QR codes are kept square: a 300×200 view gets a 200×200 code, while other
                // formats fill the full bounds.
                val bitmap = if (format == BarcodeFormat.QR_CODE) {
                    val width = right - left
                    val height = bottom - top
                    val size = min(width, height)
                    BarcodeGenerator.encode(text, format, size, size)
                } else {
                    BarcodeGenerator.encode(text, format, right - left, bottom - top)
                }
                view.setImageBitmap(bitmap)
                // Removing the listener keeps later layouts from regenerating the bitmap.
                view.removeOnLayoutChangeListener(this)
            }
        })
        view.requestLayout()
        return
    } else {
        view.isVisible = false
        view.setImageBitmap(null)
    }
}

fun setImageTint(view: ImageView, color: Int) {
    // color is a color resource id resolved through the context, not a packed color value.
    view.imageTintList = view.context.getColorStateList(color)
}

/**
 * Loads url with Glide, showing placeholder while it loads. An empty or null url cancels any
 * pending load, then shows the placeholder or hides the view when there is none.
 */
fun setImageUrl(view: ImageView, url: String?, placeholder: Drawable?) {
    if (!url.isNullOrEmpty()) {
        view.isVisible = true
        val context = view.context
        // Glide rejects loads started for a destroyed Activity, so the load is skipped and the
        // view keeps its current image.
        if ((context as? Activity)?.isDestroyed == true) {
            return
        }

        Glide.with(context).load(url)
            .placeholder(placeholder)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fitCenter()
            .dontAnimate()
            .override(view.width, view.height)
            .into(view)
    } else {
        // Clearing stops an earlier load from completing into the view after the url was removed.
        Glide.with(view).clear(view)
        if (placeholder == null) {
            view.isVisible = false
        } else {
            view.isVisible = true
            view.setImageDrawable(placeholder)
        }
    }
}

/**
 * An empty or null list leaves the spinner without an adapter, yet the selection is applied either
 * way; items are shown through their toString.
 */
fun setSpinnerItems(spinner: Spinner, list: List<Any>?, selection: Int) {
    val adapter = if (!list.isNullOrEmpty()) {
        BasicStringSpinnerAdapter(spinner.context, list.map { it.toString() })
    } else null
    spinner.adapter = adapter
    spinner.setSelection(selection)
}

fun setTextValue(view: TextView, sequence: CharSequence?) = view.applyText(sequence)
