package core.bralalin.content.model

data class ImagePagerObject(
    val images: List<ImageObject>,
    val autoScroll: Boolean = false,
    /** Whether the pager shows its images' details; the first pager of a page does. */
    val showDetails: Boolean = false,
    override val anchor: String?
) : ContentObject() {

    /**
     * Pagers holding the same images are equal whatever their autoScroll or anchor.
     */
    override fun equals(other: Any?): Boolean = if (other is ImagePagerObject) {
        images == other.images
    } else {
        false
    }

    override fun hashCode(): Int = images.hashCode()
}
