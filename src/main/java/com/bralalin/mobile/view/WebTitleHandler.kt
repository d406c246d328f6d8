/*
 * Contract for setting a title and expanding a toolbar.
 */
package com.bralalin.mobile.view

interface WebTitleHandler {

    fun setTitle(newTitle: CharSequence?)

    fun expandToolbar()
}
