/*
 * Stand-in for the flyer renderer's helpers (com.fenrolor.sfml.helpers), which the tree holds only
 * in part; the renderer is not rebuilt. SFMLHelper reads a plain form of SFML into a StoreFront:
 *
 *   <storefront>
 *     <head><wayfinder><category name="Tools" anchor="2"/></wayfinder></head>
 *     <page rect="0 0 460 120">
 *       <text value="Tools" anchor="2"/>
 *       <area rect="10 20 90 100" item-id="700100" source="flyer" target-anchor="2"/>
 *       <item-atom item-id="700105" value="Hammer"/>
 *     </page>
 *   </storefront>
 *
 * (rects are "left top right bottom" in flyer units, as com.fenrolor.sfml.Utils reads them; other
 * tags are skipped). StorefrontViewBuilder shows it as plain views (see views/StorefrontViews.kt),
 * ImageLoader hands image loads to the loader the app sets, and the analytics manager only tells
 * its listener that the storefront was opened.
 */
package com.fenrolor.sfml.helpers

import android.content.Context
import android.graphics.Bitmap
import android.util.Xml
import android.view.View
import android.view.ViewGroup
import com.fenrolor.injectablehelper.InjectableHelper
import com.fenrolor.sfml.ItemAttributes
import com.fenrolor.sfml.ItemSource
import com.fenrolor.sfml.SFArea
import com.fenrolor.sfml.SFItemAtom
import com.fenrolor.sfml.SFMeta
import com.fenrolor.sfml.SFPage
import com.fenrolor.sfml.SFText
import com.fenrolor.sfml.StoreFront
import com.fenrolor.sfml.Utils
import com.fenrolor.sfml.Wayfinder
import com.fenrolor.sfml.views.StorefrontImageView
import com.fenrolor.sfml.views.StorefrontItemAtomViewHolder
import com.fenrolor.sfml.views.WayfinderView
import com.fenrolor.sfml.views.ZoomScrollView
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser

open class SFMLHelper : InjectableHelper() {

    /** Reads a storefront from its SFML; a malformed document throws. */
    fun parseStorefront(stream: InputStream): StoreFront {
        val parser = Xml.newPullParser()
        parser.setInput(stream, null)
        parser.nextTag()
        parser.require(XmlPullParser.START_TAG, null, "storefront")
        var head: SFMeta? = null
        val pages = ArrayList<SFPage>()
        children(parser) {
            when (parser.name) {
                "head" -> head = SFMeta(readWayfinder(parser))
                "page" -> pages += readPage(parser)
                else -> skip(parser)
            }
        }
        return StoreFront(head, pages)
    }

    /** Writes the offset of [view] from the top of its view tree into [location] (x, y). */
    fun getLocationInLayout(view: View, location: IntArray) {
        var x = 0
        var y = 0
        var current: View? = view
        while (current != null) {
            x += current.left
            y += current.top
            current = current.parent as? View
        }
        location[0] = x
        location[1] = y
    }

    private fun readWayfinder(parser: XmlPullParser): Wayfinder? {
        var wayfinder: Wayfinder? = null
        children(parser) {
            if (parser.name != "wayfinder") return@children skip(parser)
            val categories = LinkedHashMap<String, Wayfinder.WayfinderCategory>()
            children(parser) {
                val name = parser.getAttributeValue(null, "name")
                val anchor = parser.getAttributeValue(null, "anchor")?.toIntOrNull()
                if (parser.name == "category" && name != null && anchor != null) {
                    categories[name] = Wayfinder.WayfinderCategory(name, anchor)
                }
                skip(parser)
            }
            wayfinder = Wayfinder(categories)
        }
        return wayfinder
    }

    private fun readPage(parser: XmlPullParser): SFPage {
        val rect = Utils.parseRect(parser, "rect", true)!!
        val texts = ArrayList<SFText>()
        val areas = ArrayList<SFArea>()
        val atoms = ArrayList<SFItemAtom>()
        children(parser) {
            val value = parser.getAttributeValue(null, "value")
            when (parser.name) {
                "text" -> texts += SFText(value, parser.getAttributeValue(null, "anchor")?.toIntOrNull())
                "area" -> areas += SFArea(Utils.parseRect(parser, "rect", true)!!, readItem(parser))
                "item-atom" -> atoms += SFItemAtom(value, readItem(parser))
            }
            skip(parser)
        }
        return SFPage(rect, texts, areas, atoms)
    }

    private fun readItem(parser: XmlPullParser) = ItemAttributes(
        requireNotNull(parser.getAttributeValue(null, "item-id")) { "item-id is missing" },
        if (parser.getAttributeValue(null, "source") == "ecom") ItemSource.ECOM else ItemSource.FLYER,
        parser.getAttributeValue(null, "target-anchor")?.toIntOrNull() ?: 0
    )

