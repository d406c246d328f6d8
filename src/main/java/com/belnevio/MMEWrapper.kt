/*
 * Exposes the data collection SDK through one object with two parallel families of entry points.
 * Suspend functions hand a task object to TaskRunner.execute and return its result, while callback
 * functions hand a task plus a callback to TaskRunner.invoke or invokeBurst and return nothing.
 * Each entry point passes its own numeric code and builds its task from the caller's arguments
 * with a trailing null. Collaborators come from delegated properties backed by LazyFactory.
 * setupInternal first passes the context to TaskRunner.setup, then resolves a configuration, saves
 * it and returns it.
 */
package com.belnevio

import android.content.Context
import app.diagnostics.ApiCore
import app.diagnostics.ApiHelper
import app.diagnostics.BurstCoroutine
import app.diagnostics.BurstLogTask
import app.diagnostics.DeviceDataCallbackTask
import app.diagnostics.DeviceDataCoroutine
import app.diagnostics.DeviceDataSimpleCoroutine
import app.diagnostics.InMobileCore
import app.diagnostics.LazyFactory
import app.diagnostics.MmeSetupCoroutine
import app.diagnostics.NetworkClient
import app.diagnostics.SetupCallbackTask
import app.diagnostics.StartCallbackTask
import app.diagnostics.StartCoroutine
import app.diagnostics.TaskRunner
import kotlinx.coroutines.CoroutineScope

/**
 * An object that provides a simpler interface for the user
 * to interact with the inMobile data collection SDK.
 */
object MMEWrapper {

    /**
     * Reads of each of these properties go through the delegate that LazyFactory.inject returns
     * for the named class, and that delegate is created when the object is initialised.
     */
    private val context: Context by LazyFactory.inject(Context::class)
    private val apiHelper: ApiHelper by LazyFactory.inject(ApiHelper::class)
    private val inMobile: InMobileCore by LazyFactory.inject(InMobileCore::class)
    private val network: NetworkClient by LazyFactory.inject(NetworkClient::class)
    private val apiCore: ApiCore by LazyFactory.inject(ApiCore::class)
    private val scope: CoroutineScope by LazyFactory.inject(CoroutineScope::class)

    /**
     * setup
     * Sets up inMobile data collection SDK.
     */
    @JvmOverloads
    suspend fun setup(context: Context?, wrapperConfig: MMEWrapperConfiguration? = null) {
        // Any exception from TaskRunner.execute propagates to the caller. Its result is discarded
        // because this setup returns Unit, unlike the suspend start, which returns it.
        TaskRunner.execute(3010, MmeSetupCoroutine(context, wrapperConfig, null))
    }

    /**
     * start
     * Starts inMobile data collection SDK.
     */
    @Suppress("unused")
    @Throws(InMobileException::class)
    suspend fun start(context: Context?, wrapperConfig: MMEWrapperConfiguration? = null) =
        TaskRunner.execute(3002, StartCoroutine(context, wrapperConfig, null))

    /**
     * [sendDeviceData]
     * Collects and sends device data.
     */
    @Suppress("DuplicatedCode")
    @Throws(InMobileException::class)
    suspend fun sendDeviceData(
        context: Context?,
        transactionId: String? = null,
        disclosureMap: MutableMap<MMEConstants.DISCLOSURES, Boolean>? = null,
        logSelectionList: List<String>? = null
    ) = TaskRunner.execute(
        3006,
        DeviceDataCoroutine(
            context,
            transactionId,
            disclosureMap,
            logSelectionList,
            null
        )
    )

    /**
     * [sendDeviceData]
     * Collects and sends device data without a log selection.
     */
    @Suppress("DuplicatedCode")
    @Throws(InMobileException::class)
    suspend fun sendDeviceData(
        context: Context?,
        transactionId: String? = null,
        disclosureMap: MutableMap<MMEConstants.DISCLOSURES, Boolean>? = null
    ) = TaskRunner.execute(
        3005,
        DeviceDataSimpleCoroutine(
            context,
            transactionId,
            disclosureMap,
            null
        )
    )


