/*
 * Builds relative URLs for a dynamic content page, each carrying store id, visitor id and a
 * disclaimer flag before being passed through resolveEnvironmentUrl. The category, pushed-message
 * and template builders differ only in which id selects the content and how the disclaimer flag is
 * set.
 */
package core.bralalin.content.model

import core.bralalin.messsagecenter.model.PushNotificationDBO
import core.bralalin.networking.getVisitorId
import core.bralalin.networking.resolveEnvironmentUrl
import core.bralalin.store.StoreManager
import io.ktor.http.encodeURLParameter

const val contentPath = "dynamic-content-mti.html"

fun buildContentCategoryUrl(
    categoryId: String,
    anchor: String? = null,
    includeRebateDisclaimer: Boolean = true
): String {

    val storeId = StoreManager.getStoreId()
    val visitorId = getVisitorId().invoke()
    var url =
        "$contentPath?categoryId=$categoryId&storeId=$storeId&qubitId=$visitorId&includeLegalDisclaimer=${includeRebateDisclaimer}"
    url = resolveEnvironmentUrl(url)

    // The anchor is added after environment resolution, so resolveEnvironmentUrl never receives
    // the fragment.
    if (anchor != null) {
        url += "#$anchor"
    }

    return url
}

fun buildContentMessageUrl(message: PushNotificationDBO): String {
    val urlBuilder = StringBuilder()
    urlBuilder.append(contentPath + "?")

    // contentId takes precedence; templateId is used only when contentId is null.
    if (message.contentId != null) {
        urlBuilder.append("categoryId=${message.contentId}")
    } else {
        urlBuilder.append("templateId=${message.templateId}")
    }

    val storeId = StoreManager.getStoreId()
    val visitorId = getVisitorId().invoke()
    // The disclaimer is requested only when there are no personalizations, so an empty map gives
    // true.
    urlBuilder.append("&storeId=$storeId&qubitId=$visitorId&includeLegalDisclaimer=${message.personalizations.isEmpty()}")

    for ((key, value) in message.personalizations) {
        // Values are URL-encoded with spaces as plus signs, so "two words" becomes "two+words".
        val encodedParam = value.encodeURLParameter(spaceToPlus = true)
        urlBuilder.append("&$key=$encodedParam")
    }
    var url = urlBuilder.toString()
    url = resolveEnvironmentUrl(url)

    return url
}

fun buildContentTemplateUrl(templateId: String): String {
    val storeId = StoreManager.getStoreId()
    val visitorId = getVisitorId().invoke()

    var url =
        "$contentPath?templateId=$templateId&storeId=$storeId&qubitId=$visitorId&includeLegalDisclaimer=false"

    url = resolveEnvironmentUrl(url)

    return url
}
