// Stand-in for the Places SDK's model (not served): the fields of a place that the app reads.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.style.CharacterStyle

class Place(val addressComponents: AddressComponents?) {
    enum class Field { ADDRESS_COMPONENTS }
}

class AddressComponents(private val components: List<AddressComponent>) {
    fun asList(): List<AddressComponent> = components
}

class AddressComponent(val name: String, val types: List<String>)

class AutocompletePrediction(val placeId: String, private val primary: String, private val secondary: String) {
    fun getPrimaryText(style: CharacterStyle?): SpannableString = SpannableString(primary)
    fun getSecondaryText(style: CharacterStyle?): SpannableString = SpannableString(secondary)
    fun getFullText(style: CharacterStyle?): SpannableString = SpannableString("$primary, $secondary")
}
