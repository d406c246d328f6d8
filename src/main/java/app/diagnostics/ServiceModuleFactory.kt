/*
 * A Koin factory that builds Preferences from the Context, ProviderResolver and Evaluator found in
 * the given scope. It ignores any parameters passed to it.
 */
package app.diagnostics

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceModuleFactory : Function2<Scope, ParametersHolder, Preferences> {

    override fun invoke(scope: Scope, params: ParametersHolder): Preferences {
        // Koin's get throws if the scope has no definition for the requested type.
        val context: Context = scope.get()
        val resolver = scope.get<ProviderResolver>()
        val evaluator: Evaluator = scope.get()
        return Preferences(context, resolver, evaluator)
    }
}
