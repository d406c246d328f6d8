/*
 * Holds one facet option, a product count and a raw value, and derives a cleaned display label
 * from that value. It can be serialized with kotlinx.serialization and passed through an Android
 * Parcel.
 */
package core.bralalin.search.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class FacetOption(
  override val count: Int = 0,
  override val value: String? = null,
) : FacetChoice, Parcelable {

  /**
   * Drops a trailing underscore-and-digits run first, then a trailing tilde, so "size~_3" becomes
   * "size". A null value gives null.
   */
  override val display: String?
    get() = value?.replace(Regex("_\\d+$"), "")?.removeSuffix("~")

  override fun describeContents() = 0

  /**
   * Writes count then value; createFromParcel must read them in this same order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeInt(count)
      writeString(value)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FacetOption> = object : Parcelable.Creator<FacetOption> {
      override fun createFromParcel(source: Parcel): FacetOption = FacetOption(
        source.readInt(),
        source.readString()
      )
      override fun newArray(size: Int): Array<FacetOption?> = arrayOfNulls(size)
    }
  }
}
