/*
 * Turns a MaterialAutoCompleteTextView into a picker for US and Canadian street addresses.
 * initializePlaces attaches focus, click and text listeners, and each edit does one of three
 * things: it clears the selection, it shows matching saved account addresses through
 * nativeAddressPredictions, or it queries Places autocomplete and installs an adapter over the
 * returned predictions. Picking a Places prediction, by tap or by the keyboard action, goes
 * through itemClick, which fetches the place's address components and builds an AccountAddress
 * from them. Results reach the caller through the addressSelected callback, where null means no
 * usable address, and error text is shown on the TextInputLayout.
 */
package com.bralalin.mobile.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.view.postDelayed
import androidx.core.widget.addTextChangedListener
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.bralalin.mobile.R
import com.bralalin.mobile.view.setOnEditorAction
import com.melverix.hideKeyboard
import core.bralalin.account.AccountManager
import core.bralalin.account.model.AccountAddress
import core.utils.appContext
import core.utils.findProvinceCode
import core.utils.findStateCode

/**
 * The callback can fire many times in one session: on every clear, on an empty or failed lookup,
 * and on each selection.
 */
fun MaterialAutoCompleteTextView.initializePlaces(
    matchSavedAddresses: Boolean,
    retry: Boolean,
    parent: TextInputLayout,
    addressSelected: (AccountAddress?) -> Unit
) {
    // One client is created per call and shared by every later lookup and fetch made from this
    // field's listeners.
    val placesClient = Places.createClient(appContext)
    if (matchSavedAddresses)
        // Seeds the suggestions from saved addresses that match the text already in the field,
        // before any typing.
        nativeAddressPredictions(this, text.toString(), parent, addressSelected)
    // Reopens the current suggestions 300 ms after the field gains focus; losing focus does
    // nothing.
    setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) postDelayed(DropDownShowRunnable(this), 300L)
    }

    setOnClickListener { postDelayed(DropDownShowRunnable2(this), 300L) }

    // Runs after every edit, including the setText calls made by the keyboard-action handlers, so
    // picking a suggestion also starts a new match.
    addTextChangedListener(afterTextChanged = { editable ->
        if (editable.isNullOrBlank()) {
            // Blank text drops the suggestions and tells the caller that nothing is selected.
            setAdapter(null)
            addressSelected(null)
            return@addTextChangedListener
        }

        // A saved address whose first line starts with the typed street is offered instead of a Places lookup
        if (matchSavedAddresses && AccountManager.addresses.any {
                // Only the part before the first comma is compared. For example, typing "12 Oak
                // St, Spring" checks whether a saved first line starts with "12 Oak St".
                it.addressLine1?.startsWith(
                    editable.toString().substringBefore(',')
                ) ?: false
            }) {
            // On a saved-address match, the Places lookup is skipped; the saved-address adapter is
            // rebuilt after 300 ms and opened only if the field still has focus.
            postDelayed(300) {
                nativeAddressPredictions(
                    inputView = this,
                    text = editable.toString(),
                    inputLayout = parent,
                    onAddressSelected = addressSelected
                )
                if (isFocused) showDropDown()
            }
            return@addTextChangedListener
        }

        val onPlaces: (List<AutocompletePrediction>) -> Unit = onPlaces@{ places ->
            if (places.isEmpty()) {
                // With no predictions, the adapter and the caller's selection are both cleared.
                setAdapter(null)
                addressSelected(null)
                return@onPlaces
            }

            // The filter returns empty results and publishes nothing, so the rows shown are
            // exactly the predictions Places returned.
            setAdapter(object : BaseAdapter(), Filterable {
                override fun getCount() = places.size

                // The full prediction text is the item value for each row.
                override fun getItem(position: Int) = places[position].getFullText(null).toString()

                override fun getItemId(position: Int) = position.toLong()

                override fun getView(position: Int, view: View?, root: ViewGroup?): View {
                    // Recycled rows are reused; new rows are inflated from a two-line layout that
                    // holds primary and secondary text.
                    val v = view
                        ?: LayoutInflater.from(appContext)
                            .inflate(R.layout.simple_list_item_multiple, root, false)
                    v.findViewById<TextView>(R.id.tvPrimary).text = places[position].getPrimaryText(null)
                    v.findViewById<TextView>(R.id.tvSecondary).text =
                        places[position].getSecondaryText(null)
                    return v
                }

                override fun getFilter() = object : Filter() {
                    override fun performFiltering(constraint: CharSequence?) = FilterResults()

                    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {}
                }
            })
            // The keyboard action takes the first prediction, writes its full text into the field
            // and resolves it the same way a tap does.
            setOnEditorAction {
                adapter?.let { adapter ->
                    if (adapter.count >= 0) {
                        val prediction = places[0]
                        setText(prediction.getFullText(null).toString())
                        itemClick(
                            inputLayout = parent,
                            placesClient = placesClient,
                            inputView = this,
                            prediction = prediction,
                            onAddressSelected = addressSelected
                        )
                        hideKeyboard()
                        true
                    } else {
                        addressSelected(null)
                        dismissDropDown()
                        parent.error = "Please select an Address"
                        false
                    }
                } ?: false
            }
            // A tap resolves the prediction at the tapped position through itemClick.
            setOnItemClickListener { _, _, position, _ ->
                val prediction = places[position]
                itemClick(
                    inputLayout = parent,
                    placesClient = placesClient,
                    inputView = this,
                    prediction = prediction,
                    onAddressSelected = addressSelected
                )
                hideKeyboard()
            }
            if (places.isEmpty())
                post { dismissDropDown() }
            else post {
                // Opening the dropdown is posted to the view's queue and is skipped if focus has
                // moved away by then.
                if (isFocused)
                    showDropDown()
            }
        }

        val request = FindAutocompletePredictionsRequest.builder().apply {
            // The raw field text is the query, and results are limited to street addresses in the
            // US and Canada.
            setQuery(editable.toString())
            setCountries(listOf("US", "CA"))
            setTypesFilter(listOf("street_address"))
        }.build()
        placesClient.findAutocompletePredictions(request)
            .addOnSuccessListener { response -> onPlaces(response.autocompletePredictions) }
            .addOnFailureListener { onPlaces(emptyList()) }
    })
}

