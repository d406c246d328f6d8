/*
 * Holds a file's path and title, resolving the path to a full media URL on demand, and supports
 * both kotlinx serialization and Parcel transfer.
 */
package core.bralalin.products.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.networking.resolveMediaUrl
import kotlinx.serialization.Serializable

@Serializable
data class FileDetail(val filePath: String? = null,
                      val title: String?) : Parcelable {
    /**
     * Recomputed on each access and null whenever filePath is null.
     */
    val fullFilePath: String?
        get() = filePath?.resolveMediaUrl()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filePath)
        dest.writeString(title)
    }

    companion object {
        @Suppress("unused") @JvmField
        val CREATOR: Parcelable.Creator<FileDetail> = object : Parcelable.Creator<FileDetail> {
            // Reads the path and then the title, in the same order writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel) = FileDetail(parcel.readString(), parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<FileDetail>(size)
        }
    }
}
