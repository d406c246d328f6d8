@file:JvmName("ManagedVerbiageManagerKt")

package core.bralalin.managedverbiage

import com.russhwolf.settings.ObservableSettings
import core.bralalin.managedverbiage.model.ManagedVerbiageResponse
import core.utils.createSettings
import kotlinx.coroutines.flow.MutableStateFlow

/** The texts fetched in this run, by name. */
@JvmField
val verbiageFlow = MutableStateFlow<Map<String, String>>(emptyMap())

/** The texts of earlier runs, by name; created on first access. */
@JvmField
val verbiageSettings: Lazy<ObservableSettings> = lazy { createSettings("managed_verbiage") }

/** Keeps fetched texts: in [verbiageFlow] for this run and in [verbiageSettings] for later runs. */
fun storeVerbiage(responses: Collection<ManagedVerbiageResponse>) {
    val settings = verbiageSettings.value
    responses.forEach { settings.putString(it.name, it.verbiage) }
    verbiageFlow.value = verbiageFlow.value + responses.associate { it.name to it.verbiage }
}
