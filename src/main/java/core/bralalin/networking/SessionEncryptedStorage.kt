package core.bralalin.networking

import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.Url

/**
 * The cookie store of [httpClient]: one store for the whole run of the app, so every client sends
 * the cookies the services set on earlier responses.
 */
class SessionEncryptedStorage : CookiesStorage {
    override suspend fun get(requestUrl: Url): List<Cookie> = cookies.get(requestUrl)

    override suspend fun addCookie(requestUrl: Url, cookie: Cookie) = cookies.addCookie(requestUrl, cookie)

    override fun close() {}

    private companion object {
        val cookies = AcceptAllCookiesStorage()
    }
}
