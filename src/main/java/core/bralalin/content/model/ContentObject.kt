/*
 * Base of all content elements, each with an optional anchor and visible unless shouldHide is
 * overridden.
 */
package core.bralalin.content.model

sealed class ContentObject {
    open val shouldHide: Boolean get() = false
    abstract val anchor: String?
}
