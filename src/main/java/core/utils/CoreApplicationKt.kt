@file:JvmName("CoreApplicationKt")

package core.utils

import android.app.Application
import android.content.res.Resources

/**
 * Singleton app context.
 */
lateinit var appContext: CoreApplication

/**
 * The same instance as appContext, typed as Application.
 */
val appContex: Application
    get() = appContext

/**
 * Just a handy little shortcut for ease of access.
 */
val resources: Resources
    get() = appContext.resources
