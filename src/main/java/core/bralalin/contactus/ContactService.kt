/*
 * Builds contact-form submissions and rebate-form download requests for the gateway service.
 * ContactUs is a KtorRequest that maps its form fields into an AzureContactUsDTO, posts it as JSON
 * and reads the reply as a ContactUsResponse. getRebateFormRequest sends nothing; it fills a
 * request builder and hands back the resulting URL and headers so the caller can fetch the PDF
 * itself. Both paths add gateway headers and a path to the builder before setting anything else.
 */
package core.bralalin.contactus

import core.bralalin.contactus.model.AzureContactUsDTO
import core.bralalin.contactus.model.ContactUsResponse
import core.bralalin.contactus.model.ImageAttachment
import core.bralalin.networking.AzureService
import core.bralalin.networking.KtorRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

object ContactService: AzureService {


	class ContactUs(
		val reason: String,
		val firstName: String?,
		val lastName: String?,
		val email: String?,
		val phone: String?,
		val address: String?,
		val address2: String?,
		val city: String?,
		val state: String?,
		val zip: String?,
		val country: String?,
		val subject: String?,
		val otherSubject: String?,
		val message: String?,
		val orderNumber: String?,
		val attachments: List<ImageAttachment>
	) : KtorRequest<ContactUsResponse>("Submit Contact Form"){


		override suspend fun request(client: HttpClient) : ContactUsResponse{

			// An "other" subject is sent with placeholder state and zip values and the free-text subject
			val stateOut = if(subject.equals("other", ignoreCase = true)) "NA" else state
			val zipOut = if(subject.equals("other", ignoreCase = true)) "11111" else zip
			// A null subject fails the case-insensitive check, so state, zip and subject are then
			// sent unchanged; for example "OTHER" still matches and swaps in the placeholders.
			val subjectOut = if (subject.equals("other", ignoreCase = true)) otherSubject else subject

			// The response body is deserialized straight into ContactUsResponse, and no exception
			// is caught here, so network or parsing failures reach the caller.
			return client.request {
				addGatewayHeaders()
				appendPath(this, "/contact-us/v1/submit")
				method = HttpMethod.Post
				// Attachments with identical content are sent once, keeping the first.
				setJsonBody(this, AzureContactUsDTO(
					firstName = firstName,
					lastName = lastName,
					email = email,
					phone = phone,
					addressLine1 = address,
					addressLine2 = address2,
					city = city,
					state = stateOut,
					zip = zipOut,
					country = country,
					subject = subjectOut,
					comment = message,
					orderNumber = orderNumber,
					reason = reason,
					attachments = attachments.distinctBy { it.content },
				))
			}.body()
		}

	}



	/**
	 * The rebate form PDF filled in with the guest's name, address and email: its URL and the
	 * headers to download it with.
	 */
	fun getRebateFormRequest(
		firstName: String,
		lastName: String,
		addressLine1: String,
		addressLine2: String,
		city: String,
		zipCode: String,
		stateCode: String,
		email: String
	): Pair<String, Map<String, String>> {
		// The builder is never executed; it only serves to compose the URL with its query string
		// and the headers.
		val builder = HttpRequestBuilder().apply {
			addGatewayHeaders()
			appendPath(this, "/rebate-service/v1/rebate-form")
			parameter("firstName", firstName)
			parameter("lastName", lastName)
			parameter("addressLine1", addressLine1)
			parameter("addressLine2", addressLine2)
			parameter("city", city)
			parameter("zipCode", zipCode)
			parameter("state", stateCode)
			parameter("email", email)
		}
		// Only the first value of each header is kept, so a header name that carries several
		// values becomes a single map entry.
		return builder.url.buildString() to builder.headers.entries().associate { it.key to it.value.first() }
	}
}
