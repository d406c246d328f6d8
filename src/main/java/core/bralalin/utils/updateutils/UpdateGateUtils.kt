package core.bralalin.utils.updateutils

import com.russhwolf.settings.ObservableSettings
import core.bralalin.utils.updateutils.model.UpdateGateDTO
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

        fun setUpdateGates(gates: UpdateGateDTO?) {
            cachedGate = gates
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
    }
}
