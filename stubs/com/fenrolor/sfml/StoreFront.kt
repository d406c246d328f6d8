/*
 * Stand-in for the flyer renderer's document model (com.fenrolor.sfml), which the tree holds only in
 * part and which is not rebuilt. A storefront, as helpers/SFMLHelper reads it from its SFML, is its
 * head (the wayfinder's categories) and its pages; a page has text anchors, item areas (the item
 * ids of the flyer's items) and item cells.
 */
package com.fenrolor.sfml

import android.graphics.RectF

/** A parsed storefront. */
class StoreFront(val head: SFMeta?, val pages: List<SFPage>)

/** The storefront's head. */
class SFMeta(val wayfinder: Wayfinder?)

/** The wayfinder: the flyer's categories by name, each pointing at a text anchor. */
class Wayfinder(val categories: Map<String, WayfinderCategory>) {
    class WayfinderCategory(val name: String, val anchorId: Int)
}

/** One page: [rect] in flyer units, its text anchors, item areas and item cells. */
class SFPage(val rect: RectF, val texts: List<SFText>, val areas: List<SFArea>, val atoms: List<SFItemAtom>)

/** A text of a page; [anchorId] is what a page jump or an anchor link looks for. */
class SFText(val value: String?, val anchorId: Int?)

/** A tappable area of a page over one item, in flyer units. */
class SFArea(val rectF: RectF, val itemAttributes: ItemAttributes)

/** An item cell: one item shown as its text. */
class SFItemAtom(val value: String?, val itemAttributes: ItemAttributes)

/** Where an item's id comes from. */
enum class ItemSource { FLYER, ECOM }

/** The item an area or cell stands for; [targetAnchorId] is the anchor an anchor link jumps to. */
class ItemAttributes(val itemId: String, val itemSource: ItemSource, val targetAnchorId: Int)
