/*
 * Lazily creates the IN_STORE_LIST settings that hold the saved store list.
 */
@file:JvmName("InStoreModeManagerKt")

package core.bralalin.sweepstakes

import com.russhwolf.settings.ObservableSettings
import core.utils.createSettings

val settings: Lazy<ObservableSettings> = lazy {
    createSettings("IN_STORE_LIST")
}
