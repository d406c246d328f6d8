/*
 * Starts setup work in two forms: save launches a save task in the background and reports through
 * a callback, while initialize suspends until its own task returns a result.
 */
package app.diagnostics

import android.content.Context
import com.belnevio.InMobileCallback
import com.belnevio.InMobileConfig

class ConfigSaver private constructor(){
    private val core: InMobileCore
        get() = InMobileCore.lazyInstance.value

    /**
     * JvmOverloads gives Java callers overloads that drop config, then also databasePassword,
     * while callback stays required.
     */
    @JvmOverloads
    fun save(
        context: Context,
        databasePassword: String? = null,
        config: InMobileConfig? = null,
        callback: InMobileCallback
    ) {
        ContextRegistry.get(context)
        TaskRunner.launch(callback, SaveTask(context, config, databasePassword, null))
    }

    suspend fun initialize(
        context: Context,
        databasePassword: String? = null,
        config: InMobileConfig? = null
    ): Any? = TaskRunner.await(InitializeTask(context, config, databasePassword, null))
}
