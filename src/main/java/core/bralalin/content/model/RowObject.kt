/*
 * A row of content objects; its anchor is the first non-null item anchor.
 */
package core.bralalin.content.model

class RowObject(val items: List<ContentObject>): ContentObject() {

    override val anchor: String?
        get() = items.asSequence().firstNotNullOfOrNull { it.anchor }
}
