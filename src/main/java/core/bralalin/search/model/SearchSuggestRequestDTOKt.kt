package core.bralalin.search.model

// converts facets list to sassFacets map, removing category facets & price facets
fun List<Facet>.toSassFacets() = this.filterNot {
    // remove category facets and price facets
    it.facetName.contains(FacetGrouping.categoryRegex) ||
        it.facetName.startsWith("priceMin", ignoreCase = true) ||
        it.facetName.startsWith("priceMax", ignoreCase = true)
}.associate { facet -> facet.facetName to facet.filterNames }
