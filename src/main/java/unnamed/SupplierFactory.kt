/*
 * Returns a value chosen by kind each time it is invoked. The values include empty collections, a
 * list state, serializers and region code-and-name lists. Some kinds read app objects or write a
 * preference, and kinds 2, 16, 17, 18, 19 and 20 throw instead. A branch that builds a collection
 * runs again on each call, so callers get a new object each time rather than a cached one.
 */
package unnamed

import androidx.lifecycle.asLiveData
import androidx.compose.foundation.lazy.LazyListState
import com.bralalin.mobile.contentmanagement.homeCategory
import core.bralalin.products.model.custom.CaseType
import core.bralalin.store.StoreManager
import core.bralalin.utils.DevicePreferences
import core.utils.createSettings
import core.utils.getStates
import core.utils.provincePairs
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer

class SupplierFactory(
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            // Read at call time, so a later change to homeCategory shows up on the next invoke.
            0 -> return homeCategory.id
            1 -> {
                val flow = StoreManager.stores
                // asLiveData collects the store flow only while the LiveData has active observers.
                return flow.asLiveData()
            }
            // Built a value through a Ktor utility that its library names only by a lettered facade.
            2 -> throw ClassCastException("The lettered io.ktor.util factory is internal to Ktor")
            // Kinds 3 and 4 each return a new empty mutable list, so two callers never share one.
            3 -> return ArrayList<Any?>()
            4 -> return ArrayList<Any?>()
            5 -> {
                // LinkedHashMap keeps keys in insertion order.
                return LinkedHashMap<String, Any?>()
            }
            6 -> {
                // Writes false on every call, and the Unit return carries no data.
                DevicePreferences.prefs.putBoolean("userHasViewedTheSweepstakesPage", false)
                return Unit
            }
            7 -> {
                return createSettings("IN_STORE_LIST")
            }
            // The serializer of InputValidationDTO's case field.
            8 -> return serializer<CaseType>()
            9 -> return null
            10 -> return true
            11 -> {
                return JsonPrimitive.serializer()
            }
            12 -> {
                return JsonNull.serializer()
            }
            13 -> {
                return JsonObject.serializer()
            }
            14 -> {
                return JsonArray.serializer()
            }
            // Starts at the first item with zero scroll offset.
            15 -> return LazyListState(0, 0)
            // Kinds 16 and 17 built a LocalDateFormat and kind 18 a LocalDateTimeFormat from the
            // library's own format builders, which are internal to kotlinx-datetime.
            16 -> throw ClassCastException("LocalDateFormat.Builder is internal to kotlinx-datetime")
            17 -> throw ClassCastException("LocalDateFormat.Builder is internal to kotlinx-datetime")
            18 -> throw ClassCastException("LocalDateTimeFormat.Builder is internal to kotlinx-datetime")
            19 -> {
                throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            }
            20 -> {
                throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            }
            21 -> return listOf(
                "US" to "USA",
                "CA" to "Canada"
            )
            // Builds 13 code-to-name pairs for Canada's provinces and territories.
            22 -> return listOf(
                "AB" to "Alberta",
                "BC" to "British Columbia",
                "MB" to "Manitoba",
                "NT" to "Northwest Territory",
                "NB" to "New Brunswick",
                "NL" to "Newfoundland",
                "NS" to "Nova Scotia",
                "NU" to "Nunavut",
                "ON" to "Ontario",
                "PE" to "Prince Edward Island",
                "QC" to "Quebec",
                "SK" to "Saskatchewan",
                "YT" to "Yukon Territory"
            )
            23 -> {
                // If a code appears twice, toMap keeps the last name.
                val list = provincePairs
                // toMap keeps list order, so [(ON, Ontario), (QC, Quebec)] gives a map that
                // iterates ON and then QC.
                return list.toMap()
            }
            24 -> {
                val list = provincePairs
                // Kinds 24 and 25 walk provincePairs in the same order, so index i of the codes
                // matches index i of the names. Example: [(ON, Ontario)] gives [ON] and [Ontario].
                val result = ArrayList<Any?>(list.size)
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    // Only the Pair type is checked at runtime, so a non-Pair element throws
                    // ClassCastException.
                    val pair = iterator.next() as kotlin.Pair<kotlin.String, kotlin.String>
                    result.add(pair.first)
                }
                return result
            }
            25 -> {
                val list = provincePairs
                val result = ArrayList<Any?>(list.size)
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val pair = iterator.next() as kotlin.Pair<kotlin.String, kotlin.String>
                    result.add(pair.second)
                }
                return result
            }
            // Builds 51 pairs, the 50 states plus DC, ordered by name.
            26 -> return listOf(
                "AL" to "Alabama",
                "AK" to "Alaska",
                "AZ" to "Arizona",
                "AR" to "Arkansas",
                "CA" to "California",
                "CO" to "Colorado",
                "CT" to "Connecticut",
                "DE" to "Delaware",
                "DC" to "District of Columbia",
                "FL" to "Florida",
                "GA" to "Georgia",
                "HI" to "Hawaii",
                "ID" to "Idaho",
                "IL" to "Illinois",
                "IN" to "Indiana",
                "IA" to "Iowa",
                "KS" to "Kansas",
                "KY" to "Kentucky",
                "LA" to "Louisiana",
                "ME" to "Maine",
                "MD" to "Maryland",
                "MA" to "Massachusetts",
                "MI" to "Michigan",
                "MN" to "Minnesota",
                "MS" to "Mississippi",
                "MO" to "Missouri",
                "MT" to "Montana",
                "NE" to "Nebraska",
                "NV" to "Nevada",
                "NH" to "New Hampshire",
                "NJ" to "New Jersey",
                "NM" to "New Mexico",
                "NY" to "New York",
                "NC" to "North Carolina",
                "ND" to "North Dakota",
                "OH" to "Ohio",
                "OK" to "Oklahoma",
                "OR" to "Oregon",
                "PA" to "Pennsylvania",
                "RI" to "Rhode Island",
                "SC" to "South Carolina",
                "SD" to "South Dakota",
                "TN" to "Tennessee",
                "TX" to "Texas",
                "UT" to "Utah",
                "VT" to "Vermont",
                "VA" to "Virginia",
                "WA" to "Washington",
                "WV" to "West Virginia",
                "WI" to "Wisconsin",
                "WY" to "Wyoming"
            )
            // Like kind 23 but over getStates(), and a repeated code keeps its last name.
            27 -> return getStates().toMap()
            28 -> {
                val statesList = getStates()
                // Kind 28 returns the state codes, and the else branch the names, both in
                // getStates() order.
                val result = ArrayList<Any?>(statesList.size)
                val iterator = statesList.iterator()
                while (iterator.hasNext()) {
                    val pair = iterator.next() as kotlin.Pair<kotlin.String, kotlin.String>
                    result.add(pair.first)
                }
                return result
            }
            else -> {
                // The else branch serves every unlisted kind, including negative values and values
                // above 28.
                val statesList = getStates()
                val result = ArrayList<Any?>(statesList.size)
                val iterator = statesList.iterator()
                while (iterator.hasNext()) {
                    val pair = iterator.next() as kotlin.Pair<kotlin.String, kotlin.String>
                    result.add(pair.second)
                }
                return result
            }
        }
    }
}
