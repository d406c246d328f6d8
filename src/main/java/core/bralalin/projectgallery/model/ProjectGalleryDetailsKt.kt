package core.bralalin.projectgallery.model

import core.bralalin.search.UrlId
import core.bralalin.search.model.ContentComponent
import core.bralalin.search.model.ContentType

/**
 * The project as a content page's image link: its thumbnail, captioned with its title, opening
 * the project's page.
 */
val ProjectGalleryDetails.toContentComponent: ContentComponent
    get() = ContentComponent(
        attributeType = ContentType.IMAGE_LINK.typeName,
        attributeValues = listOfNotNull(
            thumbnail?.let { "Path" to it },
            "Link URL" to UrlId.PG.buildUrl(id, false),
            title?.let { "Alt Description" to it },
            title?.let { "Caption" to it }
        ).toMap()
    )
