/*
 * Function object that returns config.copy with deviceToken set to the token supplied at
 * construction.
 */
package app.diagnostics

import com.belnevio.InMobileConfig

internal class DeviceTokenConfigUpdater(
    private val deviceToken: String
) : (InMobileConfig) -> InMobileConfig {

    override fun invoke(config: InMobileConfig): InMobileConfig {
        return config.copy(deviceToken = deviceToken)
    }
}
