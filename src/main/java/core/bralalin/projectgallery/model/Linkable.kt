package core.bralalin.projectgallery.model

/**
 * Something shown as a named link cell: its [name], and the [destination] the link opens (null
 * when it opens nothing).
 */
interface Linkable {
    val name: String?
    val destination: String?
}
