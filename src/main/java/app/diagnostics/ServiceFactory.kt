/*
 * Koin definition function that resolves a ServiceDependency and an Evaluator from the scope and
 * builds a new ServiceInstance from them, ignoring any passed parameters.
 */
package app.diagnostics

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceFactory :
    Lambda<ServiceInstance>(2),
    Function2<Scope, ParametersHolder, ServiceInstance> {

    override fun invoke(scope: Scope, params: ParametersHolder): ServiceInstance {
        val dependency = scope.get<ServiceDependency>()
        val evaluator: Evaluator = scope.get()
        return ServiceInstance(dependency, evaluator)
    }
}
