package core.bralalin.checkout

import com.russhwolf.settings.ObservableSettings
import core.utils.createSettings

/**
 * Created on first access, so the application must be set by then.
 */
val settings: ObservableSettings by lazy { createSettings("checkout") }
