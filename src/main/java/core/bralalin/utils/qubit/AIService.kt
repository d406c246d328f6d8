/*
 * Fetches a generated answer for a question in two steps. The first request returns query and
 * answer ids plus an authorization key. A second streaming request fetches the answer fragments
 * using those values. Both steps are reported through qubitLogger. The streaming call reads its
 * organization from DevicePreferences.aiOrganization, which ShowQubitAIContent sets from its
 * response body. If that value is still null when GetQueryStream runs, requireNotNull throws.
 */
package core.bralalin.utils.qubit

import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import core.bralalin.networking.createHttpClient
import core.bralalin.networking.getCoveoUrlKey
import core.bralalin.networking.getUserAgent
import core.bralalin.search.getSearchAndSuggestClientId
import core.bralalin.utils.DevicePreferences
import core.bralalin.utils.qubit.model.QBAnswerObject
import core.bralalin.utils.qubit.model.QBGeneratedAnswer
import core.bralalin.utils.qubit.model.QBSearchGeneratedAnswer
import core.bralalin.utils.qubit.model.QBSearchQuery
import core.bralalin.utils.qubit.model.ai.AIAnswerData
import core.bralalin.utils.qubit.model.ai.AIQueryResponse
import core.bralalin.utils.qubit.model.ai.GeneratedResponse
import core.utils.hasContent
import core.utils.http.Request
import core.utils.http.bralalinJson
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.datetime.Clock

object AIService : BralalinService {

    class GetGeneratedResponse(
        private val queryString: String
    ) : KtorRequest<GeneratedResponse>("Retrieve project assistance") {

        override suspend fun execute(client: HttpClient): GeneratedResponse {
            // The timer starts here and is read right after the first request. The reported
            // responseTime therefore covers only that call, not the stream fetch.
            val start = Clock.System.now().toEpochMilliseconds()
            val builder = HttpRequestBuilder().setServiceUrl(false).setApi("/SearchAndSuggestService/v1/generative-answer.ajx")
                .apply {
                    method = HttpMethod.Get
                    header("Authorization", getCoveoUrlKey())
                    parameter("question", queryString)
                    parameter("client-id", getSearchAndSuggestClientId())
                }
            val response = HttpStatement(builder, client).execute().body<AIQueryResponse>()
            val duration = Clock.System.now().toEpochMilliseconds() - start
            // Generated Answer Request
            qubitLogger(
                "bralalin.ecSearch",
                bralalinJson.encodeToString(
                    QBSearchGeneratedAnswer.serializer(), QBSearchGeneratedAnswer(
                        QBAnswerObject(response.generativeAnswerId, format = "bullet"),
                        QBSearchQuery(response.searchQueryId, queryString, searchHub = "GenAI Content Search"),
                        responseTime = duration
                    )
                )
            )
            // Query Stream Response
            val answers = GetQueryStream(response).execute()
            // Entries with no end-of-stream payload are the answer fragments. They keep the order
            // in which they appear in the stream.
            val answerDataList = answers.filter { it.toEndOfStream() == null }
            // first throws NoSuchElementException if the stream held no end-of-stream entry. Its
            // answerGenerated flag sets the result's flag, and a null flag counts as false.
            val retVal = answers
                .first { it.toEndOfStream() != null }
                .let {
                    GeneratedResponse(
                        response.searchQueryId,
                        response.generativeAnswerId,
                        ArrayList(answerDataList),
                        it.toEndOfStream()?.answerGenerated ?: false
                    )
                }

            // Response Records
            qubitLogger(
                "bralalin.ecGeneratedAnswer",
                bralalinJson.encodeToString(
                    QBGeneratedAnswer.serializer(), QBGeneratedAnswer(
                        QBAnswerObject(
                            retVal.generatedAnswerId, answers.mapNotNull { it.toEndOfStream() }
                                .firstOrNull()?.answerGenerated ?: false,
                            length = retVal.answers.mapNotNull { it.toMessage()?.textDelta }.joinToString("").length
                        ),
                        QBSearchQuery(retVal.searchQueryId)
                    )
                )
            )
            // The second log entry uses the total length of all textDelta fragments joined
            // together. For example, the fragments "Use " and "glue" give a length of 8.
            return retVal
        }
    }

    class GetQueryStream(
        val response: AIQueryResponse
    ) : Request<Array<AIAnswerData>>(null) {

        /**
         * A new client is created for each call and closed by use when the block ends.
         */
        override suspend fun execute(): Array<AIAnswerData> = createHttpClient(ContentType.Any).use { client ->
            val builder = HttpRequestBuilder()
                .withBaseUrl("https://platform.cloud.coveo.com")
                .setApi(
                    "/rest/organizations/${requireNotNull(DevicePreferences.aiOrganization)}" +
                            "/machinelearning/streaming/${response.generativeAnswerId}"
                )
                .apply {
                    method = HttpMethod.Get
                    // The bearer token comes from the authorizationKey returned by the first
                    // request, not from getCoveoUrlKey.
                    header(HttpHeaders.Authorization, "Bearer ${response.authorizationKey}")
                    header("userAgent", getUserAgent())
                }
            val content = HttpStatement(builder, client).execute().bodyAsText()
            // The regex keeps only whole lines that start with "data:{" and end with "}". drop(5)
            // strips the "data:" prefix, so "data:{\"x\":1}" decodes as "{\"x\":1}". Any other
            // lines in the stream are ignored.
            Regex("^data:\\{.*?\\}$", RegexOption.MULTILINE)
                .findAll(content)
                .map { bralalinJson.decodeFromString(AIAnswerData.serializer(), it.value.drop(5)) }
                .toList()
                .toTypedArray()
        }
    }

    /**
     * Asks the service whether generated content applies to a category. The returned body also
     * serves as the organization used in the streaming URL.
     */
    class ShowQubitAIContent(private val categoryId: String) : KtorRequest<Boolean>(null) {

        override suspend fun execute(client: HttpClient): Boolean {
            val builder = HttpRequestBuilder().setServiceUrl(false).setApi("/SearchAndSuggestService/v1/generative-answer/show.ajx")
                .apply {
                    method = HttpMethod.Get
                    header("Authorization", getCoveoUrlKey())
                    parameter("client-id", getSearchAndSuggestClientId())
                    parameter("category-id", categoryId)
                }
            return HttpStatement(builder, client).execute().bodyAsText().let {
                // The body is stored before the content check runs. Because of this, the stored
                // value is replaced on every call, whatever the result.
                DevicePreferences.aiOrganization = it
                it.hasContent()
            }
        }
    }
}
