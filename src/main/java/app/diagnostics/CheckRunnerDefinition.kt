/*
 * Koin definition function that builds a CheckRunner from the Context and Evaluator resolved in
 * the given scope. invoke forwards to dispatch, and its second branch re-dispatches with another
 * key. A CheckRunner results only when that key reduces to the construction branch; any other
 * remainder yields null.
 */
package app.diagnostics

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class CheckRunnerDefinition : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any? = dispatch(31106, scope, holder)

    public companion object {
        @JvmStatic
        public fun dispatch(key: Int, vararg args: Any?): Any? {
            val index = key % (KeyTable.seed() xor 0x8ee9e259.toInt())
            if (index != 2) {
                if (index != 3) {
                    return null
                }
                val scope = args[0] as Scope
                val context = scope.a(null, Context::class, null) as Context
                val evaluator = scope.a(null, Evaluator::class, null) as Evaluator
                return CheckRunner(context, evaluator)
            }
            return dispatch(89859, args[0] as Scope, args[1] as ParametersHolder)
        }
    }
}
