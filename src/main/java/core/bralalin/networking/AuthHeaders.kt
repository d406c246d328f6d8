package core.bralalin.networking

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header

/*
 * The API-key headers the services ask for, named like the ones the services set themselves
 * ("bls_mti", "promoService_mti"). The keys belong to a deployment, not to the code.
 */

private fun HttpRequestBuilder.addKeyHeader(name: String): HttpRequestBuilder {
    header(name, "YOUR_${name.uppercase()}_KEY")
    return this
}

fun HttpRequestBuilder.addMtiBralalinAuth() = addKeyHeader("bralalin_mti")

fun HttpRequestBuilder.addMobileAndroidAuth() = addKeyHeader("mobile_android")

fun HttpRequestBuilder.addCheckoutServiceAuth() = addKeyHeader("checkoutService_mti")

fun HttpRequestBuilder.addPlsMobileAuth() = addKeyHeader("pls_mobile")

fun HttpRequestBuilder.addEmailServiceAuth() = addKeyHeader("emailService_mti")

fun HttpRequestBuilder.addEssMtiAuth() = addKeyHeader("ess_mti")

fun HttpRequestBuilder.addProductLocationMtiAuth() = addKeyHeader("productLocation_mti")

fun HttpRequestBuilder.addOpsMtiAuth() = addKeyHeader("ops_mti")

fun HttpRequestBuilder.addGpsMtiAuth() = addKeyHeader("gps_mti")

fun HttpRequestBuilder.addCusMtiAuth() = addKeyHeader("cus_mti")

fun HttpRequestBuilder.addMobileDsAuth() = addKeyHeader("mobile_ds")

/** The "Authorization" value of the receipt and push-inbox services. */
fun authorizationHeader(): String = "Bearer YOUR_AUTHORIZATION_KEY"
