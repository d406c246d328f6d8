/*
 * Function object that fills a Koin module: it includes the shared SDK modules, then registers
 * each SDK component as a root-scope singleton. Because it is a (Module) -> Unit, it can be passed
 * wherever a module-building block is expected.
 */
package app.diagnostics

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

internal object SdkModuleInit : (Module) -> Unit {
    /**
     * This only records includes and definitions; no component is built here.
     */
    override fun invoke(module: Module) {
        // Include the shared SDK modules
        module.includes(
            KoinModules.dispatch(74888),
            KoinModules.dispatch(89865),
            KoinModules.loggingModule,
            KoinModules.securityModule
        )

        // Root-scope singletons
        module.singleOf(::SdkEnvironment)
        // Each singleOf is created lazily on first request, and its constructor parameters are
        // resolved from the container, so the listing order does not set the creation order.
        module.singleOf(::SdkConfiguration)
        module.singleOf(::DeviceDataCollector)
        module.singleOf(::RiskScoringClient)
        module.singleOf(::LogUploader)
        module.singleOf(::EnrollmentManager)
        module.singleOf(::TransactionManager)
        module.singleOf(::PayloadEncoder)
        module.singleOf(::PayloadDecoder)
        module.singleOf(::HttpTransport)
        module.singleOf(::SessionStore)
        module.singleOf(::PreferencesStore)
        module.singleOf(::KeyStoreManager)
        module.singleOf(::MessageSigner)
        module.singleOf(::LogStageProvider)
        module.singleOf(::TimeProvider)
        module.singleOf(::NetworkMonitor)
        module.singleOf(::ServerRequestFactory)
        module.singleOf(::ResponseParser)
        module.singleOf(::DispatcherProvider)
        module.singleOf(::LogRepository)
        module.singleOf(::ErrorReporter)
        module.singleOf(::JsonProvider)
        module.singleOf(::SdkFacade)
    }
}
