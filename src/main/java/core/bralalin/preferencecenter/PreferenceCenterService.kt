/*
 * Requests the preference-center layout and sends subscription changes as a PATCH, both through
 * the gateway headers. GetPreferences passes AccountManager.email as a header and passes its
 * isNotEmpty() result as the withsubscriberdata query flag. SavePreferences builds a SaveBody from
 * its change set, the given email or else AccountManager.email, and its optIn flag. Its secondary
 * constructors either send no changes with optIn true, or turn a subscription-to-value map into
 * change descriptions with optIn false.
 */
package core.bralalin.preferencecenter

import core.bralalin.account.AccountManager
import core.bralalin.networking.AzureService
import core.bralalin.networking.KtorRequest
import core.bralalin.preferencecenter.model.ChangeDescription
import core.bralalin.preferencecenter.model.PreferenceCenterResponse
import core.bralalin.preferencecenter.model.PreferenceLayout
import core.bralalin.preferencecenter.model.SaveBody
import core.bralalin.preferencecenter.model.Subscription
import core.bralalin.preferencecenter.model.SubscriptionType
import core.utils.isNotEmpty
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.patch

object PreferenceCenterService : AzureService {

    class GetPreferences : KtorRequest<PreferenceLayout>("Get Preferences") {

        override suspend fun execute(client: HttpClient): PreferenceLayout {
            val response = client.get {
                addGatewayHeaders()
                appendPath(this, "/marketing-integration-service/v1/preferencecenter/layout/v2")

                parameter("withsubscriberdata", AccountManager.email.isNotEmpty())
                header("email", AccountManager.email)
            }

            // The !! throws a NullPointerException when the response carries no layout.
            return response.body<PreferenceCenterResponse>().layout!!
        }
    }

    class SavePreferences(
        val changeDescriptions: Set<ChangeDescription>,
        val optIn: Boolean,
        val email: String?
    ) :
        KtorRequest<Unit>("Save Preferences") {

        constructor(email: String?) : this(emptySet(), true, email)

        constructor(changes: Map<Subscription, String>, email: String?) : this(
            buildChangeSet(changes), false, email
        )

        override suspend fun execute(client: HttpClient) {
            client.patch {
                addGatewayHeaders()
                appendPath(this, "/marketing-integration-service/v1/subscriber/v2")

                setJsonBody(
                    this,
                    SaveBody(
                        changeDescriptions = changeDescriptions,
                        email = email ?: AccountManager.email,
                        removeFromSuppression = if (AccountManager.isGuestSignedIn()) optIn else true
                    )
                )
            }
        }

        private companion object {

            /**
             * Example: for {A (BOOLEAN, details D1 and D2) to "false", B to "x", D1 to "y"},
             * nestedPaths is [D1, D2]. The replace for D1 is dropped, and removes for D1 and D2
             * are added. The result is replace A, replace B, remove D1, remove D2. Any value that
             * String.toBoolean does not read as true counts as switched off.
             */
            fun buildChangeSet(changes: Map<Subscription, String>): MutableSet<ChangeDescription> {
                // Boolean subscriptions switched off drop their nested detail subscriptions
                val nestedChanges = changes.filter {
                    it.key.subscriptionDetail.isNotEmpty()
                            && it.key.type == SubscriptionType.BOOLEAN
                            && !it.value.toBoolean()
                }

                val nestedPaths = nestedChanges.flatMap { (key, _) ->
                    key.subscriptionDetail.map {
                        it.patchPath
                    }
                }

                val changeSet =
                    changes.map { (key, value) ->
                        ChangeDescription.replaceValue(
                            key.patchPath, value
                        )
                    }.filterNot { it.path in nestedPaths }
                        .toMutableSet()

                // The nested paths must be filtered out first, because the set treats equal paths
                // as duplicates and would keep the replace and skip the remove.
                nestedPaths.forEach {
                    changeSet.add(ChangeDescription.removeValue(it))
                }

                return changeSet
            }
        }
    }
}
