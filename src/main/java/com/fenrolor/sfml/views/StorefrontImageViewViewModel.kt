package com.fenrolor.sfml.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.fenrolor.injectablehelper.HelperManager
import com.fenrolor.sfml.R
import com.fenrolor.sfml.SFArea
import com.fenrolor.sfml.SFFlyerSource
import com.fenrolor.sfml.helpers.SFMLHelper

/**
 * View model class that handles computations initially performed by [StorefrontImageView]
 *
 * @param model initial model to populate the view model with
 */
class StorefrontImageViewViewModel(val model: StorefrontImageViewModel) {

    /**
     * Convert an [SFArea] of the current source from flyer coordinates
     * to view coordinates.
     * Does nothing if there is no current source.
     *
     * @param  flyerView [View] for which the coordinates are to be converted
     * @param  flyerArea [SFArea] residing on the current source
     * @param  screenRect [RectF] passed in by the caller to prevent unnecessary instantiations of [RectF] objects
     */
    fun convertAreaFromFlyerToViewCoordinates(flyerView: View, flyerArea: SFArea, screenRect: RectF) {
        // When there is no current source, screenRect keeps its previous contents, so a caller
        // reading it afterwards sees whatever the last conversion wrote.
        val currentSource = model.currentSource
        if (currentSource == null) {
            return
        }

        HelperManager.getService(SFMLHelper::class.java).convertAreaFromFlyerToViewCoordinates(
                flyerView, currentSource, flyerArea, screenRect
        )
    }

    /**
     * Draws only for an SFFlyerSource: a circle of radius 10 at the last debug tap position, then
     * each sorted area's outline labelled with its item id. model.areaTargetRect is reused as
     * scratch space, the same rect getHitArea writes.
     */
    fun debugDraw(imageView: View, canvas: Canvas) {
        if (model.currentSource !is SFFlyerSource) return

        canvas.drawCircle(model.debugSingleTapX, model.debugSingleTapY, 10.0f, model.debugPaint)
        val flyerSource = model.currentSource as SFFlyerSource
        flyerSource.sortedAreas.forEach{area ->
            convertAreaFromFlyerToViewCoordinates(imageView, area, model.areaTargetRect)
            canvas.drawRect(model.areaTargetRect, model.debugPaint)
            // The label is drawn with its baseline at the vertical middle of the area rect.
            canvas.drawText("${area.itemAttributes.itemId}", model.areaTargetRect.left, model.areaTargetRect.top + model.areaTargetRect.height()/2, model.debugPaint)
        }
    }

    /**
     * If the current source is an [SFFlyerSource], provide a [TileDrawable] for it.
     * Otherwise, if [model.imageUrl] and the image dimensions are set, provide a [UrlDrawable].
     * If possibleDrawableToRecycle is of the matching type, it is reused.
     *
     * @param possibleDrawableToRecycle an already instantiated [Drawable] to use to avoid reallocations
     */
    fun getDrawableForSource(possibleDrawableToRecycle: Drawable?): Drawable? {
        // Flyer sources are drawn in tiles, reusing the previous TileDrawable when possible
        if (model.currentSource != null && model.currentSource is SFFlyerSource) {
            // A recycled drawable of any other type is dropped and a new TileDrawable is built.
            // The source is set again even on reuse, so the drawable follows model.currentSource.
            val drawableWrapper = possibleDrawableToRecycle as? TileDrawable ?: TileDrawable()
            drawableWrapper.let {
                it.setSource(model.currentSource as SFFlyerSource)
                return it
            }
        } else if (model.imageUrl != null && model.imageHeight != 0.0f && model.imageWidth != 0.0f) {
            // Otherwise fall back to a single image,
            // reusing the previous UrlDrawable when possible
            val drawableWrapper = possibleDrawableToRecycle as? UrlDrawable ?: UrlDrawable()
            drawableWrapper.let {
                it.setImageAttributes(model.imageUrl, model.imageHeight, model.imageWidth, model.actionAreas)
                return it
            }
        }
        // Reached when the source is not a flyer and the URL is null or either dimension is 0. A
        // zero-sized image therefore yields no drawable.
        return null
    }

