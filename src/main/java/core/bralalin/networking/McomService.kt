/*
 * Adds the environment's path segment and a sourceId query parameter to a Ktor request builder;
 * the default variant does this with currentEnvironment.
 */
package core.bralalin.networking

import core.utils.http.HttpService

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter

interface McomService : HttpService {
    fun applyEnvironment(builder: HttpRequestBuilder, env: MenardEnvironment): HttpRequestBuilder {
        builder.addPathSegment(env.path)
        builder.parameter("sourceId", sourceId)
        return builder
    }

    fun applyDefaultEnvironment(builder: HttpRequestBuilder) =
        applyEnvironment(builder, currentEnvironment)
}
