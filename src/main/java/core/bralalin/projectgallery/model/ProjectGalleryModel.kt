/*
 * Bundles a project's details, contact, materials, images and discovery text into one value that
 * can be serialized and parcelled. The secondary constructors build it from flat form fields. The
 * one taking strings merges the text answers into a single description and wraps each material
 * name. It then delegates to the other secondary constructor, which assembles
 * ProjectGalleryDetails and leaves images empty. writeToParcel and CREATOR must mirror each other
 * field by field, in the same order.
 */
package core.bralalin.projectgallery.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class ProjectGalleryModel(
    val details: ProjectGalleryDetails? = null,
    val contact: ProjectGalleryContact? = null,
    val materials: List<ProjectGalleryMaterial> = emptyList(),
    val images: List<ProjectGalleryImage> = emptyList(),
    val discovery: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectGalleryModel> =
            object : Parcelable.Creator<ProjectGalleryModel> {
                override fun createFromParcel(parcel: Parcel): ProjectGalleryModel {
                    // Reads in writeToParcel's order: a 0/1 presence flag before details and
                    // before contact, a count before each list, then discovery. Both flag checks
                    // treat any nonzero value as present.
                    return ProjectGalleryModel(
                        details = if (parcel.readInt() == 0) null else ProjectGalleryDetails.CREATOR.createFromParcel(parcel),
                        contact = if (parcel.readInt() != 0) ProjectGalleryContact.CREATOR.createFromParcel(parcel) else null,
                        materials = List(parcel.readInt()) { ProjectGalleryMaterial.CREATOR.createFromParcel(parcel) },
                        images = List(parcel.readInt()) { ProjectGalleryImage.CREATOR.createFromParcel(parcel) },
                        discovery = parcel.readString()
                    )
                }
                override fun newArray(size: Int): Array<ProjectGalleryModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * The contact's firstName is copied into details when the object is built, and the same
     * contact is also stored as its own field. Images always start out empty here.
     */
    constructor(
        title: String,
        projectCity: String,
        projectState: String?,
        projectCountry: String?,
        startDate: String,
        completedDate: String,
        desc: String,
        discovery: String,
        contact: ProjectGalleryContact,
        materials: List<ProjectGalleryMaterial>
    ) : this(
        details = ProjectGalleryDetails(
            null,
            null,
            title,
            contact.firstName,
            startDate,
            completedDate,
            projectCity,
            projectState,
            projectCountry,
            desc
        ),
        contact = contact,
        materials = materials,
        images = emptyList(),
        discovery = discovery
    )

    /**
     * Non-empty answers are kept in field order and joined by a blank line. For example,
     * description "A", inspiration "", how null and best "B" give "A\n\nB". If no answer is
     * non-empty, desc becomes the empty string. Each material name becomes a material with a null
     * link.
     */
    constructor(
        title: String,
        projectCity: String,
        projectState: String?,
        projectCountry: String?,
        startDate: String,
        completedDate: String,
        projectDescription: String?,
        projectInspiration: String?,
        projectHow: String?,
        projectBest: String?,
        projectUnique: String?,
        discovery: String,
        contact: ProjectGalleryContact,
        materials: List<String>
    ) : this(
        title = title,
        projectCity = projectCity,
        projectState = projectState,
        projectCountry = projectCountry,
        startDate = startDate,
        completedDate = completedDate,
        desc = listOfNotNull(
            projectDescription?.takeIf { it.isNotEmpty() },
            projectInspiration?.takeIf { it.isNotEmpty() },
            projectHow?.takeIf { it.isNotEmpty() },
            projectBest?.takeIf { it.isNotEmpty() },
            projectUnique?.takeIf { it.isNotEmpty() }
        ).joinToString(separator = "\n\n"),
        discovery = discovery,
        contact = contact,
        materials = materials.map { m -> ProjectGalleryMaterial(name = m) }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag tells the reader whether a details block follows. Without it, a null value
        // could not be told apart from the next field's data.
        if (details == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            details.writeToParcel(dest, flags)
        }
        if (contact == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            contact.writeToParcel(dest, flags)
        }
        // The count comes first so that CREATOR knows how many entries to read with List(size).
        // Entries are then written in list order.
        dest.writeInt(materials.size)
        for (material in materials) {
            material.writeToParcel(dest, flags)
        }
        dest.writeInt(images.size)
        for (image in images) {
            image.writeToParcel(dest, flags)
        }
        dest.writeString(discovery)
    }
}