    /**
     * Attempts to find a child [SFArea] subview from a given superview and locations
     * (the sorted areas of an [SFFlyerSource], otherwise the action areas of the model)
     *
     * @param flyerView the superview in which to look for the [SFArea] child
     * @param x X location for the hit area, in view coordinates
     * @param y Y location for the hit area, in view coordinates
     * @return a matching subview that matches the locations
     **/
    fun getHitArea(flyerView: View, x: Float, y: Float): SFArea? {
        // Areas are tested in list order and the first rect containing the point wins, so of two
        // overlapping areas the earlier one takes the touch. For a flyer source, model.actionAreas
        // are never consulted.
        if (model.currentSource is SFFlyerSource) {
            val sortedAreas = (model.currentSource as SFFlyerSource).sortedAreas
            if (sortedAreas.isNullOrEmpty()) return null

            for (childView in sortedAreas) {
                // model.areaTargetRect is shared scratch space. After this call it holds the rect
                // of the last area tested.
                convertAreaFromFlyerToViewCoordinates(flyerView, childView, model.areaTargetRect)
                if (model.areaTargetRect.contains(x, y)) {
                    return childView
                }
            }
        } else {
            val currentActionAreas = model.actionAreas
            if (currentActionAreas != null && currentActionAreas.isNotEmpty()) {
                for (childView in currentActionAreas) {
                    convertAreaFromFlyerToViewCoordinates(flyerView, childView, model.areaTargetRect)
                    if (model.areaTargetRect.contains(x, y)) {
                        return childView
                    }
                }
            }
        }
        return null
    }

    /**
     * Given a zoomScale value, get the alpha to use on matchup badges
     * To provide a fading effect as the user zooms on the image
     *
     * @param zoomScale the current zoom scale value to use to calculate the matchup badge alpha
     * @return alpha value for the matchup badge
     */
    fun getMatchupAlpha(zoomScale: Float): Int {
        // Ensure we keep values within the required alpha range
        return (model.minBadgeOpacity.coerceAtLeast(model.maxBadgeOpacity * (1.0f - ((zoomScale - 1.0f) / 5.0f)))).toInt()
    }

    /**
     * Attempts to find an [SFArea] virtual view from an [SFFlyerSource]
     * to be used for accessibility purposes.
     *
     * @param x X location for the virtual view
     * @param y Y location for the virtual view
     * @return index for the matching virtual view (if available), -1 otherwise
     */
    fun getVirtualViewAt(currentViewWidth: Int, currentViewHeight: Int, x: Float, y: Float): Int {
        // The returned value is a position in sortedAreas. onPopulateEventForVirtualView and
        // onPopulateNodeForVirtualView index the same list with it, so its order must not change
        // between these calls.
        if (model.currentSource !is SFFlyerSource) {
            return -1
        }

        val flyerSource = model.currentSource as SFFlyerSource
        val sortedAreas = flyerSource.sortedAreas
        if (sortedAreas.isEmpty()) return -1

        // Get ratios to convert screen locations to flyer coordinates for accurate area intersection
        val flyerWidth = flyerSource.width.toFloat()
        val flyerHeight = flyerSource.height.toFloat()
        // Example: a 500 px wide view over a flyer 1000 units wide gives xRatio 0.5, so x = 100
        // maps to 200 + rect.left.
        val xRatio = currentViewWidth.toFloat() / flyerWidth
        val yRatio = currentViewHeight.toFloat() / flyerHeight
        // The rect origin is added because area rects are compared in the same space as
        // flyerSource.rect.
        val areaX = (x / xRatio) + flyerSource.rect.left
        val areaY = (y / yRatio) + flyerSource.rect.top

        // The first containing area wins, as in getHitArea.
        for (areaIndex in 0 until sortedAreas.size) {
            val currentArea = sortedAreas[areaIndex]
            if (currentArea.rectF.contains(areaX, areaY)) {
                return areaIndex
            }
        }

        return -1
    }

