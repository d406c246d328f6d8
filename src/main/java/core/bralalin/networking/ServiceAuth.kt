package core.bralalin.networking

import io.ktor.client.request.HttpRequestBuilder

/*
 * The service credentials that the store, store map and Gimli requests attach. The app's
 * credentials are not part of this build and the local backend checks none, so these attach
 * nothing.
 */

/** The store service's (EcomStoreService) credential. */
fun HttpRequestBuilder.addEssMtiAuth(): HttpRequestBuilder = this

/** The product location service's credential. */
fun HttpRequestBuilder.addProductLocationMtiAuth(): HttpRequestBuilder = this

/** The mobile app's Gimli (account service) credential. */
fun HttpRequestBuilder.addMobileAndroidAuth(): HttpRequestBuilder = this
