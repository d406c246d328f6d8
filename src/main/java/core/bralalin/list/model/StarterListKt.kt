/*
 * Returns "All Categories" followed by the distinct category names, passed through unescapeHtml
 * and sorted; a null list yields only "All Categories".
 */
@file:JvmName("StarterListKt")

package core.bralalin.list.model

import core.utils.unescapeHtml

fun List<StarterList>?.getCategories(): List<String> {
        return  listOf("All Categories") + (this?.mapNotNull { it.categoryName?.unescapeHtml() }?.distinct()?.sorted() ?: emptyList())
}
