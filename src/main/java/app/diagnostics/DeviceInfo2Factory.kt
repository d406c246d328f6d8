/*
 * Koin factory function that builds DeviceInfo2 from the Context and the Evaluator resolved in the
 * scope; the passed parameters are not read.
 */
package app.diagnostics

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceInfo2Factory : Function2<Scope, ParametersHolder, DeviceInfo2> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceInfo2 {
        val context = scope.get<Context>()
        val networkMetrics = scope.get<Evaluator>()
        return DeviceInfo2(context, networkMetrics)
    }
}
