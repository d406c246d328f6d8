/*
 * Enumerates item actions, each paired with its uppercase string value.
 */
package core.bralalin.list.model

enum class ListItemAction(val value: String) {
    ADD("ADD"),
    UPDATE("UPDATE"),
    DELETE("DELETE"),
}
