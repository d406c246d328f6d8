package core.bralalin.search.model

import core.utils.normalize

/**
 * Empty strings and " or " queries yield an empty title.
 */
val String.asSearchResultsTitle: String get() = if (isEmpty() || contains(" or ")) "" else normalize()
