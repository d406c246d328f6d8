/*
 * Suspending task that runs MMEWrapper.setupInternal with the stored context and configuration,
 * ignoring the coroutine scope it receives and returning that call's result.
 */
package app.diagnostics

import android.content.Context
import com.belnevio.MMEWrapper
import com.belnevio.MMEWrapperConfiguration
import kotlinx.coroutines.CoroutineScope

public class MmeSetupTask(
    @JvmField public val context: Context,
    @JvmField public val configuration: MMEWrapperConfiguration
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        MMEWrapper.setupInternal(context, configuration)
}
