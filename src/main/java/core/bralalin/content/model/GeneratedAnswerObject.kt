/*
 * Wraps a component's VERBIAGE attribute as content that has no anchor; build yields null when
 * that attribute comes back null.
 */
package core.bralalin.content.model

import core.bralalin.search.model.ContentComponent

class GeneratedAnswerObject(val verbiage: String) :
    ContentObject() {
    override val anchor: String? = null

    companion object {
        fun build(component: ContentComponent): GeneratedAnswerObject? =
            component
                .attributeValueFrom("VERBIAGE")
                ?.let { GeneratedAnswerObject(it) }
    }
}
