/*
 * Divider decoration that counts any DividerItemDecoration as equal, whatever its orientation or
 * drawable.
 */
package com.bralalin.mobile.view

import android.content.Context

import androidx.recyclerview.widget.DividerItemDecoration

class MyDividerItemDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation) {
    override fun equals(other: Any?): Boolean {
        return other is DividerItemDecoration
    }
}
