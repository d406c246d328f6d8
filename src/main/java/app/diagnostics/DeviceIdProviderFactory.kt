/*
 * Koin factory function that builds a DeviceIdProvider from the BlackBox resolved in the given
 * scope, ignoring the passed parameters.
 */
package app.diagnostics

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceIdProviderFactory : Function2<Scope, ParametersHolder, DeviceIdProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceIdProvider {
        val blackBox = scope.get<BlackBox>()
        return DeviceIdProvider(blackBox)
    }
}
