package app.diagnostics

import android.content.Context
import com.belnevio.InMobileConfig
import kotlinx.coroutines.CoroutineScope

// Runs SessionManager setup with the given config, or with one built for the context when none is given.
internal suspend fun CoroutineScope.setupAccount(
    appContext: Context,
    initialConfig: InMobileConfig?,
    accountId: String,
): String {
    // Force-initializes ServiceLocator for this context.
    ServiceLocator.get(appContext)
    // An explicit config is used as given; the factory builds one only when initialConfig is null.
    var config = initialConfig ?: ConfigFactory.create(appContext, ServiceLocator.resolve(SerializationService::class))
    ServiceLocator.resolve(SessionManager::class).setup(accountId = accountId, config = config)
    // Reports the config's accountID, which can differ from the accountId argument.
    return "Setup complete for accountID ${config.accountID}"
}
