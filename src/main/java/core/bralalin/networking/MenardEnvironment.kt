package core.bralalin.networking

import core.utils.http.extractHost

/**
 * The backend environments the app can run against.
 *
 * [hostUrl] and [baseUrl] are the origin of the web site and of the services reached through it,
 * [altUrl] the second API origin, [path] the path segment the mcom services put before their own.
 * The ordinal picks the gateway path prefix and the design hosts, so new constants go last.
 * An environment with a [parent] shares the parent's accounts: moving between the two keeps the
 * user signed in.
 *
 * [LOCAL] names no address of its own: its origin is the `localUrl` setting of [settings], else
 * the `bralalin.localUrl` system property (for example `http://127.0.0.1:8080`).
 */
enum class MenardEnvironment(
    private val domain: String?,
    val path: String,
    val parent: MenardEnvironment? = null,
) {
    PROD("shop.example", ""),
    STAGE("stage.shop.example", "stage"),
    qa2("qa.shop.example", "qa"),
    TEST("p1qa.shop.example", "qa"),
    PREPROD("preprod.shop.example", ""),
    PREVIEW_PROD("preview.shop.example", "", PROD),
    PROD_SECONDARY("shop2.example", "", PROD),
    DEV("dev.shop.example", "dev"),
    LOCAL(null, "");

    val hostUrl: String
        get() = domain?.let { "https://www.$it" } ?: localUrl()

    val baseUrl: String
        get() = hostUrl

    val altUrl: String
        get() = domain?.let { "https://api.$it" } ?: localUrl()

    /** Hosts whose requests carry the services' session token (subdomains included). */
    val primaryHost: String
        get() = domain ?: extractHost(localUrl())

    val secondaryHost: String
        get() = domain?.let { "bralalin.com" } ?: extractHost(localUrl())

    /** Hosts whose links the app opens itself. */
    val weblinkDomain: List<String>
        get() = listOf(extractHost(hostUrl), extractHost(altUrl))

    /** The web site's URL of [path] in this environment. */
    fun buildUrl(path: String): String = hostUrl.trimEnd('/') + "/" + path.trimStart('/')

    companion object {
        @JvmField
        val environments: List<MenardEnvironment> = entries

        // Other names the callers use for the same environments
        @JvmField
        val PRODUCTION = PROD
        @JvmField
        val LIVE = PROD
        @JvmField
        val STAGING = STAGE
        @JvmField
        val Test = TEST

        private fun localUrl(): String =
            settings.getStringOrNull("localUrl")
                ?: System.getProperty("bralalin.localUrl")
                ?: error("The LOCAL environment needs the localUrl setting or the bralalin.localUrl property")
    }
}
