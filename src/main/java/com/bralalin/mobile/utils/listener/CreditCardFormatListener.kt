/*
 * Reformats a card number in place into groups of four digits separated by single spaces, so a
 * space belongs exactly where index % 5 == 4.
 */
package com.bralalin.mobile.utils.listener

import android.text.Editable
import android.text.TextWatcher

class CreditCardFormatListener : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        var index = 0
        // The loop reads s.length on each pass because the branches insert into and delete from
        // the text while scanning it.
        while (index < s.length) {
            when {
                s[index] == CREDIT_CARD_SEGMENT_DELIMITER && index % 5 != 4 ->
                    s.delete(index, index + 1)

                // For example, "12345" has '5' at index 4, so a space is inserted there and index
                // moves past it, giving "1234 5".
                s[index] != CREDIT_CARD_SEGMENT_DELIMITER && index % 5 == 4 ->
                    s.insert(index++, " ")

                // A space in its proper slot that ends the text is dropped, so "1234 " becomes
                // "1234".
                s[index] == CREDIT_CARD_SEGMENT_DELIMITER && index % 5 == 4 && index == s.length - 1 ->
                    s.delete(index, index + 1)

                else -> index++
            }
        }
    }

    companion object {
        private const val CREDIT_CARD_SEGMENT_DELIMITER = ' '
    }
}
