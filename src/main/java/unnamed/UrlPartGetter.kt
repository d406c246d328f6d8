package unnamed

import io.ktor.http.Url

class UrlPartGetter(val url: Url, val part: Int) : () -> Any? {

    override fun invoke(): Any? = when (part) {
        // The query is the text after the first '?' and before any '#'; with no '?' the result is
        // empty.
        URL_PART_QUERY -> url.urlString
            .substringAfter('?', "")
            .substringBefore("#")

        URL_PART_PATH_AND_QUERY -> {
            val pathStart = url.urlString.indexOf('/', url.protocol.name.length + 3)
            if (pathStart == -1) "" else url.urlString.substring(pathStart).substringBefore("#")
        }

        // With no user, the result is null rather than empty.
        URL_PART_USER -> url.user?.let { user ->
            if (user.isEmpty()) {
                ""
            } else {
                val userStart = url.protocol.name.length + 3
                url.urlString.substring(userStart, url.urlString.indexOfAny(charArrayOf(':', '@'), userStart))
            }
        }

        URL_PART_PASSWORD -> url.password?.let { password ->
            if (password.isEmpty()) {
                ""
            } else {
                // The password runs from the ':' after the scheme to the first '@'.
                url.urlString.substring(
                    url.urlString.indexOf(':', url.protocol.name.length + 3) + 1,
                    url.urlString.indexOf('@')
                )
            }
        }

        // any other part is the fragment
        else -> url.urlString.substringAfter('#', "")
    }

    /**
     * Any code outside 0 to 3 falls to the fragment branch.
     */
    companion object {
        private const val URL_PART_QUERY = 0
        private const val URL_PART_PATH_AND_QUERY = 1
        private const val URL_PART_USER = 2
        private const val URL_PART_PASSWORD = 3
    }
}
