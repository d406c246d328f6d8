package core.bralalin.utils.updateutils

import com.russhwolf.settings.ObservableSettings
import core.bralalin.utils.updateutils.model.Gate
import core.bralalin.utils.updateutils.model.UpdateGateDTO
import core.utils.getAppVersionCode
import core.utils.createSettings

/**
 * Created on first access and then shared by every getSettings call.
 */
private val settingsLazy: Lazy<ObservableSettings> = lazy { createSettings("update_gate") }

val updateGateLazy = lazy { UpdateGateUtils() }

fun getSettings() = settingsLazy.value

fun updateGateSettings() = getSettings()

/**
 * The update gates and feature flags last fetched by [UpdateGateService]: a gated URL gets the
 * gate's message instead of a response.
 */
class UpdateGateUtils {
    data class UpdatePromptInfo(val message: String, val isRequired: Boolean, val showGuestWarning: Boolean)

    companion object {
        var cachedGate: UpdateGateDTO? = null
            private set

        /** Keeps [gates]; a fetched set also records when it was pulled ("flagPullTimeStamp"). */
        fun setUpdateGates(gates: UpdateGateDTO?) {
            cachedGate = gates
            if (gates != null) getSettings().putString("flagPullTimeStamp", kotlin.time.Clock.System.now().toString())
        }

        /**
         * The message of the first Android (or shared) gate of this version whose pattern matches
         * [url]; null when no gate holds it.
         */
        fun getGateMessage(url: String): String? =
            cachedGate?.lazyAndroidGate?.value?.gates?.firstOrNull {
                it.versionRange?.isInRange() != false && Regex(it.pattern).containsMatchIn(url)
            }?.message

        fun updateMessageFor(path: String): String? = getGateMessage(path)

        /**
         * The gates of the last fetched set that wait for a later version than this one (their
         * range starts above this version code), soonest first.
         */
        fun findDatesForNextVersionGate(): List<Gate> {
            val version = getAppVersionCode()
            return cachedGate?.lazyAndroidGate?.value?.gates.orEmpty()
                .filter { (it.versionRange?.min ?: 0L) > version }
                .sortedBy { it.versionRange?.min }
        }
    }
}