/**
 * Requests only address components. A failed fetch reports null and shows an error; missing
 * components report nothing and leave the dropdown open.
 */
private fun itemClick(
    inputLayout: TextInputLayout,
    placesClient: PlacesClient,
    inputView: MaterialAutoCompleteTextView,
    prediction: AutocompletePrediction,
    onAddressSelected: (AccountAddress?) -> Unit
) {
    // Clears any earlier error when the fetch starts, so an old message is not left on screen
    // while it runs.
    inputLayout.error = null
    val placeFields = listOf(Place.Field.ADDRESS_COMPONENTS)
    val placeRequest = FetchPlaceRequest.newInstance(prediction.placeId, placeFields)
    placesClient.fetchPlace(placeRequest).addOnSuccessListener {
        it.place.addressComponents?.asList()?.let { components ->
            val streetNumber: String? = components.findComponentName("street_number")
            val streetName: String? = components.findComponentName("route")
            // Either part may be missing. For example, number "12" with no route gives "12", and
            // with neither part the result is an empty string.
            val addressLine1 = "${streetNumber ?: ""} ${streetName ?: ""}".trim()
            val addressLine2 = components.findComponentName("subpremise")
            val city = components.findComponentName("locality")
            // The full state or province name becomes a code. It is tried first as a US state and
            // then as a Canadian province, and is null if neither matches.
            val state = components.findComponentName("administrative_area_level_1")?.run {
                findStateCode(this) ?: findProvinceCode(this)
            }
            val zipCode = components.findComponentName("postal_code")
            val country = components.findComponentName("country")?.run {
                // Any country name containing "Canada" becomes CA and every other name becomes US,
                // while a missing country stays null.
                if (this.contains("Canada")) "CA" else "US"
            }
            onAddressSelected(
                AccountAddress(
                    addressLine1 = addressLine1, addressLine2 = addressLine2,
                    city = city, stateCode = state, postalCode = zipCode, countryCode = country
                )
            )
            // The dropdown is closed only after a successful conversion.
            inputView.dismissDropDown()
        }
    }.addOnFailureListener {
        onAddressSelected(null)
        inputLayout.error = "Please select an Address"
    }
}

/**
 * Offers saved account addresses, excluding PO boxes, as suggestions and reports the chosen one
 * directly, with no network fetch.
 */
private fun nativeAddressPredictions(
    inputView: MaterialAutoCompleteTextView,
    text: String,
    inputLayout: TextInputLayout,
    onAddressSelected: (AccountAddress?) -> Unit
) {
    // Saved addresses contained in the text, else those whose first line starts with the typed street
    val predictions = AccountManager.addresses.filter { !it.isPOBox() }.run {
        // The match uses the space-separated form, so text that already holds a whole saved
        // address yields just that address. Addresses with the same full address collapse to one
        // entry.
        filter { text.contains(it.fullAddress(withAddressee = false, commaSeparated = false)) }
            .ifEmpty { filter { it.addressLine1?.startsWith(text.substringBefore(',')) ?: false } }
            .distinctBy { it.fullAddress(withAddressee = false) }
    }
    // The list is computed once per call, and later edits rebuild it through another call from the
    // text listener.
    inputView.setAdapter(object : BaseAdapter(), Filterable {
        override fun getCount() = predictions.size

        // requireNotNull throws if a saved address has no space-separated full address.
        override fun getItem(position: Int) =
            requireNotNull(predictions[position].fullAddress(withAddressee = false, commaSeparated = false))

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, view: View?, root: ViewGroup?): View {
            val v = view
                ?: LayoutInflater.from(appContext)
                    .inflate(R.layout.simple_list_item_multiple, root, false)
            val prediction = predictions[position]
            v.findViewById<TextView>(R.id.tvPrimary).text = prediction.addressLine1
            v.findViewById<TextView>(R.id.tvSecondary).text = prediction.cityStateZip
            return v
        }

        override fun getFilter() = object : Filter() {
            override fun performFiltering(constraint: CharSequence?) = FilterResults()

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {}
        }
    })
    inputView.setOnEditorAction {
        // The keyboard action takes the first suggestion; if there is none, it clears the
        // selection, closes the dropdown and shows the error.
        if (inputView.adapter.count > 0) {
            val prediction = predictions[0]
            inputView.setText(
                prediction.fullAddress(withAddressee = false, commaSeparated = false)
            )
            inputLayout.error = null
            onAddressSelected(prediction)
            inputView.hideKeyboard()
            true
        } else {
            onAddressSelected(null)
            inputView.dismissDropDown()
            inputLayout.error = "Please select an Address"
            false
        }
    }
    // A tap reports the saved AccountAddress object itself, unchanged.
    inputView.setOnItemClickListener { _, _, position, _ ->
        val prediction = predictions[position]
        inputLayout.error = null
        onAddressSelected(prediction)
        inputView.hideKeyboard()
    }
}

/**
 * Returns the name of the first component whose types include the given type, or null if no
 * component has it.
 */
private fun List<AddressComponent>.findComponentName(type: String): String? =
    firstOrNull { type in it.types }?.name
