package com.bralalin.mobile.view

import android.view.KeyEvent
import android.view.View
import android.widget.Spinner

/**
 * Lets a keyboard pick a spinner's entry: a typed letter or digit selects the next entry, from
 * [firstSelectable] on, whose text starts with it (positions before [firstSelectable], such as a
 * "Select a state" placeholder, are never chosen this way).
 */
class SpinnerKeyListener(private val firstSelectable: Int = 0) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        val spinner = view as? Spinner ?: return false
        val typed = event.unicodeChar.toChar()
        if (event.action != KeyEvent.ACTION_UP || !typed.isLetterOrDigit()) return false
        val adapter = spinner.adapter ?: return false
        val count = adapter.count - firstSelectable
        if (count <= 0) return false
        // Searching starts after the current entry, so typing the same letter again walks through
        // the entries that start with it.
        val start = (spinner.selectedItemPosition - firstSelectable + 1).coerceAtLeast(0)
        for (step in 0 until count) {
            val position = firstSelectable + (start + step) % count
            if (adapter.getItem(position)?.toString()?.startsWith(typed, ignoreCase = true) == true) {
                spinner.setSelection(position)
                return true
            }
        }
        return false
    }
}

/** Whether the spinner was moved off its first entry, the placeholder that asks for a choice. */
fun Spinner.isSpinnerValid(): Boolean = selectedItemPosition > 0
