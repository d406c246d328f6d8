/*
 * Serializable payload that wraps enrollment data as one SdkPayload variant.
 */
package app.diagnostics

import kotlinx.serialization.Serializable

@Serializable
data class InAuthenticateEnrollment(val data: EnrollmentData) : SdkPayload
