/*
 * Fetches the content layout for one category and reshapes it before returning it.
 * GetDynamicContent sends a GET request with the category, the store id from StoreManager and
 * internal=false, then decodes a ContentResponse. Two rewrites follow in order, each making extra
 * calls on the same client. First, generated-answer components are removed when the response
 * reports generative AI but AIService declines to show it. Second, each container holding a
 * "Gallery Projects" component is rebuilt from ProjectGalleryService results for that container's
 * own category ID.
 */
package core.bralalin.search

import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import core.bralalin.projectgallery.ProjectGalleryService
import core.bralalin.projectgallery.model.toContentComponent
import core.bralalin.search.model.Categories
import core.bralalin.search.model.ContentContainer
import core.bralalin.search.model.ContentResponse
import core.bralalin.search.model.ContentType
import core.bralalin.store.StoreManager
import core.bralalin.utils.qubit.AIService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

object ContentService : BralalinService {
    class GetDynamicContent(val categoryId: String?) : KtorRequest<ContentResponse>("Get Results") {
        constructor(categories: Categories) : this(categories.id)

        override suspend fun execute(client: HttpClient): ContentResponse {
            // A null categoryId throws IllegalArgumentException here, before any request is sent.
            val categoryId = requireNotNull(this.categoryId)
            val constructor = HttpRequestBuilder().apply {
                this.configure(true).setPath("/ContentService/v2/content")
                method = HttpMethod.Get
                parameter("category-id", categoryId)
                parameter("store-id", StoreManager.storeId)
                parameter("internal", false)
            }
            val res = HttpStatement(constructor, client).execute().body<ContentResponse>()
            val response = when (res.hasGenerativeAI) {
                true -> {
                    // AIService is only called when hasGenerativeAI is true. When it returns
                    // false, GENERATED_ANSWER components are filtered out of every container, and
                    // the order of containers and of the remaining components is kept.
                    if (!AIService.ShowQubitAIContent(categoryId).execute(client)) {
                        res.copy(containerDTOs = res.containerDTOs.map {
                            it.copy(componentDTOs = it.componentDTOs.filter { it.contentType != ContentType.GENERATED_ANSWER })
                        })
                    } else res
                }

                else -> res
            }

            // Containers holding gallery projects are replaced by the galleries of their category
            return response.takeIf { response.containerDTOs.isNotEmpty() }
                ?.takeIf { response.containerDTOs.any { it.componentDTOs.any { it.attributeType == "Gallery Projects" } } }
                ?.copy(
                    containerDTOs = response.containerDTOs.map {
                        if (it.componentDTOs.any { it.attributeType == "Gallery Projects" }) {
                            // This shadows the request's categoryId. If no component in the
                            // container yields a CATEGORY ID attribute, requireNotNull throws and
                            // the whole request fails.
                            val categoryId = requireNotNull(it.componentDTOs.firstNotNullOfOrNull { it.attributeValueFrom("CATEGORY ID") })
                            val projects = ProjectGalleryService.GetProjectGalleriesByCategory(categoryId)
                                .execute(client).map { it.toContentComponent }

                            // The rebuilt container holds only the converted gallery projects, so
                            // that container's original components are dropped.
                            ContentContainer(projects)
                        } else it
                    }
                ) ?: response
        }
    }
}
