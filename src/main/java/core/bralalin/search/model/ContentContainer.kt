/*
 * Turns a list of content components into a flat list of content objects for one responsive size.
 * Anchor components are folded into the child list of the component after them. Runs of components
 * narrower than 12 columns are packed into RowObject rows. The container also writes itself to a
 * Parcel by hand, as a count followed by each component, and CREATOR reads it back in that same
 * order.
 */
package core.bralalin.search.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import core.bralalin.content.model.ContentObject
import core.bralalin.content.model.ResponsiveSize
import core.bralalin.content.model.RowObject
import kotlinx.serialization.Serializable

@Serializable
data class ContentContainer(
    val componentDTOs: List<ContentComponent> = emptyList()
) : Parcelable {
    fun buildContentObjects(currentSize: ResponsiveSize, label: String?): List<ContentObject> {
        // Work on a copy, because folding an anchor replaces the next entry; the data class's own
        // list stays unchanged.
        val components: MutableList<ContentComponent> = mutableListOf<ContentComponent>().apply {
            addAll(this@ContentContainer.componentDTOs)
        }
        var index = 0
        val contentObjects = mutableListOf<ContentObject>()
        while (index < components.size) {
            val componentDTO = components[index]
            if (componentDTO.contentType == ContentType.ANCHOR) {
                // An anchor is folded into the children of the component that follows it
                val nextChildren = components.getOrNull(index + 1)?.apply {
                    components.set(
                        index = index + 1,
                        element = copy(childComponentDTOs = listOf(componentDTO) + this.childComponentDTOs)
                    )
                }
                // A trailing anchor has nothing to fold into, so the walk ends and the anchor is
                // dropped.
                if (nextChildren == null) {
                    break
                }
            } else {
                var cummCols = componentDTO.getColumnSpan(currentSize)
                // A span of 12 stands alone; a span outside 1..12 yields no object and the
                // component is skipped.
                if (cummCols == 12) {
                    componentDTO.toContentObject(label)?.also(contentObjects::add)
                } else if (cummCols in 1..11) {
                    // Group following components into one row until the 12 columns are filled
                    val components1 = mutableListOf<ContentObject>().apply {
                        componentDTO.toContentObject(label)?.also(::add)
                    }
                    var hasSpace = true
                    // Each pass inspects the entry after index, and index marks the last entry
                    // consumed, so the outer index++ resumes right after the row.
                    do {
                        val i = index + 1
                        val componentDTO1 = components.getOrNull(i)
                        if (componentDTO1 != null && componentDTO1.contentType == ContentType.ANCHOR) {
                            // An anchor inside a row is folded into the component that follows it
                            components.getOrNull(i + 1)?.let { next ->
                                components[i + 1] = next.copy(childComponentDTOs = listOf(componentDTO1) + next.childComponentDTOs)
                            }
                            // Step past the folded anchor; continue in a do-while jumps to the
                            // loop condition, so the scan goes on with the component that received
                            // it.
                            index = i
                            continue
                        }
                        if (componentDTO1 != null) {
                            val remainingSpace = 12 - cummCols
                            val colSpan = componentDTO1.getColumnSpan(currentSize, remainingSpace)
                            if (colSpan >= 1) {
                                val newCols = cummCols + colSpan
                                if (newCols >= 12) {
                                    hasSpace = false
                                }
                                // The overflowing component is not consumed: index stays put,
                                // hasSpace is already false, and the outer loop starts a new pass
                                // with it. For example, spans 6 and 4 fill 10, and if the next
                                // component reports 4, newCols is 14, so the row closes with two
                                // objects.
                                if (newCols > 12) {
                                    continue
                                }
                                val contentObject = componentDTO1.toContentObject(label)
                                if (contentObject != null) {
                                    components1 += contentObject
                                    index = i
                                    cummCols = newCols
                                    continue
                                }
                            }
                        }
                        // A component with a span below 1, or one that yields no content object,
                        // is skipped without joining the row.
                        index = i
                    } while (hasSpace && index < components.size - 1)
                    // A row holding a single object is emitted as that object, not wrapped in a
                    // RowObject.
                    if (components1.size == 1) {
                        contentObjects += components1[0]
                    } else if (components1.size > 1) {
                        contentObjects += RowObject(components1)
                    }
                }
            }
            index++
        }

        return contentObjects
    }
    /**
     * The count must come first, because createFromParcel reads exactly that many components back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(componentDTOs.size)
        componentDTOs.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentContainer> =
            object : Parcelable.Creator<ContentContainer> {
                override fun createFromParcel(parcel: Parcel): ContentContainer {
                    val componentSize = parcel.readInt()
                    val componentDTOs = mutableListOf<ContentComponent>()
                    var cSize = 0
                    // The loop reads exactly the written number of components, each with the
                    // ContentComponent creator, in the order they were written.
                    while(cSize != componentSize) {
                        componentDTOs += parcelableCreator<ContentComponent>().createFromParcel(parcel)
                        cSize++
                    }

                    return ContentContainer(componentDTOs)
                }

                override fun newArray(size: Int) = arrayOfNulls<ContentContainer?>(size)
            }
    }
}
