package core.bralalin.utils.updateutils

import com.russhwolf.settings.ObservableSettings

/**
 * Created on first access and then shared by every getSettings call.
 */
private val settingsLazy: Lazy<ObservableSettings> = lazy { Settings() }

val updateGateLazy = lazy { UpdateGateUtils() }

fun getSettings() = settingsLazy.value
