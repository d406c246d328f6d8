/*
 * Suspending loader that reads the "allowed_geolocation_origins" entry from the store obtained for
 * its source.
 */
package app.diagnostics

internal class AllowedOriginsLoader(@JvmField val source: GeolocationSource) : suspend () -> Any? {
    override suspend fun invoke(): Any? = GeolocationSource.store(source).read("allowed_geolocation_origins")
}
