@file:JvmName("MessageCenterDatabaseKt")

package core.bralalin.messsagecenter

import com.russhwolf.settings.ObservableSettings

/**
 * Created once, on first read; every caller then shares that instance.
 */
private val settingsLazy = lazy { createSettings() }

val settings: ObservableSettings
    get() = settingsLazy.value
