/*
 * Models one project gallery submission as a serializable record: the submitter's contact and
 * address details, the project's location, dates and free-text answers, and how the submitter
 * heard of the gallery.
 */
package core.bralalin.projectgallery.model

import kotlinx.serialization.Serializable

/**
 * Every field is a nullable String with no default, so Kotlin callers must pass all of them,
 * though any may be null; the start and completion dates stay plain unparsed text.
 */
@Serializable
data class ProjectGalleryBody(
    val fullName: String?,
    val state: String?,
    val address: String?,
    val city: String?,
    val zip: String?,
    val country: String?,
    val guestEmail: String?,
    val projectState: String?,
    val projectCity: String?,
    val projectCountry: String?,
    val projectTitle: String?,
    val projectStartDate: String?,
    val projectCompletionDate: String?,
    val projectDescription: String?,
    val projectMaterialAndToolList: String?,
    val projectInspiration: String?,
    val projectHow: String?,
    val projectBest: String?,
    val projectUnique: String?,
    val learnSource: String?,
    val customLearnSource: String?
)
