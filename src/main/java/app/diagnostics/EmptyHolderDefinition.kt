/*
 * Koin definition function that supplies a new EmptyHolder on each successful call. invoke
 * forwards to dispatch, whose forwarding branch re-dispatches with a second key. Only the
 * construction branch creates the holder, and other remainders return null.
 */
package app.diagnostics

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class EmptyHolderDefinition : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any? = dispatch(46082, scope, holder)

    public companion object {
        @JvmStatic
        public fun dispatch(key: Int, vararg args: Any?): Any? {
            val index = key % (KeyTable.seed() xor 0x8ee9e259.toInt())
            if (index != 2) {
                if (index != 3) {
                    return null
                }
                return EmptyHolder()
            }
            return dispatch(32259, args[0] as Scope, args[1] as ParametersHolder)
        }
    }
}