    /**
     * If the current source is an [SFFlyerSource]
     * add the indexes of the currently visible virtual views
     * to the given list.
     *
     * @param flyerView [View] that serves as a superview to get area coordinates
     * @param virtualViewIds list that receives the indexes of the visible virtual views
     */
    fun getVisibleVirtualViews(flyerView: View, virtualViewIds: MutableList<Int>) {
        // Indices are appended and the list is not cleared first. viewRect is in screen
        // coordinates and is set by updateDrawableWithScreenLocation, which must run first for
        // this visibility test to use the current position.
        val currentSource = model.currentSource
        if (currentSource is SFFlyerSource) {
            val sortedAreas = currentSource.sortedAreas
            sortedAreas.forEachIndexed { index, currentArea ->
                convertAreaFromFlyerToViewCoordinates(flyerView, currentArea, model.accessibilityAreaTargetRect)
                // This shifts the rect from view coordinates to screen coordinates so it can be
                // compared with viewRect.
                model.accessibilityAreaTargetRect.offset(model.viewRect.left, model.viewRect.top)

                // Check if any portion of the target viewable area intersects with the currently visible view
                if (RectF.intersects(model.accessibilityAreaTargetRect, model.viewRect)) {
                    virtualViewIds.add(index)
                }
            }
        }
    }

    /**
     * Check if the current source has nested areas
     *
     * @return true if the current source has areas (eg. an [SFFlyerSource]) and if there is at least 1 area.
     * False if there are no areas or if the current source is valid but without areas (eg. an [SFSource])
     */
    fun hasNestedTouchAreas(): Boolean {
        if (model.currentSource is SFFlyerSource) {
            // If we have a source and that source has areas, check to make sure at least 1 area is present
            return (model.currentSource as SFFlyerSource).sortedAreas.isNotEmpty()
        }

        val currentActionAreas = model.actionAreas
        return currentActionAreas != null && currentActionAreas.isNotEmpty()
    }

    /**
     * Helper method that propagates a valid area click
     * notification back to listeners (e.g. [StorefrontItemCell]
     *
     * @param flyerView the superview that currently serves
     *             as a source of truth for the [SFArea] (e.g. [StorefrontImageView)])]
     * @param area the [SFArea] that was clicked
     */
    fun notifyAreaClick(flyerView: View, area: SFArea) {
        // The announcement needs at least one entry in areaListeners, and null entries still count
        // toward the size here. It is sent before any listener runs.
        if (model.areaListeners.size > 0) {
            val isClipped = isAreaClipped(area)
            if (isClipped != null) {
                // If we know the clip state of this area, fire an accessibility event with the negated state
                val clipStateBeforeClick = isClipped == false
                announce(flyerView, AccessibilityEvent.TYPE_ANNOUNCEMENT, getClippedStateLabel(flyerView, clipStateBeforeClick))
            }
        }

        // Null listeners are removed while iterating
        val iterator = model.areaListeners.iterator()
        // Listeners are called in list order, and null entries are removed in place during the
        // same pass.
        while (iterator.hasNext()) {
            val currentListener = iterator.next()
            if (currentListener != null) {
                currentListener.onAreaClicked(flyerView, area)
            } else {
                iterator.remove()
            }
        }
    }

    /**
     * Helper method that propagates a valid area long click
     * notification back to listeners (e.g. [StorefrontItemCell]
     *
     * @param flyerView the superview that currently serves
     *             as a source of truth for the [SFArea] (e.g. [StorefrontImageView)])]
     * @param area the [SFArea] that was clicked
     */
    fun notifyAreaLongPress(flyerView: View, area: SFArea) {
        // Null listeners are removed while iterating
        val iterator = model.areaListeners.iterator()
        // Unlike notifyAreaClick, no accessibility announcement is made for long presses.
        while (iterator.hasNext()) {
            val currentListener = iterator.next()
            if (currentListener != null) {
                currentListener.onAreaLongPressed(flyerView, area)
            } else {
                iterator.remove()
            }
        }
    }

