/*
 * Builds the SDK's Koin modules and registers them with a KoinApplication. The module values are
 * created once, when the object is first used. setup then loads a per-call module holding the
 * given Context, the sensor module, one of two modules chosen by API level and the profile module,
 * followed by whatever ModuleRegistry returns.
 */
package app.diagnostics

import android.content.Context
import android.os.Build
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.module

object KoinModules {
    val contextModule: Module = module(moduleDeclaration = ContextModule.module)
    val sdkModule: Module = module(moduleDeclaration = SdkModule.module)
    val storageModule: Module = module(moduleDeclaration = StorageModule.module)
    val networkModule: Module = module(moduleDeclaration = NetworkModule.module)
    val loggingModule: Module = module(moduleDeclaration = LoggingModule.module)
    val securityModule: Module = module(moduleDeclaration = SecurityModule.module)
    val sensorModule: Module = module(moduleDeclaration = SdkModuleInit.module)
    val profileModule: Module = module(moduleDeclaration = ProfileModule.module)

    /**
     * Registers the SDK's [Module]s with this [KoinApplication].
     */
    fun KoinApplication.setup(
        context: Context
    ) {
        val modules = listOf(
            contextDefinitionModule(context),
            sensorModule,
            sdkVersionModule(Build.VERSION.SDK_INT),
            profileModule
        )
        this.modules(modules)
        this.modules(ModuleRegistry.modules())
    }

    /**
     * Module containing a definition of the given [Context].
     */
    fun contextDefinitionModule(context: Context): Module {
        // A new module is built on every call, unlike the shared module values above.
        return module(moduleDeclaration = ContextDefinition(context))
    }

    /**
     * Returns [contextModule] for API levels 18 to 23 and [sdkModule] for all others.
     */
    fun sdkVersionModule(sdk: Int): Module {
        // Example: 23 falls in 18 until 24 and gives contextModule, while 24 and 17 both give
        // sdkModule.
        return when (sdk) {
            in 18 until 24 -> {
                contextModule
            }
            else -> {
                sdkModule
            }
        }
    }
}
