/*
 * A page of search results with its paging counts, tracking and query strings, selected entries
 * and spelling suggestions, serializable with kotlinx and parceled by hand for Android.
 * writeToParcel writes the fields in a fixed order, each list preceded by its size, and Creator
 * reads them back in that same order, so the two must always change together.
 */
package core.bralalin.search.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
public data class SearchResult(
    val numberPerPage: Int,
    val objectCount: Int,
    val searchTrackingId: String? = null,
    val searchString: String? = null,
    var selectDTOs: List<SelectDTO> = emptyList(),
    val spellingSuggestions: List<SpellCheck> = emptyList(),
) : Parcelable {

    /**
     * True when every entry is a bargain item, and also true for an empty list, because all
     * returns true when there is nothing to check.
     */
    val isRaysList: Boolean
        get() = selectDTOs.all { it.bargainItem }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(numberPerPage)
            writeInt(objectCount)
            writeString(searchTrackingId)
            writeString(searchString)
            writeInt(selectDTOs.size)
            // Each element writes itself inline with no null marker, so reading depends on the
            // count written just before.
            selectDTOs.forEach { it.writeToParcel(dest, flags) }
            writeInt(spellingSuggestions.size)
            spellingSuggestions.forEach { it.writeToParcel(dest, flags) }
        }
    }

    public companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android's parceling looks for the
         * creator.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<SearchResult> = Creator()
    }

    public class Creator : Parcelable.Creator<SearchResult> {
        override fun createFromParcel(parcel: Parcel): SearchResult {
            return parcel.run {
                // Kotlin evaluates the named arguments in the order they are written, so each read
                // consumes the parcel in write order; List(n) calls the element creator exactly n
                // times.
                SearchResult(
                    numberPerPage = this.readInt(),
                    objectCount = this.readInt(),
                    searchTrackingId = this.readString(),
                    searchString = this.readString(),
                    selectDTOs = List(this.readInt()) { parcelableCreator<SelectDTO>().createFromParcel(this) },
                    spellingSuggestions = List(this.readInt()) { parcelableCreator<SpellCheck>().createFromParcel(this) },
                )
            }
        }

        override fun newArray(size: Int): Array<SearchResult?> = arrayOfNulls(size)
    }
}
