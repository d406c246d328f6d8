package app.diagnostics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// Takes what the context's DatumCache already holds for the items, resolves the rest grouped by adapter,
// stores those new results in the cache and returns both together.
private suspend fun CoroutineScope.loadGroupedItems(
    items: List<Datum>,
    resolver: ProviderResolver,
): ResolvedValues {
    // Absent when no cache is registered in this scope's context.
    val service = coroutineContext[DatumCache]
    // Without a cache nothing counts as pre-resolved, so every item is resolved below.
    val preResolved = service?.resolveAll(items).orEmpty()
    val resolvedTagged = preResolved.map { it.first }
    // Items not yet resolved, grouped by their adapter in encounter order.
    val autoGroups = LinkedHashMap<Any?, MutableList<Datum>>()
    // Skips items that appear as the first element of a cached pair.
    for (datum in items.filterNot { it in resolvedTagged }) {
        // Items with no adapter entry are grouped together under the null key.
        autoGroups.getOrPut(resolver.adapterByDatum[datum]) { ArrayList() }.add(datum)
    }
    val autoDatumEvents = coroutineScope {
        resolveGroups(autoGroups, resolver)
    }
    // Stores only the newly resolved results; cached entries are not rewritten.
    service?.storeAll(autoDatumEvents)
    return ResolvedValues(preResolved + autoDatumEvents)
}
