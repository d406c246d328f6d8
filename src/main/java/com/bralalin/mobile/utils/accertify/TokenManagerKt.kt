/*
 * Sends device data through the SDK and returns the transaction id it reports, or null when the
 * feature flag is off or the call fails. A four-second limit applies, and a NoSuchMethodError
 * falls back to the overload that takes no table list.
 */
package com.bralalin.mobile.utils.accertify

import com.belnevio.MMEWrapper
import core.bralalin.utils.recordException
import core.bralalin.utils.updateutils.FeatureFlagName
import core.utils.getAppContext
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.future.asCompletableFuture
import kotlinx.coroutines.future.await

private val accertifyLogTables = listOf(
    "accelerometer_logs",
    "battery_info_logs",
    "camera_info_logs",
    "device_info_logs",
    "granted_permissions_logs",
    "net_data_usage_logs",
    "screen_logs",
    "power_manager_logs",
    "system_settings_logs"
)

suspend fun getAccertifyToken(): String? {
    val requestID = UUID.randomUUID().toString()
    var transactionID: String? = null
    var failure: Exception? = null
    if (!FeatureFlagName.enableAccertify.isEnabled()) return transactionID
    try {
        // The inner catch takes only Exception, so a NoSuchMethodError, being an Error, fails the
        // async block and is rethrown by await into the NoSuchMethodError catch below.
        CoroutineScope(Dispatchers.IO).async {
            try {
                transactionID = MMEWrapper.sendDeviceData(
                    context = getAppContext(),
                    transactionId = requestID,
                    logSelectionList = accertifyLogTables
                )["transactionId"]?.toString()
            } catch (e: Exception) {
                // Kept rather than thrown so it can be filtered and recorded after await returns.
                failure = e
            }
        }.asCompletableFuture().orTimeout(4, TimeUnit.SECONDS).await()
        // A timeout makes await throw, which reaches the last catch. Null here means the SDK
        // returned no transactionId or threw.
        if (transactionID == null) {
            val error = failure
            if (error == null) {
                // Reached when the call returned normally but the result had no transactionId
                // entry, or that entry was null.
                RuntimeException("Accertify timed out").recordException()
            } else {
                error.message?.let { if (!it.contains(UnknownHostException::class.java.name)) error.recordException() }
            }
        }
    } catch (_: NoSuchMethodError) {
        // Fallback for SDK builds without the non-essential tables overload
        try {
            transactionID = MMEWrapper.sendDeviceData(
                context = getAppContext(),
                transactionId = requestID
            )["transactionId"]?.toString()
        } catch (e: Exception) {
            e.message?.let { if (!it.contains(UnknownHostException::class.java.name)) e.recordException() }
        }
    } catch (e: Exception) {
        // Timeouts and other exceptions land here and are recorded without the
        // UnknownHostException filter.
        e.recordException()
    }
    return transactionID
}
