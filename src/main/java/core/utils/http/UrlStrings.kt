package core.utils.http

/** [String.extractHost] for callers that pass the URL. */
fun extractHost(url: String): String = url.extractHost()

/** [String.stripScheme] for callers that pass the URL. */
fun stripScheme(url: String): String = url.stripScheme()
