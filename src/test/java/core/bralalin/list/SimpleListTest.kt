/*
 * Builds lists holding one item with a stored quantity and a chosen quantity. It checks that
 * filterUpdatableLists keeps only the lists whose two quantities differ, tagging each with ADD,
 * DELETE or UPDATE while keeping the chosen quantity.
 */
package core.bralalin.list

import core.bralalin.list.model.SimpleList
import core.bralalin.list.model.SimpleListItem
import org.junit.Assert.assertEquals
import org.junit.Test

/** What the add-to-lists sheet sends on save: each list whose chosen quantity differs from the stored one. */
class SimpleListTest {
    /**
     * A stored quantity of 0 means the list has no entry for the item at all, not an entry with
     * quantity 0.
     */
    private fun list(id: String?, stored: Int, chosen: Int) = SimpleList(
        id = id, name = "List $id", items = if (stored > 0) listOf(SimpleListItem("5021000111", stored)) else emptyList(), quantity = chosen,
    )

    @Test
    fun onlyChangedListsAreSentEachWithItsAction() {
        val lists = listOf(
            list("same", stored = 2, chosen = 2),
            list("added", stored = 0, chosen = 1),
            list("removed", stored = 2, chosen = 0),
            list("changed", stored = 1, chosen = 3),
            list(null, stored = 0, chosen = 1),
        )

        val sent = SimpleList.filterUpdatableLists(lists, "5021000111")

        assertEquals(
            listOf("added" to "ADD", "removed" to "DELETE", "changed" to "UPDATE", null to "ADD"),
            sent.map { it.id to it.updateAction },
        )
        assertEquals(listOf(1, 0, 3, 1), sent.map { it.quantity })
    }
}
