@file:JvmName("MessageCenterDatabaseKt")

package core.bralalin.messsagecenter

import com.russhwolf.settings.ObservableSettings
import core.utils.createSettings

/**
 * Created once, on first read; every caller then shares that instance.
 */
private val settingsLazy = lazy { createSettings("push") }

val settings: ObservableSettings
    get() = settingsLazy.value

/**
 * The message center's settings: stored messages under their ids, "preferences" and "FORCE".
 */
fun messageCenterSettings(): ObservableSettings = settings
