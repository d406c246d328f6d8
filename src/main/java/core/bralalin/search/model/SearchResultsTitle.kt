package core.bralalin.search.model

/** This search query as the title of its results: each word capitalised ("drill bits" reads "Drill Bits"). */
fun String.getAsSearchResultsTitle(): String =
    split(' ').joinToString(" ") { word -> word.replaceFirstChar { it.titlecase() } }
