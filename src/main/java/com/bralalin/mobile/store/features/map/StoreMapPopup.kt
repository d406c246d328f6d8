/*
 * Shows a popup card over a store map with one Locatable's name and address, plus buttons for
 * details and directions. The init block pads the frame, adds an inner LinearLayout that holds the
 * inflated popup layout, wires the close button and centres the frame. populateInfo must then be
 * called with a store to fill the text and set up both buttons. Details opens StoreDetailsFragment
 * through the Navigator with the store in a bundle, and directions sends an ACTION_VIEW intent for
 * the store's maps URL.
 */
package com.bralalin.mobile.store.features.map

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bralalin.mobile.R
import com.bralalin.mobile.store.features.details.StoreDetailsFragment
import com.melverix.Navigator
import core.bralalin.store.model.Locatable
import core.bralalin.store.model.StoreDetails
import kotlin.math.roundToInt

class StoreMapPopup(private val navigator: Navigator) : FrameLayout(navigator.requireContext()) {
    private val layout: LinearLayout by lazy { LinearLayout(navigator.requireContext()) }
    /**
     * Inflating with a non-null root attaches the inflated views to layout and returns layout
     * itself, so id lookups through popupView search inside layout.
     */
    private val popupView: View by lazy { LayoutInflater.from(navigator.requireContext()).inflate(R.layout.store_map_popup, layout) }

    init {
        setPadding(0, 0, 5, resources.getDimension(R.dimen.store_map_popup_padding).roundToInt())
        addInflatedLayoutToView()
        popupView.findViewById<View>(R.id.popup_close).setOnClickListener { onCloseClicked(it) }
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
    }

    fun onCloseClicked(sender: View) {
        // Only the inner layout is hidden, and the outer frame stays attached with its padding;
        // populateInfo does not make the layout visible again.
        layout.visibility = GONE
    }

    private fun addInflatedLayoutToView() {
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = 0
        this@StoreMapPopup.addView(layout, params)
    }

    private fun populateTextControls(store: Locatable) {
        popupView.findViewById<TextView>(R.id.popup_name).apply {
            text = store.storeName
            contentDescription = store.accessibleStoreName
        }
        popupView.findViewById<TextView>(R.id.popup_address).apply {
            text = store.fullAddress(false)
            contentDescription = store.accessibleFullAddress(false)
        }
    }

    private fun setUpDetailsButton(store: Locatable) {
        popupView.findViewById<View>(R.id.popup_details).apply {
            if (store is StoreDetails) {
                visibility = VISIBLE
                setOnClickListener { onDetailsClicked(store, it) }
            } else {
                // A store that is not a StoreDetails gets no new listener; an invisible view
                // receives no touches, so a listener left from an earlier store cannot fire.
                visibility = INVISIBLE
            }
        }
    }

    fun onDetailsClicked(details: StoreDetails, view: View) {
        navigator.startPresenter(StoreDetailsFragment::class.java, bundleOf(StoreDetailsFragment.TAG to details))
    }

    private fun setUpDirectionsButton(store: Locatable) {
        popupView.findViewById<View>(R.id.popup_directions).setOnClickListener { onDirectionsClicked(store, it) }
    }

    fun onDirectionsClicked(locatable: Locatable, view: View) {
        // A store with no maps URL makes the click do nothing.
        val mapsUrl = locatable.mapsUrl ?: return
        val gmmIntentUri = Uri.parse(mapsUrl)
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        navigator.startActivity(mapIntent, null)
    }

    fun populateInfo(store: Locatable) {
        populateTextControls(store)
        setUpDetailsButton(store)
        setUpDirectionsButton(store)
    }
}
