/*
 * Records the order of screens visited and sends user bug reports to the contact-us service.
 * SendBugReport first drops short or gibberish-looking messages without sending anything.
 * Otherwise it posts a plain-text body holding device, build, session, store and sign-in details,
 * followed by the message and the full list of visited views. A false response body is raised as
 * an exception.
 */
package core.bralalin.contactus

import core.bralalin.account.AccountManager
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import core.bralalin.networking.addCusMtiAuth
import core.bralalin.store.StoreManager
import core.bralalin.networking.getAppSession
import core.utils.appVersionName
import core.utils.getAppVersionCode
import core.utils.osVersion
import core.utils.platform
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.http.appendPathSegments

object BugReportService : BralalinService {
    /**
     * Visit order, oldest first; the last entry is the current view, and the whole list goes into
     * each report.
     */
    @JvmField
    val viewsVisited = arrayListOf<String>()

    @JvmStatic
    fun currentView() = viewsVisited.lastOrNull() ?: "Home"
    @JvmStatic
    fun previousViews() = viewsVisited.dropLast(1)

    /** Appends [name], which becomes the current view. */
    @JvmStatic
    fun addVisitedView(name: String) {
        viewsVisited.add(name)
    }

    /**
     * Appends the fixed app-issues segments whatever path is passed in.
     */
    override fun HttpRequestBuilder.appendPath(path: String): HttpRequestBuilder {
        url { appendPathSegments("/ContactUsService/rest/v4/app-issues") }
        return this
    }

    class SendBugReport(val userMessage: String) : KtorRequest<Unit>("Send Customer Bug Report") {
        override suspend fun execute(client: HttpClient) {


            //filtering for spam

            if (userMessage.length < 25) return
            // Requires at least 6 distinct characters, counted case-sensitively and including
            // spaces and punctuation.
            if (userMessage.toCharArray().distinct().size < 6) return
            val words = userMessage.split("\\s+".toRegex()).filter { it.isNotEmpty() }
            if (words.size < 5) return
            // A word counts only if it has at least one vowel and one consonant from these
            // lowercase sets, so all-caps or numeric words fail.
            val englishLikenessCounter = words.count { word ->
                val vowels = word.count { it in "aeiouy" }
                val consonants = word.count { it in "bcdfghjklmnpqrstvwxyz" }
                vowels > 0 && consonants > 0
            }
            val englishLikeness = englishLikenessCounter.toDouble() / words.size
            // With 20 words, 19 passing gives 0.95 and is sent, while 18 (0.9) is dropped.
            if (englishLikeness < 0.95) return


            val messageAddition =
                "\n\nUSER MESSAGE: \n" +
                        "${userMessage} \n\n Views Visited: $viewsVisited"

            val response = client.request {
                configure().appendPath("/ContactUsService/rest/v4/app-issues")
                method = HttpMethod.Post
                addCusMtiAuth()
                setTextBody(
                    body =
                        "\n" +
                                "OS: ${platform.name} \n" +
                                "OS Version: $osVersion \n" +
                                "BuildNumber: ${getAppVersionCode()} \n" +
                                "AppSession: ${getAppSession()} \n" +
                                "StoreNumber: ${StoreManager.getStoreNumber()} \n" +
                                "IsSignedIn: ${AccountManager.isGuestSignedIn()} \n" +
                                "AppVersion: $appVersionName \n" +
                                messageAddition,
                addQuotes = false
                )
            }
            val success: Boolean = response.body<Boolean>()
            // Filtered messages return normally, so only a server reply of false surfaces as an
            // error.
            if (!success) {
                throw RuntimeException("Response was false")
            }

        }
    }
}