    /**
     * Used to populate content description for virtual views
     *
     * @param virtualViewId the index of the virtual view to get content for
     * @param event the [AccessibilityEvent] we are triggering for this virtual view
     */
    fun onPopulateEventForVirtualView(virtualViewId: Int, event: AccessibilityEvent) {
        val currentSource = model.currentSource
        if (currentSource is SFFlyerSource) {
            // virtualViewId must be a valid index into sortedAreas; an out-of-range value throws
            // IndexOutOfBoundsException.
            event.contentDescription = currentSource.sortedAreas[virtualViewId].label
        }
    }

    /**
     * Used to populate accessibility node info for virtual views.
     * (For a more detail list of the fields that can be populated;
     * see [ExploreByTouchHelper.onPopulateNodeForVirtualView])
     *
     * @param virtualViewId the index of the virtual view we need node data for
     * @param node the [AccessibilityNodeInfoCompat] to populate with accessibility data for the given virtual view index
     */
    fun onPopulateNodeForVirtualView(flyerView: View, virtualViewId: Int, node: AccessibilityNodeInfoCompat) {
        val currentSourceCopy = model.currentSource
        if (currentSourceCopy is SFFlyerSource) {
            val sortedAreas = currentSourceCopy.sortedAreas
            if (sortedAreas.isNotEmpty()) {
                val currentArea = sortedAreas[virtualViewId]
                if (currentArea != null) {
                    // Present the current clip state to the user
                    val isClipped = isAreaClipped(currentArea)
                    // The clip state is prefixed to the label only when it is known and true. An
                    // unclipped or unknown state uses the area label alone.
                    node.p(if (isClipped != null && isClipped) {
                        // Add the clip state to the label of the clip action if the state is clipped
                        "${getClippedStateLabel(flyerView, isClipped)}. ${currentArea.label}"
                    } else {
                        currentArea.label
                    })


                    // Provide available actions for this node
                    if (isClipped != null) {
                        // With a known clip state, the click action carries a label from
                        // getClipActionLabel; otherwise only ACTION_CLICK is passed, without a
                        // label.
                        node.b(AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                AccessibilityNodeInfoCompat.ACTION_CLICK,
                                getClipActionLabel(flyerView, isClipped)
                        ))
                    } else {
                        node.a(AccessibilityNodeInfoCompat.ACTION_CLICK)
                    }

                    node.a(AccessibilityNodeInfoCompat.ACTION_LONG_CLICK)

                    convertAreaFromFlyerToViewCoordinates(flyerView, currentArea, model.accessibilityAreaTargetRect)
                    // Scaled by zoomScale after conversion. Example: left 10 at zoomScale 2
                    // becomes 20.
                    model.accessibilityAreaTargetRect.set(
                            model.accessibilityAreaTargetRect.left * model.zoomScale,
                            model.accessibilityAreaTargetRect.top * model.zoomScale,
                            model.accessibilityAreaTargetRect.right * model.zoomScale,
                            model.accessibilityAreaTargetRect.bottom * model.zoomScale
                    )
                    val newRect = Rect()
                    // roundOut rounds outward, so 10.2..20.7 becomes 10..21 and the integer bounds
                    // never cut into the area.
                    model.accessibilityAreaTargetRect.roundOut(newRect)
                    node.j(newRect)
                }
            }
        }
    }

    /**
     * Remove a listener object for this view from the listener list.
     * (It is important to remove anonymous references to this view as
     * to prevent memory leaks.
     *
     * @param listener existing listener interface passed to view to remove
     * @return whether the interface passed exists / was found (and subsequently removed)
     */
    fun removeAreaListener(listener: StorefrontImageView.OnAreaClickListener): Boolean {
        // Remove through the iterator so the list can be modified while iterating
        val iterator: MutableIterator<StorefrontImageView.OnAreaClickListener> = model.areaListeners.iterator()
        // Every entry equal to listener is removed, not only the first. The result is true if at
        // least one was removed.
        var hasBeenRemoved = false
        while (iterator.hasNext()) {
            if (iterator.next() == listener) {
                iterator.remove()
                hasBeenRemoved = true
            }
        }
        return hasBeenRemoved
    }

    /**
     * Update drawable with the on screen coordinates, along with the view rect dimensions.
     *
     * @param width the width to use / update the drawable view coordinates
     * @param height the height to use / update the drawable view coordinates
     */
    fun updateDrawableWithScreenLocation(drawable: Drawable?, width: Int, height: Int) {
        // Example: locationOnScreen (40, 100) with width 300 and height 200 gives viewRect (40,
        // 100, 340, 300). locationOnScreen must already hold the current position.
        model.viewRect.set(
                model.locationOnScreen[0].toFloat(),
                model.locationOnScreen[1].toFloat(),
                model.locationOnScreen[0].toFloat() + width,
                model.locationOnScreen[1].toFloat() + height
        )

        // Change target on screen coordinates
        if (drawable is TileDrawable) {
            drawable.setViewRect(model.viewRect)
        }
        // Other drawable types and null are left untouched; viewRect is updated regardless.
        if (drawable is UrlDrawable) {
            drawable.setViewRect(model.viewRect)
        }
    }

    /**
     * Fires an accessibility event to notify an accessibility service of a particular event;
     * primarily to announce selections.
     *
     * @param eventType the type of event we are conveying (e.g. [AccessibilityEvent.TYPE_ANNOUNCEMENT] for announcements
     * @param message the message to include with the accessibility event (to announce)
     */
    private fun announce(view: View, eventType: Int, message: String) {
        // Get instance
        val manager = view.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        // Check if enabled before proceeding
        if (manager.isEnabled) {
            // The event is only built and sent while accessibility is enabled.
            // onInitializeAccessibilityEvent fills in the view's source details before the message
            // text is added.
            val event: AccessibilityEvent = AccessibilityEvent.obtain(eventType)
            view.onInitializeAccessibilityEvent(event)

            // Set text and send accessibility event
            event.text.add(message)
            manager.sendAccessibilityEvent(event)
        }
    }

    /**
     * Attempts to get the clip state for a given [SFArea] via the clip state delegate of the model
     *
     * @param area the flyer area in which to get and return it's clip state
     * @return valid boolean if a delegate and the item attributes of the area are present, otherwise null
     */
    private fun isAreaClipped(area: SFArea?): Boolean? {
        // null means the clip state is unknown, which is distinct from false. Callers then skip
        // the announcement, the label prefix and the clip action label.
        val delegateReference = model.clipStateDelegate
        if (delegateReference != null) {
            val clipStateDelegate = delegateReference.get()
            if (clipStateDelegate != null && area != null) {
                val itemAttributes = area.itemAttributes
                if (itemAttributes != null) {
                    return clipStateDelegate.isClipped(itemAttributes)
                }
            }
        }

        return null
    }

    /**
     * Gets the label of the clip action offered on a virtual view
     *
     * @param view the flyer view for which to retrieve for context
     * @param isClipped current clip state for the item being evaluated
     * @return clip action label associated with the given clipped state
     */
    private fun getClipActionLabel(view: View, isClipped: Boolean): String {
        return if (isClipped)
            view.resources.getString(R.string.AND_storefront_item_accessibility_action_unclip)
        else
            view.resources.getString(R.string.AND_storefront_item_accessibility_action_clip)
    }

    /**
     * Gets the clip state label, used in announcements and as part of
     * a virtual views content description
     *
     * @param view the flyer view for which to retrieve for context
     * @param isClipped current clip state for the item being evaluated
     * @return clip state label associated with the given clipped state
     */
    private fun getClippedStateLabel(view: View, isClipped: Boolean): String {
        return if (isClipped)
            view.resources.getString(R.string.AND_storefront_item_accessibility_value_clipped)
        else
            view.resources.getString(R.string.AND_storefront_item_accessibility_value_unclipped)
    }
}
