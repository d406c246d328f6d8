/*
 * Rebuilds the (123) 456-7890 mask in place after each edit, walking from the front. Each literal
 * character is inserted when absent, or removed when it is the last character so backspace can
 * clear it. The runs between the literals are stripped of non-digits. Each later step runs only if
 * the text reaches that index.
 */
package com.bralalin.mobile.utils.listener

import android.text.Editable
import android.text.TextWatcher

/**
 * Phone number mask text watcher, e.g. (123) 456-7890
 */
class PhoneFormatListener : TextWatcher {
  companion object {
    @JvmStatic
    fun removeNonDigits(editable: Editable, range: IntRange) {
      // getOrNull skips indices past the end, so a range longer than the text is harmless.
      for (index in range) {
        if (editable.getOrNull(index)?.isDigit() == false) {
          editable.delete(index, index + 1)
        }
      }
    }
  }

  override fun beforeTextChanged(s: CharSequence, position: Int, count: Int, before: Int) {}
  override fun onTextChanged(s: CharSequence, position: Int, before: Int, count: Int) {}

  override fun afterTextChanged(s: Editable) {
    s.getOrNull(index = 0)?.let { char0 ->
      if (char0 != '(') s.insert(0, "(") else if (1 == s.length) s.delete(0, 1) // (
      removeNonDigits(s, 1..3) // (123

      s.getOrNull(index = 4)?.let { char4 ->
        if (char4 != ')') s.insert(4, ")") else if (5 == s.length) s.delete(4, 5) // (123)
        s.getOrNull(index = 5)?.let { char5 ->
          if (char5 != ' ') s.insert(5, " ") else if (6 == s.length) s.delete(5, 6) // (123)_
          removeNonDigits(s, 6..8) // (123) abc

          s.getOrNull(index = 9)?.let { char9 ->
            if (char9 != '-') s.insert(9, "-") else if (10 == s.length) s.delete(9, 10) // (123) abc-
            // The mask is 14 characters long, so digits occupy indices 10 to 13 and anything
            // beyond is cut.
            removeNonDigits(s, 10..14) // (123) abc-defg

            if (s.length > 14) s.delete(14, s.length) // drop anything past (123) abc-defg
          }
        }
      }
    }
  }
}
