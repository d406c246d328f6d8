/*
 * Binds one row of a store-hours list from a StoreHour, a selected flag and an index. Setters and
 * setVariable mark dirty bits under the object lock and request a rebind. executeBindings takes
 * and clears the mask and recomputes only what changed. Both texts turn bold when the index equals
 * the ordinal of the row's day. The day label shows displayClosed when selected and formattedDay
 * otherwise, and the hours view shows displayTimes with assistTimes as its content description.
 */
package com.bralalin.mobile.databinding

import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.bralalin.mobile.BR
import core.bralalin.store.model.StoreHour
import kotlinx.datetime.DayOfWeek

/**
 * The public constructor accepts the two text views directly. The secondary constructors find them
 * under root.
 */
open class ListStoreHourBindingImpl(
  bindingComponent: DataBindingComponent?,
  root: View,
  dayText: TextView,
  hoursText: TextView,
  ) : ListStoreHourBinding(bindingComponent, root, dayText, hoursText) {

  // Dirty bits: 0x1 storeHour, 0x2 selected, 0x4 index, 0x8 full rebind.
  var mDirtyFlags: Long = 0L

  /**
   * Maps the 3 tagged views: index 0 is the root, 1 is the day text and 2 is the hours text.
   */
  constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 3, null, null))

  private constructor(root: View, views: Array<Any?>) : this(null, root, views[1] as TextView, views[2] as TextView) {
    dayView.tag = null
    hoursView.tag = null
    (views[0] as View).tag = null
    setRootTag(root)
    invalidateAll()
  }

  public final override fun executeBindings() {
    var dirtyFlags: Long
    synchronized(this) {
        dirtyFlags = mDirtyFlags
        mDirtyFlags = 0x0L
    }
    val storeHour = this.storeHour
    val selected = this.selected
    val index = this.index
    // 0xd means the storeHour, index or full-rebind bit, which are the inputs to the bold check.
    val dayFlags = dirtyFlags and 0xdL
    var dayLabel: String? = null
    val dayTypeface: Typeface?
    val assistTimes: String?
    val displayTimes: String?
    if (dayFlags != 0L) {
        val day: DayOfWeek? = if (storeHour != null) storeHour.day else null
        var notCurrentDay = false
        // A missing storeHour or day counts as ordinal 0. With kotlinx DayOfWeek, index 0 makes a
        // MONDAY row bold, and index 2 leaves it normal.
        if (index != (if (day != null) day.ordinal else 0)) {
            notCurrentDay = true
        }
        if (dayFlags != 0L) {
            dirtyFlags = dirtyFlags or (if (notCurrentDay) 128L else 64L)
        }
        dayTypeface = if (notCurrentDay) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
        // 9 means the storeHour or full-rebind bit. A change to only the index does not re-read
        // the times.
        if ((dirtyFlags and 9L) != 0L && storeHour != null) {
            assistTimes = storeHour.assistTimes
            displayTimes = storeHour.displayTimes
        } else {
            assistTimes = null
            displayTimes = null
        }
    } else {
        dayTypeface = null
        assistTimes = null
        displayTimes = null
    }
    // 0xb means the storeHour, selected or full-rebind bit. The 0x20/0x10 bits pick which
    // storeHour property is read below.
    val selectedFlags = dirtyFlags and 0xbL
    if (selectedFlags != 0L) {
        dirtyFlags = if (selected) dirtyFlags or 0x20L else dirtyFlags or 0x10L
    }
    val formattedDay: String?
    val displayClosed: String?
    if ((dirtyFlags and 0x30L) != 0L) {
        formattedDay = if ((dirtyFlags and 0x10L) != 0L && storeHour != null) storeHour.formattedDay else null
        displayClosed = if ((dirtyFlags and 0x20L) != 0L && storeHour != null) storeHour.displayClosed else null
    } else {
        displayClosed = null
        formattedDay = null
    }
    val dayLabelFlags = 0xbL and dirtyFlags
    if (dayLabelFlags != 0L) {
        // For example, selected true shows displayClosed in the day view, and false shows
        // formattedDay.
        dayLabel = if (selected) displayClosed else formattedDay
    }
    // Both views get the same typeface, so the whole row is bold or normal together.
    if ((0xdL and dirtyFlags) != 0L) {
        this.dayView.setTypeface(dayTypeface)
        this.hoursView.setTypeface(dayTypeface)
    }
    if (dayLabelFlags != 0L) {
        TextViewBindingAdapter.setText(this.dayView, dayLabel)
    }
    if ((dirtyFlags and 9L) != 0L) {
        TextViewBindingAdapter.setText(this.hoursView, displayTimes)
        if (Build.VERSION.SDK_INT >= 4) {
            this.hoursView.setContentDescription(assistTimes)
        }
    }
  }

  public final override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags == 0L) {
        return false
      }
    }
    return true
  }

  public final override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L
    }
    requestRebind()
  }

  public final override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
    return false
  }

  /**
   * The store variable is assigned here directly instead of through a setter. Selected is cast to
   * a non-null Boolean and index to a non-null Int, so a null value for either throws.
   */
  public final override fun setVariable(variableId: Int, variable: Any?): Boolean {
    if (BR.store == variableId) {
        storeHour = variable as StoreHour?
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.store)
        requestRebind()
        return true
    }
    if (29 == variableId) {
        setSelected(variable as Boolean)
        return true
    }
    if (16 == variableId) {
        setIndex(variable as Int)
        return true
    }
    return false
  }

  /**
   * The index only affects the bold check, which is gated by 0xd.
   */
  public final override fun setIndex(index: Int) {
    this.index = index
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x4L
    }
    notifyPropertyChanged(16)
    requestRebind()
  }

  public final override fun setSelected(selected: Boolean) {
    this.selected = selected
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(29)
    requestRebind()
  }
}
