package com.fenrolor.sfml.views

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenrolor.injectablehelper.HelperManager
import com.fenrolor.sfml.FontMappedSFTextV2
import com.fenrolor.sfml.ItemAttributes
import com.fenrolor.sfml.R
import com.fenrolor.sfml.helpers.TextStyleHelper

import java.util.ArrayDeque
import java.util.Queue
import java.util.NoSuchElementException

/**
 * {@link RecyclerView.ViewHolder} for an item atom cell.
 * This takes in a cell view and links its components to their view ids.
 *
 * @param cell a cell with components to be linked to
 */
class StorefrontItemAtomV2ViewHolder(
    cell: View
) : RecyclerView.ViewHolder(
    cell), View.OnTouchListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    /**
     * The ItemAttributes represented by this View.
     * This is set by the binder.
     */
    var itemAttributes: ItemAttributes? = null
        /**
         * Assigned only by Binder.bind in this file; the private setter is still reachable from
         * the nested Binder.
         */
        private set
    /**
     * The image of this cell
     */
    val image: StorefrontImageView? = cell.findViewById(R.id.item_cell_image)


    /**
     * Associated {@link TextView}, may not be visible
     */
    val textView1: TextView? = cell.findViewById(R.id.item_atom_text_1)
    /**
     * Associated {@link TextView}, may not be visible
     */
    val textView2: TextView? = cell.findViewById(R.id.item_atom_text_2)
    /**
     * Associated {@link TextView}, may not be visible
     */
    val textView3: TextView? = cell.findViewById(R.id.item_atom_text_3)
    /**
     * Associated {@link TextView}, may not be visible
     */
    val textView4: TextView? = cell.findViewById(R.id.item_atom_text_4)
    /**
     * Associated {@link TextView}, may not be visible
     */
    val textView5: TextView? = cell.findViewById(R.id.item_atom_text_5)
    /**
     * A listener list of classes that can respond to objects actions.
     */
    val listeners: MutableList<ItemAtomClickListener> = ArrayList()
    /**
     * Every touch on the cell is fed to this detector through onTouch. This holder is both the
     * gesture listener and the double-tap listener.
     */
    private val gestureDetector = GestureDetector(cell.context, this)
    /**
     * Filled in init, and again by each Binder.bind, in order textView1 to textView5, skipping views
     * absent from the layout. getNextAvailableTextView takes views from the head.
     */
    private val availableTextViews: Queue<TextView> = ArrayDeque()

    init {
        cell.setOnTouchListener(this)

        // Queue the text views present in this cell so the binder can fill them in order
        if (textView1 != null) {
            availableTextViews.add(textView1)
        }
        if (textView2 != null) {
            availableTextViews.add(textView2)
        }
        if (textView3 != null) {
            availableTextViews.add(textView3)
        }
        if (textView4 != null) {
            availableTextViews.add(textView4)
        }
        if (textView5 != null) {
            availableTextViews.add(textView5)
        }
    }

    /**
     * Interface meant to relay back clicks events with a reference to this cell
     * in its entirety
     */
    interface ItemAtomClickListener {
        /**
         * Callback method allowing classes to respond to object click actions.
         *
         * @param selectedCell the cell that was selected to trigger the event
         */
        fun onItemAtomClick(selectedCell: StorefrontItemAtomV2ViewHolder?)

        /**
         * Callback method allowing classes to respond to object long-click actions.
         *
         * @param selectedCell the cell that was selected to trigger the event
         */
        fun onItemAtomLongClick(selectedCell: StorefrontItemAtomV2ViewHolder?): Boolean
    }

    /**
     * Adds an {@link ItemAtomClickListener} to the internal collection of listeners
     *
     * @param listener an instance of an {@link ItemAtomClickListener} to the list
     */
    fun addItemAtomClickListener(listener: ItemAtomClickListener) {
        listeners.add(listener)
    }

    /**
     * Adds a list of {@link ItemAtomClickListener} to the internal collection of listeners
     *
     * @param listeners a list of {@link ItemAtomClickListener}s to add to the cell
     */
    fun addItemAtomClickListeners(listeners: List<ItemAtomClickListener>) {
        this.listeners.addAll(listeners)
    }

    /**
     * Clears listener list attached to this cell.
     */
    fun clearListeners() {
        listeners.clear()
    }

    @Throws(NoSuchElementException::class)
    fun getNextAvailableTextView(): TextView? {
        // Queue.remove throws NoSuchElementException on an empty queue instead of returning null.
        // Binder.bind relies on catching it.
        return availableTextViews.remove()
    }

    /**
     * Creates a new instance of binder for this class
     */
    fun newBinderInstance(): Binder {
        return Binder(this)
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        return false
    }

    override fun onDoubleTapEvent(event: MotionEvent): Boolean {
        return false
    }

    /**
     * Returning true here lets GestureDetector go on to report long presses and confirmed single
     * taps. Returning false would drop the rest of the gesture.
     */
    override fun onDown(event: MotionEvent): Boolean {
        return true
    }

    override fun onFling(event1: MotionEvent, event2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onLongPress(event: MotionEvent) {
        // Every listener is called, and the Boolean each one returns is ignored.
        listeners.forEach { listener -> listener.onItemAtomLongClick(this) }
    }

    override fun onScroll(event1: MotionEvent, event2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false    }

    override fun onShowPress(event: MotionEvent) {}

    /**
     * This fires only after the double-tap timeout passes without a second tap, so a click arrives
     * slightly late and a double tap produces no click.
     */
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        listeners.forEach { listener -> listener.onItemAtomClick(this) }

        return true
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        return false
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The touch is consumed whenever the detector handles it, which includes every ACTION_DOWN
        // because onDown returns true.
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * Removes an {@link ItemAtomClickListener} from the internal collection of listeners
     *
     * @param listener an {@link ItemAtomClickListener} to remove from the list
     */
    fun removeItemAtomClickListener(listener: ItemAtomClickListener) {
        listeners.remove(listener)
    }

    /**
     * Simplified binder class for binding item attributes to a view.
     *
     * @param cellViewHolder an instance of a {@link StorefrontItemAtomV2ViewHolder} to bind to
     */
    class Binder (cellViewHolder: StorefrontItemAtomV2ViewHolder) {
        private val viewHolder: StorefrontItemAtomV2ViewHolder = cellViewHolder
        private var imageHeight: Float? = null
        private var imageWidth: Float? = null
        private var imageUrl: String? = null
        private var itemAttributes: ItemAttributes? = null
        private val clickListeners: MutableList<ItemAtomClickListener> = ArrayList()
        private var textAtoms: List<FontMappedSFTextV2> = emptyList()

        companion object {
            private val TAG = Binder::class.java.simpleName
        }

        /**
         * Adds an {@link ItemAtomClickListener} to the internal collection of listeners
         *
         * @param listener an instance of an {@link ItemAtomClickListener} to the list
         */
        fun addClickListener(listener: ItemAtomClickListener?): Binder {
            // Null listeners are ignored, so an optional listener can be passed straight into the
            // chain.
            listener?.let { clickListeners.add(it) }

            return this
        }

        /**
         * Adds a list of {@link ItemAtomClickListener} to the internal collection of listeners
         *
         * @param listeners a list of {@link ItemAtomClickListener}s to add to the cell
         */
        fun addClickListeners(listeners: List<ItemAtomClickListener>?): Binder {
            listeners?.let { clickListeners.addAll(it) }

            return this
        }

        /**
         * Finalizes binding process and updates the supplied cell.
         */
        fun bind() {
            // Update internal model
            viewHolder.itemAttributes = itemAttributes

            // Only show the image when it has a size and a non empty url
            if (imageHeight == null || imageHeight == 0.0f ||
                imageWidth == null || imageWidth == 0.0f ||
                imageUrl == null || imageUrl!!.isEmpty()) {
                // The image is hidden when either dimension is null or 0, or the URL is null or
                // empty.
                viewHolder.image?.visibility = View.GONE
            }
            else {
                viewHolder.image?.visibility = View.VISIBLE
            }
            // Image data is passed even when the image is hidden, so the image view receives the
            // same values either way.
            viewHolder.image?.setImageData(imageHeight, imageWidth, imageUrl, itemAttributes, null, null)

            // Replace the listeners of the cell with the ones of this binder
            viewHolder.clearListeners()
            // Because clearListeners runs just before this, the binder's listeners replace any
            // added to the holder directly, rather than adding to them.
            viewHolder.addItemAtomClickListeners(clickListeners)

            // Atoms fill text views in queue order, from the first one again on every bind. Atoms
            // beyond the available views are dropped, and text views without an atom keep their
            // current state.
            viewHolder.availableTextViews.run {
                clear()
                addAll(listOfNotNull(viewHolder.textView1, viewHolder.textView2, viewHolder.textView3, viewHolder.textView4, viewHolder.textView5))
            }
            for (textAtom in textAtoms) {
                try {
                    val realTextView: TextView? = viewHolder.getNextAvailableTextView()
                    val styleId = textAtom.parsedText.styleId
                    if (realTextView != null) {
                        realTextView.text = textAtom.parsedText.value
                        realTextView.maxLines = textAtom.parsedText.maxLines
                        realTextView.visibility = View.VISIBLE

                        // Update style
                        HelperManager.getService(TextStyleHelper::class.java).applyTextStyle(realTextView, styleId)

                        realTextView.setTypeface(textAtom.font)
                    }
                } catch (ex: NoSuchElementException) {
                    // No text views left for the remaining atoms
                }
            }
        }

        /**
         * Removes an {@link ItemAtomClickListener} from the internal collection of listeners
         *
         * @param listener an {@link ItemAtomClickListener} to remove from the list
         */
        fun removeClickListener(listener: ItemAtomClickListener): Binder {
            clickListeners.remove(listener)

            return this
        }

        /**
         * Sets an object's image attributes.
         *
         * @param height the height of the image
         * @param width the width of the image
         * @param url the url of a image if there is one
         */
        fun setImageAttributes(height: Float?, width: Float?, url: String?): Binder {
            imageHeight = height
            imageWidth = width
            imageUrl = url

            return this
        }

        /**
         * Sets the backing {@link ItemAttributes} of the cell
         * that will be bound to this layout
         */
        fun setItemAttributes(attributes: ItemAttributes?): Binder {
            itemAttributes = attributes

            return this
        }

        /**
         * Sets {@link FontMappedSFTextV2} text atoms for the cell
         *
         * @param textAtoms a list of {@link FontMappedSFTextV2} atoms for this cell (depending on max line and styling), if not null
         */
        fun setTextAtoms(textAtoms: List<FontMappedSFTextV2>?): Binder {
            // A null list keeps the atoms set earlier.
            textAtoms?.let { this.textAtoms = it }

            return this
        }
    }
}