    /** Calls [each] at the start tag of every child of the current element; [each] must leave it at the child's end. */
    private inline fun children(parser: XmlPullParser, each: () -> Unit) {
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType == XmlPullParser.START_TAG) each()
        }
    }

    private fun skip(parser: XmlPullParser) {
        var depth = 1
        while (depth > 0) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> depth++
                XmlPullParser.END_TAG -> depth--
            }
        }
    }
}

/** Loads the storefront's images through the loader the app sets. */
open class ImageLoader : InjectableHelper() {
    /** The app's image loading. */
    interface Loader {
        fun cancelTarget(imageTarget: ImageTarget)
        fun loadInto(url: String?, imageTarget: ImageTarget)
    }

    /** Where a loaded image goes. */
    interface ImageTarget {
        fun onBitmapLoaded(bitmap: Bitmap)
        fun onBitmapFailed()
    }

    private var loader: Loader? = null

    fun setImageLoader(loader: Loader?) {
        this.loader = loader
    }

    /** Loads [url] into [imageTarget]; with no loader set, the load fails. */
    fun loadInto(url: String?, imageTarget: ImageTarget) = loader?.loadInto(url, imageTarget) ?: imageTarget.onBitmapFailed()

    fun cancelTarget(imageTarget: ImageTarget) {
        loader?.cancelTarget(imageTarget)
    }
}

/** The storefront's analytics: it only tells its listener when the storefront is first shown. */
class StorefrontAnalyticsManager {
    /** The storefront's events. */
    interface AnalyticsEventsListener {
        fun onStorefrontOpen()
        fun onEngagedVisit()
        fun onItemImpression(itemAttributes: List<ItemAttributes>?)
        fun onPanChange(
            isPanningHorizontally: Boolean,
            isPanningVertically: Boolean,
            currentXPosition: Float,
            currentYPosition: Float,
            xLimit: Float,
            yLimit: Float
        )
        fun onWayfinderCategoriesVisibilityChange(showWayfinderButton: Boolean, pageWayfinderCategory: Wayfinder.WayfinderCategory?)
        fun onWayfinderCategorySelected(category: Wayfinder.WayfinderCategory?)
    }

    private var listener: AnalyticsEventsListener? = null
    private var storefrontView: View? = null
    private var visible = false
    private var opened = false

    fun setAnalyticsEventListener(listener: AnalyticsEventsListener?) {
        this.listener = listener
    }

    fun setStorefrontView(view: View?) {
        storefrontView = view
        reportOpen()
    }

    fun setWayfinderView(view: WayfinderView?) {}

    fun setStorefrontVisibility(visible: Boolean) {
        this.visible = visible
        reportOpen()
    }

    private fun reportOpen() {
        if (opened || !visible || storefrontView == null) return
        opened = true
        listener?.onStorefrontOpen()
    }
}

/** Builds the storefront's views: a [ZoomScrollView] holding its pages one under the other. */
class StorefrontViewBuilder(private val context: Context, private val store: StoreFront) {
    private var analyticsManager: StorefrontAnalyticsManager? = null
    private var areaClickListener: StorefrontImageView.OnAreaClickListener? = null
    private var clipStateDelegate: StorefrontImageView.ClipStateDelegate? = null
    private var itemAtomClickListener: StorefrontItemAtomViewHolder.ItemAtomClickListener? = null

    fun setAnalyticsManager(manager: StorefrontAnalyticsManager?) {
        analyticsManager = manager
    }

    fun setAreaClickListener(listener: StorefrontImageView.OnAreaClickListener?) {
        areaClickListener = listener
    }

    fun setClipStateDelegate(delegate: StorefrontImageView.ClipStateDelegate?) {
        clipStateDelegate = delegate
    }

    fun setItemAtomClickListener(listener: StorefrontItemAtomViewHolder.ItemAtomClickListener?) {
        itemAtomClickListener = listener
    }

    fun build(): View {
        val scrollView = ZoomScrollView(context)
        val column = android.widget.LinearLayout(context).apply { orientation = android.widget.LinearLayout.VERTICAL }
        for (page in store.pages) {
            page.texts.forEach { column.addView(StorefrontImageView.textView(context, it)) }
            column.addView(StorefrontImageView(context, page, areaClickListener, clipStateDelegate))
            page.atoms.forEach { column.addView(StorefrontItemAtomViewHolder(context, it, itemAtomClickListener).itemView) }
        }
        scrollView.addView(column, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return scrollView
    }
}
