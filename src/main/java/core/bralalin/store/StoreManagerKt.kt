@file:JvmName("StoreManagerKt")

package core.bralalin.store

import com.russhwolf.settings.ObservableSettings
import core.utils.createSettings

/**
 * Built once on first use: the "STORE" preferences.
 */
private val settingsLazy = lazy {
    createSettings("STORE")
}

val settings: ObservableSettings
    get() = settingsLazy.value

/**
 * The same settings, under the name that the cart and the store number flow use.
 */
val storeSettings: ObservableSettings
    get() = settingsLazy.value

fun storeSettings(): ObservableSettings = settingsLazy.value
