package app.diagnostics

import com.belnevio.InMobileConfig

// Copies an InMobileConfig with its accountID replaced.
private class AccountIdCopier(private val accountId: String) : (InMobileConfig) -> InMobileConfig {
    /**
     * Only accountID changes; every other field keeps the input config's value.
     */
    override fun invoke(config: InMobileConfig): InMobileConfig = config.copy(accountID = accountId)
}
