// Stand-in for the Places SDK's client and requests (not served). It reaches no service and sends
// nothing: every request fails, so callers see no predictions and no place.
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place

/**
 * Each request fails at once with an IllegalStateException, where the Places SDK's client queries
 * Google's Places service.
 */
class PlacesClient {
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> =
        Tasks.forException(IllegalStateException("No Places service for \"${request.query}\""))

    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> =
        Tasks.forException(IllegalStateException("No Places service for place ${request.placeId}"))
}

class FindAutocompletePredictionsRequest private constructor(val query: String?) {
    class Builder {
        private var query: String? = null
        private var countries: List<String> = emptyList()
        private var typesFilter: List<String> = emptyList()

        fun setQuery(query: String?): Builder = apply { this.query = query }
        fun setCountries(countries: List<String>): Builder = apply { this.countries = countries }
        fun setTypesFilter(types: List<String>): Builder = apply { this.typesFilter = types }
        /**
         * Drops the set countries and types filter, which the SDK's request keeps.
         */
        fun build(): FindAutocompletePredictionsRequest = FindAutocompletePredictionsRequest(query)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)

class FetchPlaceRequest private constructor(val placeId: String, val placeFields: List<Place.Field>) {
    companion object {
        @JvmStatic
        fun newInstance(placeId: String, placeFields: List<Place.Field>): FetchPlaceRequest =
            FetchPlaceRequest(placeId, placeFields)
    }
}

class FetchPlaceResponse(val place: Place)
