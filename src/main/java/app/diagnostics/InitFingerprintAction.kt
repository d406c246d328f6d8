package app.diagnostics

import kotlinx.coroutines.CoroutineScope

// Resolves the biometric service and logs, without rethrowing, any failure on the way.
internal suspend fun CoroutineScope.initFingerprintAction() {
    // A missing or failing service is only logged here and execution continues, so callers never
    // see this exception.
    runCatching {
        LazyFactory.instance.resolve(BiometricService::class) as BiometricService?
    }.onFailure {
        Logging.logger.e("BiometricService is not available", it)
    }

    runCatching {
        null
    }.onFailure {
        Logging.logger.e(
            "Failed to initialize fingerprint list. Changes might " +
                    "not be detected on first collection.",
            it
        )
    }
}
