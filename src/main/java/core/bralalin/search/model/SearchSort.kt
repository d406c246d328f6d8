/*
 * Pairs each sort option with a type string and a display label, and maps either string back to
 * its entry by scanning the entries in order. The companion also returns two fixed, ordered
 * subsets of the options.
 */
package core.bralalin.search.model

enum class SearchSort (val sortType: String, val displayName: String) {
    SORT_BEST_MATCH("bestMatch", "Best Match"),
    SORT_PRICE_ASC("priceAsc", "Price Low to High"),
    SORT_PRICE_DESC("priceDesc", "Price High to Low"),
    SORT_NEWEST_FIRST("dateDesc", "Newest to Oldest"),
    SORT_OLDEST_FIRST("dateAsc", "Oldest to Newest");

    companion object {

        /**
         * The match is exact and case-sensitive, so "Best Match" gives SORT_BEST_MATCH but "best
         * match" gives null, as does null input.
         */
        fun getSortByDisplayName(displayName: String?): SearchSort? {
            for (sort in SearchSort.entries) {
                if (sort.displayName == displayName) {
                    return sort
                }
            }

            return null
        }

        /**
         * This uses the same scan keyed on sortType, so "dateDesc" gives SORT_NEWEST_FIRST.
         */
        fun getSortByType(type: String?): SearchSort? {
            for (sort in SearchSort.entries) {
                if (sort.sortType == type) {
                    return sort
                }
            }

            return null
        }

        /**
         * This leaves out both date sorts.
         */
        fun getSearchSortOptions(): List<SearchSort> {
            return listOf(
                SORT_BEST_MATCH,
                SORT_PRICE_ASC,
                SORT_PRICE_DESC
            )
        }

        /**
         * This returns all five entries, but the date sorts come before the price sorts, which is
         * not the declaration order.
         */
        fun getRaysListSortOptions(): List<SearchSort> {
            return listOf(
                SORT_BEST_MATCH,
                SORT_NEWEST_FIRST,
                SORT_OLDEST_FIRST,
                SORT_PRICE_ASC,
                SORT_PRICE_DESC
            )
        }
    }
}
