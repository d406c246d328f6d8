@file:JvmName("StoreManagerKt")

package core.bralalin.store

import com.russhwolf.settings.ObservableSettings
import core.utils.createSettings

/**
 * The "STORE" preferences of the running application.
 */
val settings: ObservableSettings
    get() = createSettings("STORE")

/**
 * The same settings, under the name that the cart and the store number flow use.
 */
val storeSettings: ObservableSettings
    get() = settings

fun storeSettings(): ObservableSettings = settings
