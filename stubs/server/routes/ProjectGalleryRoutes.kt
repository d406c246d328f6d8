/*
 * Stand-in for the app's backend (part of stubs/server): the project gallery (the guest project
 * service): a project by id, the projects of a content category, and a guest's submitted project
 * with its images, over the seed projects of data/projectGallery.json. A submitted project is
 * held, unpublished, until the gallery's editors would take it.
 */
package stubs.server.routes

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import stubs.server.Area
import stubs.server.Backend
import stubs.server.HttpError
import stubs.server.Reply
import stubs.server.Router
import java.util.concurrent.atomic.AtomicInteger

/** The gallery's projects, published (seeded) and submitted, by project id. */
class ProjectGallery(backend: Backend) {
    val projects: MutableMap<String, JsonObject> = LinkedHashMap(
        backend.data("projectGallery").jsonArray.associate { it.jsonObject.details().text("id")!! to it.jsonObject }
    )

    /** Ids of the projects guests submitted, which the gallery does not show yet. */
    val submitted: MutableSet<String> = LinkedHashSet()
    private val nextId = AtomicInteger(9000)

    fun newId(): String = nextId.incrementAndGet().toString()
}

private fun JsonObject.details(): JsonObject = this["details"] as? JsonObject ?: JsonObject(emptyMap())

object ProjectGalleryRoutes : Area {
    private const val BASE = "/GuestProjectService/v1/projects"

    override fun register(router: Router, backend: Backend) {
        val gallery = { backend.state { ProjectGallery(backend) } }

        router.get("$BASE/{id}") { call ->
            val id = call.path("id")
            val project = synchronized(gallery()) { gallery().projects[id]?.takeIf { id !in gallery().submitted } }
                ?: throw HttpError(404, "No project $id")
            Reply.json(project)
        }

        // The published projects of a category, as their details.
        router.get("$BASE/category/{categoryId}") { call ->
            val category = call.path("categoryId")
            val list = synchronized(gallery()) {
                gallery().projects.filterKeys { it !in gallery().submitted }.values
                    .map { it.details() }.filter { it.text("categoryId") == category }
            }
            Reply.json(JsonArray(list))
        }

        // A guest's project: needs a title and the contact's email; answers the new id as text.
        router.post("$BASE/save") { call ->
            val body = call.json.jsonObject
            val details = body.details()
            if (details.text("title").isNullOrBlank()) throw HttpError(400, "Missing title")
            val contact = body["contact"] as? JsonObject
            if (contact?.text("email").isNullOrBlank()) throw HttpError(400, "Missing contact email")
            synchronized(gallery()) {
                val id = gallery().newId()
                val held = JsonObject(body + ("details" to JsonObject(details + ("id" to JsonPrimitive(id)))) + ("images" to JsonArray(emptyList())))
                gallery().projects[id] = held
                gallery().submitted += id
                Reply.text(id)
            }
        }

        // One image of a submitted project, added after the ones before it.
        router.post("$BASE/save/image") { call ->
            val image = call.json.jsonObject
            val id = image.text("projectId") ?: throw HttpError(400, "Missing projectId")
            if (image.text("content").isNullOrEmpty()) throw HttpError(400, "Missing image content")
            synchronized(gallery()) {
                val project = gallery().projects[id]?.takeIf { id in gallery().submitted } ?: throw HttpError(404, "No submitted project $id")
                val images = (project["images"] as? JsonArray).orEmpty() + image
                gallery().projects[id] = JsonObject(project + ("images" to JsonArray(images)))
            }
            Reply.noContent()
        }
    }
}
