/*
 * Tracks the tag string of the checked radio button so callers can select and read choices by tag
 * instead of view id. A built-in check listener updates `currentCheckedTag`. A caller's listener
 * is wrapped so this update runs first. `checkByTag` posts its selection to the view's message
 * queue, and saved state stores only the tag, which is reapplied through that same posted path on
 * restore.
 */
package com.bralalin.mobile.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

class TagRadioGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    /**
     * Must stay declared above the init block, because property initializers run in source order
     * and the init would otherwise register a null listener.
     */
    private val defaultCheckChangeListener = RadioGroup.OnCheckedChangeListener { radioGroup, i ->
        onDefaultCheckedChanged(this, radioGroup, i)
    }
    private var currentCheckedTag: String? = null

    init {
        // Calls super directly so the default listener is installed unwrapped.
        super.setOnCheckedChangeListener(defaultCheckChangeListener)
    }

    fun checkByTag(tag: String?) {
        // Posting defers the lookup until queued work runs, so children added after this call can
        // still be matched.
        post { applyCheckedTag(tag, this) }
    }

    fun getCheckedTag(): String? {
        return currentCheckedTag
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // With nothing checked the id is -1 and the lookup yields null; a non-String tag also
        // leaves the tag null.
        val checkedRadioButton = findViewById<RadioButton>(checkedRadioButtonId)
        currentCheckedTag = checkedRadioButton?.tag as? String
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // The tag is reapplied through the posted path, so the check lands after restore
            // completes.
            checkByTag(state.checkedTag)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).apply {
            checkedTag = currentCheckedTag
        }
    }

    /**
     * A non-null listener is wrapped so the tag is updated before it runs; passing null reinstates
     * the default listener alone.
     */
    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        listener?.let {
            super.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { radioGroup, id ->
                dispatchCheckedChanged(this, it, radioGroup, id)
            })
        } ?: super.setOnCheckedChangeListener(defaultCheckChangeListener)
    }

    class SavedState : BaseSavedState {

        var checkedTag: String? = null

        constructor(parcelable: Parcelable?) : super(parcelable)

        constructor(parcel: Parcel) : super(parcel)

        override fun writeToParcel(
            out: Parcel, flags: Int
        ) {
            // Parent fields go first; `createFromParcel` must read in this same order.
            super.writeToParcel(out, flags)
            out.writeString(checkedTag)
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel).apply {
                    checkedTag = parcel.readString()
                }
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {

        fun applyCheckedTag(checkedTag: String?, group: TagRadioGroup) {
            // A null tag leaves the selection unchanged rather than clearing it.
            if (checkedTag == null) return

            group.run {
                // Only direct children are scanned, and the first RadioButton whose tag equals the
                // string wins.
                for (i in 0 until childCount) {
                    val radioButton = getChildAt(i)
                    if (radioButton is RadioButton) {
                        if (radioButton.tag == checkedTag) {
                            // Checking fires the group listener, which also sets the tag; the
                            // assignment below sets it regardless.
                            radioButton.isChecked = true
                            currentCheckedTag = checkedTag
                            return
                        }
                    }
                }
            }
        }

        fun onDefaultCheckedChanged(group: TagRadioGroup, radioGroup: RadioGroup, i: Int) {
            group.currentCheckedTag = group.findViewById<RadioButton>(i)?.tag as? String
        }

        private fun dispatchCheckedChanged(
            group: TagRadioGroup, listener: RadioGroup.OnCheckedChangeListener, radioGroup: RadioGroup, id: Int
        ) {
            group.defaultCheckChangeListener.onCheckedChanged(radioGroup, id)
            listener.onCheckedChanged(radioGroup, id)
        }
    }
}