    /**
     * [sendBurstData]
     * Collects and sends burst data.
     */
    @Suppress("DuplicatedCode")
    @Throws(InMobileException::class)
    suspend fun sendBurstData(
        transactionId: String? = null,
        logSelectionList: List<MMEConstants.Logs>? = listOf(),
        disclosureMap: MutableMap<MMEConstants.DISCLOSURES, Boolean>? = null
    ) = TaskRunner.execute(
        3020,
        BurstCoroutine(
            transactionId,
            logSelectionList,
            disclosureMap,
            null
        )
    )

    /**
     * setup
     * Sets up InMobile data collection SDK.
     */
    @JvmOverloads
    fun setup(
        context: Context?,
        wrapperConfig: MMEWrapperConfiguration? = null,
        callback: MMEWrapperCallback
    ) {
        // The outcome reaches the caller only through callback, since this returns Unit. Because
        // callback has no default, @JvmOverloads also gives Java a (context, callback) overload.
        TaskRunner.invoke(
            3011,
            callback,
            SetupCallbackTask(context, wrapperConfig, null)
        )
    }

    /**
     * start
     * Starts InMobile data collection SDK.
     */
    @JvmOverloads
    fun start(
        context: Context?,
        wrapperConfig: MMEWrapperConfiguration? = null,
        callback: MMEWrapperCallback
    ) {
        // Same dispatch as the callback setup, with its own code and a StartCallbackTask. A Kotlin
        // caller must name callback when wrapperConfig is left out.
        TaskRunner.invoke(
            3001,
            callback,
            StartCallbackTask(context, wrapperConfig, null)
        )
    }

    /**
     * Sends Device Data from InMobileCore SDK and reports the result to the callback
     */
    @Suppress("DuplicatedCode")
    @JvmOverloads
    fun sendDeviceData(
        context: Context?,
        transactionId: String? = null,
        disclosureMap: MutableMap<MMEConstants.DISCLOSURES, Boolean>? = null,
        logSelectionList: List<String>? = null,
        callback: MMEWrapperCallback
    ) {
        // Log selection here is a list of strings, as in the four-argument suspend sendDeviceData.
        // There is no callback variant without it, so leaving it out passes null.
        TaskRunner.invoke(
            3003,
            callback,
            DeviceDataCallbackTask(
                context,
                transactionId,
                disclosureMap,
                logSelectionList,
                null
            )
        )
    }

    /**
     * [sendBurstData]
     * sends burst data from InMobileCore SDK and returns burst receipt
     */
    @Suppress("DuplicatedCode")
    @JvmOverloads
    @Throws(InMobileException::class)
    fun sendBurstData(
        transactionId: String? = null,
        logSelectionList: List<MMEConstants.Logs> = listOf(),
        disclosureMap: MutableMap<MMEConstants.DISCLOSURES, Boolean>? = null,
        callback: InMobileCallback<BurstReceipt>
    ) {
        // Unlike the other callback methods, this goes through invokeBurst with a typed
        // InMobileCallback<BurstReceipt>. Here logSelectionList is non-null and defaults to an
        // empty list, whereas the suspend sendBurstData also accepts null.
        TaskRunner.invokeBurst(
            3021,
            callback,
            BurstLogTask(
                transactionId,
                logSelectionList,
                disclosureMap,
                null
            )
        )
    }

    /**
     * Resolves the SDK configuration, from the given wrapper configuration or
     * from the context, and stores it before returning it.
     */
    internal suspend fun setupInternal(
        context: Context,
        wrapperConfig: MMEWrapperConfiguration?
    ): InMobileConfig {
        // TaskRunner.setup receives the context before any configuration is resolved or saved.
        TaskRunner.setup(context)

        // An explicit wrapperConfig takes precedence. For example, setup(ctx) with its default
        // null config resolves through apiHelper.setup(ctx) instead.
        val config: InMobileConfig = if (wrapperConfig != null) {
            apiHelper.setup(wrapperConfig)
        } else {
            apiHelper.setup(context)
        }

        // If save throws, the exception propagates and no configuration is returned.
        InMobileCore.save(context, config, null)
        // The caller receives the same instance that was passed to save.
        return config
    }
}
