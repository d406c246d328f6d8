// Stand-in for the device-risk SDK's internals (app.diagnostics, not served): the task runner,
// dependency lookup and tasks that com.belnevio.MMEWrapper starts. No device data is collected
// and nothing is sent: a start succeeds, and a send returns no transaction id.
package app.diagnostics

import android.content.Context
import com.belnevio.BurstReceipt
import com.belnevio.InMobileCallback
import com.belnevio.InMobileConfig
import com.belnevio.MMEConstants
import com.belnevio.MMEWrapperCallback
import com.belnevio.MMEWrapperConfiguration
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass

/** Runs the SDK's tasks; each public entry point passes its own code. */
object TaskRunner {
    /** The application context given at setup. */
    var context: Context? = null
        private set

    fun setup(context: Context) {
        this.context = context.applicationContext ?: context
    }

    suspend fun <T> execute(code: Int, task: suspend () -> T): T = task()

    /** Callback-style calls: this stand-in has no outcome to report. */
    fun invoke(code: Int, callback: MMEWrapperCallback, task: Any) {}

    fun invokeBurst(code: Int, callback: InMobileCallback<BurstReceipt>, task: BurstLogTask) {}
}

/** Looks up the SDK's own services; this stand-in holds none. */
object LazyFactory {
    fun <T : Any> inject(type: KClass<T>): Lazy<T> =
        lazy { throw IllegalStateException("No ${type.simpleName} in the device-risk stand-in") }
}

class ApiHelper {
    fun setup(config: MMEWrapperConfiguration): InMobileConfig = InMobileConfig()
    fun setup(context: Context): InMobileConfig = InMobileConfig()
}

class InMobileCore {
    companion object {
        fun save(context: Context, config: InMobileConfig, completion: Continuation<*>?) {}
    }
}

class ApiCore

class NetworkClient

class MmeSetupCoroutine(
    val context: Context?, val config: MMEWrapperConfiguration?, completion: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        context?.let { TaskRunner.setup(it) }
    }
}

class StartCoroutine(
    val context: Context?, val config: MMEWrapperConfiguration?, completion: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        context?.let { TaskRunner.setup(it) }
    }
}

/** Sends nothing, so the result holds no "transactionId". */
class DeviceDataCoroutine(
    val context: Context?,
    val transactionId: String?,
    val disclosureMap: MutableMap<MMEConstants.DISCLOSURES, Boolean>?,
    val logSelectionList: List<String>?,
    completion: Continuation<*>?
) : suspend () -> Map<String, Any?> {
    override suspend fun invoke(): Map<String, Any?> = emptyMap()
}

class DeviceDataSimpleCoroutine(
    val context: Context?,
    val transactionId: String?,
    val disclosureMap: MutableMap<MMEConstants.DISCLOSURES, Boolean>?,
    completion: Continuation<*>?
) : suspend () -> Map<String, Any?> {
    override suspend fun invoke(): Map<String, Any?> = emptyMap()
}

class BurstCoroutine(
    val transactionId: String?,
    val logSelectionList: List<MMEConstants.Logs>?,
    val disclosureMap: MutableMap<MMEConstants.DISCLOSURES, Boolean>?,
    completion: Continuation<*>?
) : suspend () -> BurstReceipt? {
    override suspend fun invoke(): BurstReceipt? = null
}

class SetupCallbackTask(val context: Context?, val config: MMEWrapperConfiguration?, completion: Continuation<*>?)

class StartCallbackTask(val context: Context?, val config: MMEWrapperConfiguration?, completion: Continuation<*>?)

class DeviceDataCallbackTask(
    val context: Context?,
    val transactionId: String?,
    val disclosureMap: MutableMap<MMEConstants.DISCLOSURES, Boolean>?,
    val logSelectionList: List<String>?,
    completion: Continuation<*>?
)

class BurstLogTask(
    val transactionId: String?,
    val logSelectionList: List<MMEConstants.Logs>,
    val disclosureMap: MutableMap<MMEConstants.DISCLOSURES, Boolean>?,
    completion: Continuation<*>?
)
