@file:JvmName("UrlUtilsKt")

package core.bralalin.networking

import com.russhwolf.settings.ObservableSettings
import core.utils.createSettings
import core.utils.http.Callback
import core.utils.http.extractHost

/**
 * The environment's own settings: "build" holds the build's environment, "environment" a
 * persisted override, "localUrl" the origin of [MenardEnvironment.LOCAL].
 */
val settings: ObservableSettings
    get() = createSettings("environment")

private var selectedEnvironment: MenardEnvironment? = null

/**
 * The environment requests go to. Until [core.bralalin.utils.initialize] sets it, the persisted
 * override, else the persisted build environment, else [MenardEnvironment.PROD].
 */
var currentEnvironment: MenardEnvironment
    get() = selectedEnvironment
        ?: (loadPersistedEnvironment() ?: settings.getStringOrNull("build")?.let(::environmentNamed)
        ?: MenardEnvironment.PROD).also { selectedEnvironment = it }
    set(value) {
        selectedEnvironment = value
    }

val environment: MenardEnvironment
    get() = currentEnvironment

fun currentEnvironment(): MenardEnvironment = currentEnvironment

/**
 * Stores [environment] as the override for the next starts; null removes the override.
 */
fun persistEnvironment(environment: MenardEnvironment?) {
    if (environment == null) settings.remove("environment")
    else settings.putString("environment", environment.name)
}

fun loadPersistedEnvironment(): MenardEnvironment? =
    settings.getStringOrNull("environment")?.let(::environmentNamed)

private fun environmentNamed(name: String) = MenardEnvironment.entries.firstOrNull { it.name == name }

/**
 * Switches to [environment] through [EnvironmentService.ChangeEnvironment] and reports to [callback].
 */
fun changeEnvironment(environment: MenardEnvironment, callback: Callback<Unit>) =
    EnvironmentService.ChangeEnvironment(environment).uponResponse(callback)

/** The host of the current environment's web site. */
val environmentId: String
    get() = extractHost(currentEnvironment.hostUrl)

/**
 * Makes a site path ("/home.html", "search.html?q=1") a full URL of the current environment; a
 * full URL keeps its own host.
 */
fun resolveEnvironmentUrl(url: String): String =
    if (url.contains("://")) url else currentEnvironment.buildUrl(url)

@JvmName("resolveEnvironmentUrlOf")
fun String.resolveEnvironmentUrl(): String = resolveEnvironmentUrl(this)

/** Java name of [resolveEnvironmentUrl]. */
fun getFullUrl(path: String): String = resolveEnvironmentUrl(path)

fun buildWebUrl(path: String): String = resolveEnvironmentUrl(path)

fun toSiteUrl(path: String): String = resolveEnvironmentUrl(path)

/** The design service's and the design site's address: the environment's site serves them. */
fun getDesignitUrl(): String = currentEnvironment.hostUrl

/** Media (images, PDFs) are served by the environment's site under the same paths. */
fun resolveMediaUrl(url: String): String = resolveEnvironmentUrl(url)

@JvmName("resolveMediaUrlOf")
fun String.resolveMediaUrl(): String = resolveEnvironmentUrl(this)

fun toImageUrl(path: String): String = resolveEnvironmentUrl(path)

fun String.resolveImageUrl(): String = resolveEnvironmentUrl(this)

/** This site path as a link on the current environment's host. */
fun String.buildUrl(): String = environment.buildUrl(this)
