/*
 * Wraps the project gallery endpoints of the guest project service as request objects, each of
 * which builds a Ktor request and decodes its body. Two of them fetch projects, one by id and one
 * by category. Saving takes two steps: SaveProjectGallery posts the project fields and takes the
 * response text as the project id. It then hands that id to SaveProjectGalleryImages, which tags
 * each image with it and posts the images one after another, passing each image's index to a
 * progress callback. Every request applies the same environment flag and auth step before sending.
 */
package core.bralalin.projectgallery

import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import core.bralalin.networking.addGpsMtiAuth
import core.bralalin.projectgallery.model.ProjectGalleryContact
import core.bralalin.projectgallery.model.ProjectGalleryDetails
import core.bralalin.projectgallery.model.ProjectGalleryImage
import core.bralalin.projectgallery.model.ProjectGalleryMaterial
import core.bralalin.projectgallery.model.ProjectGalleryModel
import core.utils.http.StatusCodeException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.content.ProgressListener
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

object ProjectGalleryService : BralalinService {

/**
 * Fetches one project, inserting the id into the path as given and decoding the body straight into
 * a ProjectGalleryModel.
 */
class GetProjectGalleryById(val id: String) :
    KtorRequest<ProjectGalleryModel>("Get Project Details") {
    override suspend fun execute(client: HttpClient): ProjectGalleryModel {
        return client
            .request(
                HttpRequestBuilder().applyEnvironmentWithFlag(true).appendPath("/GuestProjectService/v1/projects/$id").apply {
                        method = HttpMethod.Get
                        addGpsMtiAuth()
                    }
                )
            .body()
    }
}


/**
 * The projects of a content category, which the content page shows in place of its gallery
 * containers.
 */
class GetProjectGalleriesByCategory(val categoryId: String) :
    KtorRequest<List<ProjectGalleryDetails>>("Get Project Galleries") {
    override suspend fun execute(client: HttpClient): List<ProjectGalleryDetails> =
        client.request(
            HttpRequestBuilder().applyEnvironmentWithFlag(true).appendPath("/GuestProjectService/v1/projects/category/$categoryId").apply {
                method = HttpMethod.Get
                addGpsMtiAuth()
            }
        ).body()
}

/**
 * Only images and progressHandler are kept as properties, and the other parameters serve only to
 * build requestBody.
 */
class SaveProjectGallery(title: String,
   projectCity: String,
   projectState: String?,
   projectCountry: String?,
   startDate: String,
   completedDate: String,
   description1: String,
   description2: String,
   description3: String,
   description4: String,
   description5: String,
   discovery: String,
   contact: ProjectGalleryContact,
    materials: List<String>,
    val images: ArrayList<ProjectGalleryImage>,
    private val progressHandler: (Int) -> Any?
) :
    KtorRequest<String>("Save Project") {

    /**
     * Built once at construction, so every call to execute posts the same model.
     */
    val requestBody = ProjectGalleryModel(
        title, projectCity, projectState, projectCountry, startDate, completedDate,
        description1, description2, description3, description4, description5,
        discovery, contact, materials
    )


    override suspend fun execute(client: HttpClient): String {
        var result =  client.request(
            HttpRequestBuilder().applyEnvironmentWithFlag(true).appendPath("/GuestProjectService/v1/projects/save").apply {
                method = HttpMethod.Post
                setBody(requestBody)
                addGpsMtiAuth()
            }
        )
            .body<String>()

        // Runs on the same client after the project post returns. If that post throws, no image is
        // sent. If an image upload throws, the id is never returned to the caller, even though the
        // project post has already completed.
        SaveProjectGalleryImages(result,images,progressHandler).execute(client)

        return result
    }
}

class SaveProjectGalleryImages(val projectId:String, val images:List<ProjectGalleryImage>, private val progressHandler: (Int) -> Any?):
    KtorRequest<Unit>("Save Project Gallery Image")
{
    override suspend fun execute(client: HttpClient) {
      // Images go one at a time, in list order. A StatusCodeException for one image is caught so
      // the rest still upload, and the first one is thrown once the loop ends, while any other
      // exception stops the loop and reaches the caller.
      var firstError: StatusCodeException? = null
      images.forEachIndexed { index, image ->
          try {
              // Sets the id on the caller's own image objects, so the list given to
              // SaveProjectGallery carries it afterwards, including images whose upload fails.
              image.projectId = projectId
              client
                  .request(
                      HttpRequestBuilder().applyEnvironmentWithFlag(true).appendPath("/GuestProjectService/v1/projects/save/image").apply {
                          method = HttpMethod.Post
                          addGpsMtiAuth()
                          contentType(ContentType.Application.Json)
                          setBody(image)
                          onUpload(
                              object : ProgressListener {
                                  override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
                                     // The handler gets only the image's position, not byte
                                     // counts, and may be called many times for one image as it
                                     // uploads, so the third image reports 2 repeatedly.
                                     progressHandler.invoke(index)
                                  }
                              }
                          )
                      }
                  )
                  .body<Unit>()


          } catch (error:StatusCodeException) {
              // Errors after the first are dropped.
              if (firstError == null) firstError = error
          }
        }
        firstError?.let { throw it }
    }
}
}
