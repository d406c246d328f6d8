/*
 * Builds 24 singleton definitions and hands each one to the Module this function is invoked with.
 * Every block repeats four steps: a BeanDefinition pairs a lookup class with a lambda that builds
 * the instance, SingleInstanceFactory wraps it, module.a receives the factory, and a
 * KoinDefinition is made from the module and factory. All definitions share the qualifier d and
 * one empty list of secondary types, so no extra classes are bound.
 */
package app.diagnostics

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry

/**
 * Extends Lambda with arity 1 and implements Function1, so it can be passed as a one-argument
 * function taking the Module. It holds no fields.
 */
internal class DiModuleSetup : Lambda<Unit>(1), Function1<Module, Unit> {
    // Every binding is a singleton in the root scope without secondary types.
    override fun invoke(module: Module) {
        ScopeRegistry.c.javaClass
        // This one qualifier is passed first to every BeanDefinition below, so all 24 definitions
        // carry the same value.
        val d: StringQualifier = ScopeRegistry.d
        // One empty list of secondary types is shared by all definitions. emptyList returns a
        // read-only list, so no definition adds types to it.
        val emptyList = emptyList<KClass<*>>()

        // The lambda does not run here. SingleInstanceFactory calls it on the first resolve of
        // AuthRepository and returns that same instance afterwards.
        val authDef = BeanDefinition(d, AuthRepository::class, { AuthRepository() }, emptyList)
        val authFactory = SingleInstanceFactory(authDef)
        module.a(authFactory)
        KoinDefinition(module, authFactory)

        // Resolving CacheStore yields the NetworkClient built by this lambda. Because the
        // secondary list is empty, NetworkClient is not bound as a key of its own.
        val cacheDef = BeanDefinition(d, CacheStore::class, { NetworkClient() }, emptyList)
        val cacheFactory = SingleInstanceFactory(cacheDef)
        module.a(cacheFactory)
        KoinDefinition(module, cacheFactory)

        val prefDef = BeanDefinition(d, DataHandler::class, { PreferenceStore() }, emptyList)
        val prefFactory = SingleInstanceFactory(prefDef)
        module.a(prefFactory)
        KoinDefinition(module, prefFactory)

        val loggerDef = BeanDefinition(d, Logger2::class, { TokenManager() }, emptyList)
        val loggerFactory = SingleInstanceFactory(loggerDef)
        module.a(loggerFactory)
        KoinDefinition(module, loggerFactory)

        val analyticsDef = BeanDefinition(d, GeolocationSource::class, { Analytics() }, emptyList)
        val analyticsFactory = SingleInstanceFactory(analyticsDef)
        module.a(analyticsFactory)
        KoinDefinition(module, analyticsFactory)

        // The key and the built type differ here as well: DatabaseHelper resolves to a
        // DatabaseHelperImpl, which can be reached only through the DatabaseHelper key.
        val dbHelperDef = BeanDefinition(d, DatabaseHelper::class, { DatabaseHelperImpl() }, emptyList)
        val dbHelperFactory = SingleInstanceFactory(dbHelperDef)
        module.a(dbHelperFactory)
        KoinDefinition(module, dbHelperFactory)

        val sessionDef = BeanDefinition(d, BluetoothPermissionCheck::class, { SessionManager() }, emptyList)
        val sessionFactory = SingleInstanceFactory(sessionDef)
        module.a(sessionFactory)
        KoinDefinition(module, sessionFactory)

        val themeDef = BeanDefinition(d, ThemeManager::class, { Navigator2() }, emptyList)
        val themeFactory = SingleInstanceFactory(themeDef)
        module.a(themeFactory)
        KoinDefinition(module, themeFactory)

        val deviceDef = BeanDefinition(d, SyncScheduler::class, { DeviceInfo() }, emptyList)
        val deviceFactory = SingleInstanceFactory(deviceDef)
        module.a(deviceFactory)
        KoinDefinition(module, deviceFactory)

        val resolverDef = BeanDefinition(d, AppContextHolder::class, { ResourceResolver() }, emptyList)
        val resolverFactory = SingleInstanceFactory(resolverDef)
        module.a(resolverFactory)
        KoinDefinition(module, resolverFactory)

        // Each key in this method appears once, so no definition replaces an earlier one under the
        // same class and qualifier.
        val eventBusDef = BeanDefinition(d, EventBus::class, { FileStore2() }, emptyList)
        val eventBusFactory = SingleInstanceFactory(eventBusDef)
        module.a(eventBusFactory)
        KoinDefinition(module, eventBusFactory)

        val jsonDef = BeanDefinition(d, JsonMapper::class, { Crypto() }, emptyList)
        val jsonFactory = SingleInstanceFactory(jsonDef)
        module.a(jsonFactory)
        KoinDefinition(module, jsonFactory)

        val deviceInfo2Def = BeanDefinition(d, DeviceInfo2::class, { DeviceInfoProvider() }, emptyList)
        val deviceInfo2Factory = SingleInstanceFactory(deviceInfo2Def)
        module.a(deviceInfo2Factory)
        KoinDefinition(module, deviceInfo2Factory)

        val localeDef = BeanDefinition(d, LocaleProvider::class, { PermissionChecker() }, emptyList)
        val localeFactory = SingleInstanceFactory(localeDef)
        module.a(localeFactory)
        KoinDefinition(module, localeFactory)

        val workerDef = BeanDefinition(d, WorkScheduler2::class, { DownloadManager2() }, emptyList)
        val workerFactory = SingleInstanceFactory(workerDef)
        module.a(workerFactory)
        KoinDefinition(module, workerFactory)

        // A Dispatcher lookup returns the single MessageQueue instance. Lookups from different
        // places share it, and so they share its state.
        val dispatcherDef = BeanDefinition(d, Dispatcher::class, { MessageQueue() }, emptyList)
        val dispatcherFactory = SingleInstanceFactory(dispatcherDef)
        module.a(dispatcherFactory)
        KoinDefinition(module, dispatcherFactory)

        val connectivityDef = BeanDefinition(d, ImageCache::class, { ConnectivityMonitor() }, emptyList)
        val connectivityFactory = SingleInstanceFactory(connectivityDef)
        module.a(connectivityFactory)
        KoinDefinition(module, connectivityFactory)

        val httpDef = BeanDefinition(d, HttpClient2::class, { Validator() }, emptyList)
        val httpFactory = SingleInstanceFactory(httpDef)
        module.a(httpFactory)
        KoinDefinition(module, httpFactory)

        val parserDef = BeanDefinition(d, Parser::class, { Formatter() }, emptyList)
        val parserFactory = SingleInstanceFactory(parserDef)
        module.a(parserFactory)
        KoinDefinition(module, parserFactory)

        val encryptorDef = BeanDefinition(d, Encryptor::class, { Mapper() }, emptyList)
        val encryptorFactory = SingleInstanceFactory(encryptorDef)
        module.a(encryptorFactory)
        KoinDefinition(module, encryptorFactory)

        // Preferences resolves to one ServiceModuleFactory, built on the first request and not
        // when the module is set up.
        val preferencesDef = BeanDefinition(d, Preferences::class, { ServiceModuleFactory() }, emptyList)
        val preferencesFactory = SingleInstanceFactory(preferencesDef)
        module.a(preferencesFactory)
        KoinDefinition(module, preferencesFactory)

        val reporterDef = BeanDefinition(d, Reporter::class, { Scheduler() }, emptyList)
        val reporterFactory = SingleInstanceFactory(reporterDef)
        module.a(reporterFactory)
        KoinDefinition(module, reporterFactory)

        val serviceInstanceDef = BeanDefinition(d, ServiceInstance::class, { ServiceFactory() }, emptyList)
        val serviceInstanceFactory = SingleInstanceFactory(serviceInstanceDef)
        module.a(serviceInstanceFactory)
        KoinDefinition(module, serviceInstanceFactory)

        // This is the last of the 24 definitions. A new binding would repeat the four steps with
        // its own key, lambda and factory, reusing d and emptyList.
        val featureDef = BeanDefinition(d, PhoneFeature::class, { Clipboard() }, emptyList)
        val featureFactory = SingleInstanceFactory(featureDef)
        module.a(featureFactory)
        KoinDefinition(module, featureFactory)
    }

    companion object {
        @JvmField
        val INSTANCE = DiModuleSetup()
    }
}
