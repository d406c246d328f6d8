/*
 * Filterable contract tied to an item type T that adds no members of its own.
 */
package com.bralalin.mobile.view

import android.widget.Filterable

interface RecyclerViewFilterable<T : Any> : Filterable
