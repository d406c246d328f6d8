/*
 * Adapts a menu entry to FacetChoice by mapping its display name, submit value and product count
 * onto the shared members. It can be serialized and passed through an Android Parcel.
 */
package core.bralalin.search.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.unescapeHtml
import kotlinx.serialization.Serializable

@Serializable
data class MenuChoice(
  val displayName: String? = null,
  val submitValue: String? = null,
  val productCount: Int = 0,
) : FacetChoice, Parcelable {

  /**
   * Uses displayName when present; otherwise it passes submitValue through unescapeHtml. It gives
   * null only when both are null.
   */
  override val display: String?
    get() = displayName ?: submitValue?.unescapeHtml()

  override val count: Int get() = productCount
  override val value: String? get() = submitValue

  override fun describeContents() = 0

  /**
   * Writes displayName, submitValue, then productCount; createFromParcel reads the two strings and
   * the int in this same order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(displayName)
      writeString(submitValue)
      writeInt(productCount)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MenuChoice> = object : Parcelable.Creator<MenuChoice> {
      override fun createFromParcel(source: Parcel): MenuChoice = MenuChoice(
        source.readString(),
        source.readString(),
        source.readInt()
      )
      override fun newArray(size: Int): Array<MenuChoice?> = arrayOfNulls(size)
    }
  }
}
